/*
 * ViewFlipper that shows one item at a time. Every 3 seconds it slides the current item up and out
 * while the next slides in from below, each over 500 ms. setAdapter rebuilds all children from the
 * adapter and stores this view in the adapter, so the adapter's setData can call setAdapter again.
 * Flipping starts only when there are at least two items.
 */
package com.tortedor.app.widget.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * A vertical marquee: shows the adapter's items one at a time, each sliding up in turn.
 */
public class XMarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private XMarqueeViewAdapter<?> mAdapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // The incoming item moves from one view height below up to rest. The outgoing item, set
        // just below, moves from rest to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        this.mAdapter = adapter;
        // Flipping stops and the old children are removed before rebuilding, so nothing from
        // earlier data remains. A null adapter leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.mView = this;
        // One view is created and bound for each item up front; views are not reused.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(this, view, i);
            addView(view);
        }
        if (adapter.getItemCount() > 1) {
            startFlipping();
        }
    }

    public void startMarqueeFlipping() {
        // Does nothing for 0 or 1 items and does not restart a marquee that is already running.
        if (mAdapter != null && mAdapter.getItemCount() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stopMarqueeFlipping() {
        if (isFlipping()) {
            stopFlipping();
        }
    }
}

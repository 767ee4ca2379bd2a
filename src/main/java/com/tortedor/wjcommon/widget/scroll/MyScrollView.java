/*
 * Adds a rubber-band effect to a NestedScrollView: when the content sits at its top or bottom,
 * finger drags shift the single child by a quarter of the movement, and on release the child is
 * laid back at its saved bounds. onTouchEvent drives this through commOnTouchEvent, which keeps
 * the last finger y and the child's original bounds in normal between events. Subclasses can
 * override onSrollToBottom to learn when the bottom edge is reached.
 */
package com.tortedor.wjcommon.widget.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    /**
     * Child bounds before the first shift; empty means no shift is in progress.
     */
    private Rect normal = new Rect();

    private float y;

    private static final int size = 4;

    private View inner;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        // Only the first child moves; with no child every touch goes straight to NestedScrollView.
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        } else {
            commOnTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isNeedAnimation()) {
                    animation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float preY = y;
                float nowY = ev.getY();
                int deltaY = (int) (preY - nowY);

                // Damping: a 40 px upward drag gives deltaY 40 and moves the child up 10 px; drags
                // under 4 px give 0 because of integer division.
                int d = deltaY / size;
                y = nowY;

                if (isNeedMove()) {
                    // The first move at an edge only saves the bounds and does not shift, so the
                    // release animation has a position to return to.
                    if (normal.isEmpty()) {
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                        return;
                    }
                    int mtop = inner.getTop() - d;
                    inner.layout(inner.getLeft(), mtop, inner.getRight(), inner.getBottom() - d);
                }
                break;
            default:
                break;
        }
    }

    public void animation() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(200);
        inner.startAnimation(ta);
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);

        // Emptying normal ends the bounce, so the next edge drag saves fresh bounds.
        normal.setEmpty();
    }

    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    public boolean isNeedMove() {
        // Maximum scroll distance: content 3000 px tall in a 1000 px view gives 2000, so moves are
        // damped only at scrollY 0 or 2000; content shorter than the view gives a negative offset,
        // leaving only scrollY 0.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();

        // Reached on each move event at the bottom, so overriding classes can get this hook many
        // times in one drag.
        if (scrollY > 0 && offset == scrollY) {
            onSrollToBottom(offset);
        }

        if (scrollY == 0 || scrollY == offset)
            return true;
        return false;
    }

    protected void onSrollToBottom(int offset) {
    }
}

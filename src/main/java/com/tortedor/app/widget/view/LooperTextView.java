/*
 * Vertical ticker that cycles through tipList using two overlapping TextViews. On each step one
 * view receives the next tip and slides in from below while the other slides up and out.
 * setTipList starts the cycle, and the end of the incoming animation triggers the next step, so
 * the loop keeps going without a handler or timer. The parity of curTipIndex decides which view is
 * refreshed, and tipviewTitle ends up holding the text of the view that is leaving.
 */
package com.tortedor.app.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class LooperTextView extends FrameLayout {

    /**
     * Both animations wait 4000 ms before moving and then slide for 500 ms, so each tip stays
     * still for about four seconds.
     */
    private static final int ANIM_DELAYED_MILLIONS = 4 * 1000;
    private static final int ANIM_DURATION = 500;
    /**
     * These defaults only apply until the first updateTip, which switches the view to
     * mCurrentTextColor and 12sp.
     */
    private static final String DEFAULT_TEXT_COLOR = "#b3b3b3";
    private static final int DEFAULT_TEXT_SIZE = 20;

    private List<String> tipList;

    /**
     * Advanced by each getNextTip call. Its parity picks which TextView receives the next tip, so
     * the two views alternate because each step consumes exactly one tip.
     */
    private int curTipIndex = 0;
    private TextView tv_tip_out, tv_tip_in;
    private String mCurrentTextColor = "#666666";
    public String tipviewTitle;

    private Animation anim_in, anim_out;

    public LooperTextView(Context context) {
        super(context);
        initTipFrame();
        initAnimation();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTipFrame();
        initAnimation();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTipFrame();
        initAnimation();
    }

    private int dpTopx(int dpValue) {//dp转换为px
        float scale = getResources().getDisplayMetrics().density;//获取当前屏幕的密度
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @return 返回轮播的文字
     */
    private String getNextTip() {
        if (isListEmpty(tipList))
            return null;
        // The index wraps with the modulo. With three tips, indices 0, 1, 2, 3 and 4 select tips
        // 0, 1, 2, 0 and 1.
        return tipList.get((curTipIndex++) % tipList.size());
    }

    private void initAnimation() {
        // Offsets are fractions of the view's own height: the outgoing view moves from its place
        // to one full height above, and the incoming view moves from one height below into place.
        anim_out = newAnimation(0, -1);
        anim_in = newAnimation(1, 0);
        // Only anim_in has a listener. Both animations share the same offset and duration and end
        // together, so one callback per step is enough to drive the loop.
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTipAndPlayAnimationWithCheck();
            }
        });
    }

    private void initTipFrame() {
        tv_tip_out = newTextView();
        tv_tip_in = newTextView();
        // tv_tip_in is added first, so tv_tip_out starts on top; bringChildToFront changes this
        // order on every step.
        addView(tv_tip_in);
        addView(tv_tip_out);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    private Drawable loadDrawable(int resId) {
        Drawable item = getResources().getDrawable(resId);
        item.setBounds(0, 0, item.getMinimumWidth() - 10, item.getMinimumHeight() - 10);
        return item;
    }

    /**
     * @param fromYValue : The start of an animation that moves the view vertically
     * @param toYValue   : The end of an animation that moves the view vertically
     */
    private Animation newAnimation(float fromYValue, float toYValue) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        anim.setDuration(ANIM_DURATION);
        anim.setStartOffset(ANIM_DELAYED_MILLIONS);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    /**
     * Both TextViews fill the whole frame and overlap exactly, so only the slide animations
     * separate them visually; long tips are cut to one line with a trailing ellipsis.
     */
    public TextView newTextView() {
        TextView tv = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(layoutParams);
        tv.setCompoundDrawablePadding(5);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        tv.setTextColor(Color.parseColor(DEFAULT_TEXT_COLOR));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
        return tv;
    }

    /**
     * 上次更新时间，一秒内只更新一次
     */
    private long lastTimeMillis;

    private void updateTipAndPlayAnimationWithCheck() {
        long curTimeMillis = System.currentTimeMillis();
        // Calls arriving within 1000 ms of the previous accepted call are dropped.
        if ((curTimeMillis - lastTimeMillis) < 1000) {
            return;
        }
        lastTimeMillis = curTimeMillis;
        updateTipAndPlayAnimation();
    }

    private void updateTip(TextView tv) {
        String tip = getNextTip();
        // A null or empty tip leaves the view's existing text untouched, but the index still
        // advances when the list itself is non-empty.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        tv.setTextColor(Color.parseColor(mCurrentTextColor));
        // setTextSize(float) uses scaled-pixel units, unlike the dip size applied in newTextView.
        tv.setTextSize(12f);

        // When the tip contains a bullet followed by a space and tipviewTitle holds at least two
        // characters, two characters are cut from its front; the tip itself is shown unchanged.
        if (tip.indexOf("\u2022 ") > -1 && tipviewTitle != null && tipviewTitle.length() >= 2) {
            tipviewTitle = tipviewTitle.substring(2, tipviewTitle.length());
        }
        tv.setText(tip);
    }

    private void updateTipAndPlayAnimation() {
        // Trace after setTipList: index 0 fills tv_tip_out, leaving the index at 1. Since 1 is
        // odd, tv_tip_in gets tip 1 and slides in, and the index becomes 2. On the next step the
        // index is even, so tv_tip_out receives tip 2.
        if (curTipIndex % 2 == 0) {
            updateTip(tv_tip_out);
            // Assigned after updateTip, so it ends up holding the text of the view that is about
            // to slide out.
            tipviewTitle = tv_tip_in.getText().toString();
            tv_tip_in.startAnimation(anim_out);
            tv_tip_out.startAnimation(anim_in);
            // The outgoing view is brought to the front, so it is drawn above the incoming one
            // while both move.
            this.bringChildToFront(tv_tip_in);
        } else {
            updateTip(tv_tip_in);
            tipviewTitle = tv_tip_out.getText().toString();
            tv_tip_out.startAnimation(anim_out);
            tv_tip_in.startAnimation(anim_in);
            this.bringChildToFront(tv_tip_out);
        }
    }

    public List<String> getTipList() {
        return tipList;
    }

    public TextView getTv_tip_in() {
        return tv_tip_in;
    }

    public TextView getTv_tip_out() {
        return tv_tip_out;
    }

    /**
     * The list is kept by reference, so later changes to it are picked up by the next getNextTip.
     * Resetting the index and filling tv_tip_out first makes the first animated step show tip 1
     * sliding in over tip 0.
     */
    public void setTipList(List<String> tipList) {
        this.tipList = tipList;

        this.curTipIndex = 0;
        updateTip(tv_tip_out);
        updateTipAndPlayAnimation();
    }

    /**
     * Takes effect on the next updateTip; Color.parseColor throws IllegalArgumentException there
     * if the string is not a colour it understands.
     */
    public void setmCurrentTextColor(String mCurrentTextColor) {
        this.mCurrentTextColor = mCurrentTextColor;
    }
}

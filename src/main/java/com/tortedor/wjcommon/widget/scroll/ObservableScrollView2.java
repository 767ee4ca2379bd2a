/*
 * Extends the bouncing scroll view so that vertical drags past the touch slop are taken from child
 * views, and so that scroll position changes and reaching the bottom are passed to one
 * ScrollViewListener. onInterceptTouchEvent remembers the down point and compares each move
 * against it. onScrollChanged and onSrollToBottom forward to the listener only when one is set.
 */
package com.tortedor.wjcommon.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ObservableScrollView2 extends MyScrollView implements View.OnTouchListener {

    private int downY;
    private int downX;

    //防止手指的细微滑动操作将子项点击事件拦截
    //定义滑动的最小距离
    private int mTouchSlop;

    /**
     * ScrollViewListener 接口
     */
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView2 scrollView, int x, int y,
                             int oldx, int oldy);

        /**
         * Called via MyScrollView.isNeedMove on each move event while scrolled to the bottom, with
         * offset being the maximum scroll distance, so it can fire many times in one drag.
         */
        void onScrollBottom(ObservableScrollView2 scrollView, int offset);
    }

    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView2(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ObservableScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean inter = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the comparison does not shift as the content
                // scrolls under the finger.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                inter = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance is checked: with a slop of 8 px, a finger 10 px above or
                // below the down point makes this view take the gesture, while 8 px or less leaves
                // the decision to NestedScrollView.
                int moveY = (int) ev.getRawY();
                // 当手指拖动值大于mTouchSlop值时，认为应该进行滚动，拦截子控件的事件
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    inter = true;
                } else {
                    inter = super.onInterceptTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                inter = super.onInterceptTouchEvent(ev);
                break;
        }
        return inter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every event to normal dispatch when this view is registered as a
        // touch listener.
        return false;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected void onSrollToBottom(int offset) {
        super.onSrollToBottom(offset);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollBottom(this, offset);
        }

    }

    /**
     * 设置滚动接口
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        // Only one listener is kept; passing null stops all callbacks.
        this.scrollViewListener = scrollViewListener;
    }

}

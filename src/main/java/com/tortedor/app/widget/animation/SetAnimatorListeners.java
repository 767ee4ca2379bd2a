/*
 * Drives a view's visibility around an ObjectAnimator run and locks an optional control while it
 * runs. When the animation starts, the target view is made visible (unless it is meant to end
 * hidden) and the control is disabled. When it ends, the target is either hidden or redrawn 200 ms
 * later, the control is re-enabled, and the listener removes itself. Only ObjectAnimators whose
 * target is a View get this handling.
 */
package com.tortedor.app.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 监听器、观察者模式。
 */

public class SetAnimatorListeners extends AnimatorListenerAdapter {

    /**
     * True hides the target when the animation ends; false makes it visible at start and schedules
     * a redraw at end.
     */
    private boolean endInvisible;

    /**
     * Optional control that stays disabled from the start to the end of the run; null skips this
     * step.
     */
    private View mClickView = null;

    public SetAnimatorListeners(View mClickView, boolean endInvisible) {
        this.endInvisible = endInvisible;
        this.mClickView = mClickView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator instanceof ObjectAnimator) {
            Object targetObject = ((ObjectAnimator) animator).getTarget();
            if (targetObject instanceof View) {
                final View view = (View) targetObject;
                if (endInvisible) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    //动画结束后延时200毫秒在执行
                    Observable.timer(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    view.invalidate();
                                }
                            });
                }
                if (null != mClickView) {
                    mClickView.setEnabled(true);
                }
            }
        }
        // Runs for every animator, matching or not, so a reused animator stops calling this
        // listener after one run and it must be added again before a restart.
        animator.removeListener(this);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (animator instanceof ObjectAnimator) {
            Object targetObject = ((ObjectAnimator) animator).getTarget();
            if (targetObject instanceof View) {
                View view = (View) targetObject;
                if (!endInvisible && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                if (null != mClickView) {
                    mClickView.setEnabled(false);
                }
            }
        }
    }
}

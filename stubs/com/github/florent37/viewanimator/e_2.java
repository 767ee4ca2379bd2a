// Stand-in for florent37's ViewAnimator under its shrunk name (com.github.florent37.viewanimator.e_2):
// plays its builders' animators together in an AnimatorSet, then the animations chained after it.
// h(views) = animate(views), i() = cancel(), k = duration, n = onStop, p() = start().
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class e_2 {

    private final List<a_2> builders = new ArrayList<>();
    private long duration = 3000;
    int repeatCount = 0;
    Interpolator interpolator;
    b_2 startListener;
    private c_2 stopListener;
    private e_2 prev;
    private e_2 next;
    private AnimatorSet animatorSet;

    protected e_2() {
    }

    /** animate(views) */
    public static a_2 h(View... views) {
        return new e_2().addAnimationBuilder(views);
    }

    protected a_2 newBuilder(View... views) {
        return new a_2(this, views);
    }

    protected e_2 newViewAnimator() {
        return new e_2();
    }

    a_2 addAnimationBuilder(View... views) {
        a_2 builder = newBuilder(views);
        builders.add(builder);
        return builder;
    }

    a_2 thenAnimate(View... views) {
        e_2 nextAnimator = newViewAnimator();
        this.next = nextAnimator;
        nextAnimator.prev = this;
        return nextAnimator.addAnimationBuilder(views);
    }

    /** duration(ms) */
    public e_2 k(long duration) {
        this.duration = duration;
        return this;
    }

    /** onStop(listener) */
    public e_2 n(c_2 listener) {
        this.stopListener = listener;
        return this;
    }

    /** start(): starts the first animation of the chain. */
    public e_2 p() {
        if (prev != null) {
            prev.p();
            return this;
        }
        animatorSet = createAnimatorSet();
        animatorSet.start();
        return this;
    }

    /** cancel() */
    public void i() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (next != null) {
            next.i();
        }
    }

    private AnimatorSet createAnimatorSet() {
        List<Animator> all = new ArrayList<>();
        for (a_2 builder : builders) {
            for (Animator animator : builder.animators) {
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setRepeatCount(repeatCount);
                    ((ValueAnimator) animator).setRepeatMode(ValueAnimator.RESTART);
                }
                all.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(all);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
                if (next != null) {
                    next.prev = null;
                    next.p();
                }
            }
        });
        return set;
    }
}

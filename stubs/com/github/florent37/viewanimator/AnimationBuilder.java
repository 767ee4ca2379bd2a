// Stand-in for florent37's ViewAnimator (com.github.florent37.viewanimator.AnimationBuilder): the builder
// that ViewAnimator.animate(...) gives, the animations of some views, made with ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    protected final ViewAnimator viewAnimator;
    protected final View[] views;
    final List<Animator> animators = new ArrayList<>();

    protected AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
        }
        return this;
    }

    public AnimationBuilder translationY(float... y) {
        return property("translationY", y);
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder scale(float... scale) {
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    /** path(path): moves each view's position along the path. */
    public AnimationBuilder path(Path path) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.X, View.Y, path));
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    /** repeatCount(count), -1 = forever */
    public AnimationBuilder repeatCount(int repeatCount) {
        viewAnimator.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start listener) {
        viewAnimator.startListener = listener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop listener) {
        viewAnimator.onStop(listener);
        return this;
    }

    public ViewAnimator accelerate() {
        viewAnimator.interpolator = new AccelerateInterpolator();
        return viewAnimator;
    }

    public ViewAnimator decelerate() {
        viewAnimator.interpolator = new DecelerateInterpolator();
        return viewAnimator;
    }

    /** thenAnimate(views): animations that run once these have ended. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public ViewAnimator start() {
        viewAnimator.start();
        return viewAnimator;
    }
}

// Stand-in for florent37's ViewAnimator AnimationBuilder under its shrunk name
// (com.github.florent37.viewanimator.a_2): the animations of some views, made with ObjectAnimator.
// a() = accelerate(), e() = decelerate(), f = duration, k = onStart, l = onStop, m = path,
// o = repeatCount, p = scale, s() = start(), t = thenAnimate, v = translationX, w = translationY.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    protected final e_2 viewAnimator;
    protected final View[] views;
    final List<Animator> animators = new ArrayList<>();

    protected a_2(e_2 viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    private a_2 property(String name, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
        }
        return this;
    }

    /** translationY(values) */
    public a_2 w(float... y) {
        return property("translationY", y);
    }

    /** translationX(values) */
    public a_2 v(float... x) {
        return property("translationX", x);
    }

    /** scale(values) */
    public a_2 p(float... scale) {
        property("scaleX", scale);
        return property("scaleY", scale);
    }

    /** path(path): moves each view's position along the path. */
    public a_2 m(Path path) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.X, View.Y, path));
        }
        return this;
    }

    /** duration(ms) */
    public a_2 f(long duration) {
        viewAnimator.k(duration);
        return this;
    }

    /** repeatCount(count), -1 = forever */
    public a_2 o(int repeatCount) {
        viewAnimator.repeatCount = repeatCount;
        return this;
    }

    /** onStart(listener) */
    public a_2 k(b_2 listener) {
        viewAnimator.startListener = listener;
        return this;
    }

    /** onStop(listener) */
    public a_2 l(c_2 listener) {
        viewAnimator.n(listener);
        return this;
    }

    /** accelerate() */
    public e_2 a() {
        viewAnimator.interpolator = new AccelerateInterpolator();
        return viewAnimator;
    }

    /** decelerate() */
    public e_2 e() {
        viewAnimator.interpolator = new DecelerateInterpolator();
        return viewAnimator;
    }

    /** thenAnimate(views): animations that run once these have ended. */
    public a_2 t(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    /** start() */
    public e_2 s() {
        viewAnimator.p();
        return viewAnimator;
    }
}

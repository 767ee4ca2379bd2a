// Stand-in for florent37's ViewAnimator (com.github.florent37.viewanimator.AnimationBuilder): the builder
// that ViewAnimator.animate(...) gives; the same as a_2, its e() and s() giving the ViewAnimator.
package com.github.florent37.viewanimator;

import android.view.View;

public class AnimationBuilder extends a_2 {

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        super(viewAnimator, views);
    }

    @Override
    public ViewAnimator e() {
        return (ViewAnimator) super.e();
    }

    @Override
    public ViewAnimator s() {
        return (ViewAnimator) super.s();
    }
}

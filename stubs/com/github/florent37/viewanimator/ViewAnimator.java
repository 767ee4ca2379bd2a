// Stand-in for florent37's ViewAnimator (com.github.florent37.viewanimator.ViewAnimator): the same as e_2;
// animate(views) gives an AnimationBuilder.
package com.github.florent37.viewanimator;

import android.view.View;

public class ViewAnimator extends e_2 {

    public static AnimationBuilder animate(View... views) {
        return (AnimationBuilder) new ViewAnimator().addAnimationBuilder(views);
    }

    @Override
    protected a_2 newBuilder(View... views) {
        return new AnimationBuilder(this, views);
    }

    @Override
    protected e_2 newViewAnimator() {
        return new ViewAnimator();
    }
}

// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator.AnimationListener): the
// Start and Stop callbacks.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}

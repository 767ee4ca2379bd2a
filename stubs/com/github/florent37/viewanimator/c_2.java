// Stand-in for ViewAnimator's AnimationListener.Stop under its shrunk name (com.github.florent37.viewanimator.c_2).
package com.github.florent37.viewanimator;

public interface c_2 {
    void onStop();
}

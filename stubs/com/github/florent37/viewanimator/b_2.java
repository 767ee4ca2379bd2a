// Stand-in for ViewAnimator's AnimationListener.Start under its shrunk name (com.github.florent37.viewanimator.b_2).
package com.github.florent37.viewanimator;

public interface b_2 {
    void onStart();
}

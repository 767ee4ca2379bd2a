// Stand-in for ScreenAdapterTools under its shrunk name (com.yatoooon.screenadaptation.d_2):
// b(context) = init, a() = getInstance, c(view) = loadView.
package com.yatoooon.screenadaptation;

public class d_2 extends ScreenAdapterTools {

    private d_2() {
    }
}

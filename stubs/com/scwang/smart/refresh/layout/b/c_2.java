// Stand-in for SmartRefreshLayout 2.0.5's SpinnerStyle under its shrunk name
// (com.scwang.smart.refresh.layout.b.c_2): a = Translate, b = Scale, c = FixedFront, d = FixedBehind,
// e = MatchLayout.
package com.scwang.smart.refresh.layout.b;

public class c_2 {

    public static final c_2 a = new c_2(0);
    public static final c_2 b = new c_2(1);
    public static final c_2 c = new c_2(2);
    public static final c_2 d = new c_2(3);
    public static final c_2 e = new c_2(4);

    public final int ordinal;

    private c_2(int ordinal) {
        this.ordinal = ordinal;
    }
}

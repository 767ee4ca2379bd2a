// Stand-in for SmartRefreshLayout 2.0.5's constant.SpinnerStyle.
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {

    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle Scale = new SpinnerStyle(1);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(2);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(3);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(4);

    /**
     * Ordinal only; the library adds front and scale flags.
     */
    public final int ordinal;

    private SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}

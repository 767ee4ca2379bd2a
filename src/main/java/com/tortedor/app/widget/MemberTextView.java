/*
 * Turns on fake-bold drawing on the view's own paint, so the text looks bold whatever typeface it
 * uses.
 */
package com.tortedor.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The price text of a membership plan, drawn bold.
 */
public class MemberTextView extends AppCompatTextView {

    public MemberTextView(Context context) {
        this(context, null);
    }

    public MemberTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view style when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MemberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // OR-ing the flag keeps the paint's other flags, such as anti-aliasing.
        getPaint().setFlags(getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    }
}

/*
 * Draws a small count badge. The constructors chain down to the three-argument one, which gives
 * the text view a rounded red background, white 10sp centred text and a minimum size of 16dp
 * square. A one-digit count shows as a circle, and longer counts stretch sideways into a pill.
 */
package com.tortedor.app.minmodule.dot_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small red badge showing a count (cart items, unread messages, waiting orders).
 */
public class DotView extends AppCompatTextView {

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFF0364E"));
        // A 9dp radius is more than half of the 16dp minimum height, so the ends are fully
        // rounded. At density 2 that is an 18px radius on a 32px-high badge.
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        // Without font padding the digits sit centred in the 16dp height, instead of being pushed
        // by the font's extra top and bottom space.
        setIncludeFontPadding(false);
    }
}

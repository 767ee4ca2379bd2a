/*
 * Builds a horizontal row in code, centred vertically. On the left is a label TextView that takes
 * the width left over; on the right is a ">" arrow TextView at its natural size. The label's text
 * comes from the itemText XML attribute or from setText.
 */
package com.tortedor.wjcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortedor.app.R;

/**
 * A settings row: its label (attribute itemText) on the left and an arrow on the right.
 */
public class BaseItemView extends LinearLayout {

    private final TextView itemText;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        itemText = new TextView(context);
        // Width 0 with weight 1 lets the label fill whatever the arrow leaves, so long text is
        // held to the left of the arrow.
        addView(itemText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView arrow = new TextView(context);
        arrow.setText(">");
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseItemView);
            itemText.setText(typedArray.getString(R.styleable.BaseItemView_itemText));
            // Recycled as soon as the value is read, as TypedArray instances must be returned
            // after use.
            typedArray.recycle();
        }
    }

    public TextView getItemText() {
        return itemText;
    }

    public void setText(CharSequence text) {
        itemText.setText(text);
    }
}

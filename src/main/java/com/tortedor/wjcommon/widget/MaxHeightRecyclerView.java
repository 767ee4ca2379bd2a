/*
 * A RecyclerView whose height can be capped by the maxHeight XML attribute. The cap is read once
 * at construction and is applied on each measure pass by replacing the parent's height constraint.
 */
package com.tortedor.wjcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * A value of zero or less means no cap is applied.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        // This constructor reads no attributes, so mMaxHeight stays 0 and the height is never
        // capped.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which resolve to negative
        // constants. These fail the greater-than-zero test in onMeasure and leave the height
        // uncapped, as does a missing attribute, which leaves the default of 0.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, mMaxHeight);
        typedArray.recycle();
    }



    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With maxHeight 300px, the spec becomes AT_MOST 300. Content needing 200px measures at
        // 200, and content needing 800px stops at 300. The parent's own height spec is discarded
        // whenever a cap is set.
        heightSpec = mMaxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

}

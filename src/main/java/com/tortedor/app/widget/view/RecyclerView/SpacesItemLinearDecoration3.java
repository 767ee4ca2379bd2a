package com.tortedor.app.widget.view.RecyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: space (pixels) left, right and under every item, none above.
 */
public class SpacesItemLinearDecoration3 extends RecyclerView.ItemDecoration {

    public int space;

    public SpacesItemLinearDecoration3(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = 0;
    }
}

/*
 * Adds equal left, right and bottom spacing to every RecyclerView item and top spacing only above
 * the item at adapter position 0, so with space 10 consecutive items sit 10 apart, not 20.
 */
package com.tortedor.app.widget.view.RecyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemLinearDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public SpacesItemLinearDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // 只有第一项设置上间隔
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}

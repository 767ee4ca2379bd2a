/*
 * Adds space pixels below every item of a vertical list except the last one.
 */
package com.tortedor.app.widget.view.RecyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: space (pixels) under every item but the last.
 */
public class LinSItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LinSItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A position of -1 gets nothing, and a list of 0 or 1 items gets no space at all.
        outRect.bottom = (position >= 0 && position < count - 1) ? space : 0;
    }
}

/*
 * Gives each cell of a staggered or plain grid left and right insets so that both outer sides and
 * every gap between columns equal spacing, and puts spacing below each cell. The column comes from
 * the span index in the layout params when the manager supplies one, otherwise from the position
 * modulo spanCount. Full-span cells return early with no insets. The Context argument is not used.
 */
package com.tortedor.app.widget.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing (pixels) for a staggered grid of spanCount columns: the gap between columns and rows and at
 * the outer sides equals spacing; full-span items (headers, footers) get none.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                return;
            }
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            // A GridLayoutManager cell spanning spanCount or more columns counts as full width and
            // gets no insets.
            if (((GridLayoutManager.LayoutParams) lp).getSpanSize() >= spanCount) {
                return;
            }
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            // An unknown position (-1) is clamped to 0, so it is treated as the first column.
            column = Math.max(0, parent.getChildAdapterPosition(view)) % spanCount;
        }
        // A negative span index is treated as the first column.
        if (column < 0) {
            column = 0;
        }
        // With spanCount 2 and spacing 20, column 0 gets 20/10 and column 1 gets 10/20. Each side
        // and the middle gap are then 20.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}

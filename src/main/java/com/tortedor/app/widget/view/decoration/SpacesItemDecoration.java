package com.tortedor.app.widget.view.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Equal spacing (pixels) between the cells of a grid or staggered grid of spanCount columns; full-span
 * items (list headers and footers) get none; includeEdge also pads the outer edges.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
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
            if (((GridLayoutManager.LayoutParams) lp).getSpanSize() >= spanCount) {
                return;
            }
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                return;
            }
            column = position % spanCount;
        }
        if (column < 0) {
            column = 0;
        }
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row of cells (at the top, or under a full-span header) gets the top
            // edge; the rows below are spaced by the bottom of the row above.
            int rowStart = parent.getChildAdapterPosition(view) - column;
            if (rowStart <= 0 || isFullSpan(parent, rowStart - 1)) {
                outRect.top = spacing;
            }
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        outRect.bottom = spacing;
    }

    private boolean isFullSpan(RecyclerView parent, int position) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanSizeLookup().getSpanSize(position) >= spanCount;
        }
        View previous = manager == null ? null : manager.findViewByPosition(position);
        return previous != null && previous.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams
                && ((StaggeredGridLayoutManager.LayoutParams) previous.getLayoutParams()).isFullSpan();
    }
}

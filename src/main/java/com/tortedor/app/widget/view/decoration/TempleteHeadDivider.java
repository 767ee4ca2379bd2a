/*
 * Spaces grid cells so that only the gaps between columns get spacing, with none at the outer
 * sides, and puts spacing below each cell. Some items get no insets at all: the item at position 0
 * when hasHead is set, items with an unknown position, and full-span cells. The column comes from
 * the span index in the layout params for grid managers. Otherwise it comes from the position,
 * shifted back by one when a header comes first.
 */
package com.tortedor.app.widget.view.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Divider for the template lists (grids of spanCount columns): spacing (pixels) between cells, full-span
 * items get none; with hasHead the list's first item is a header and gets none either.
 */
public class TempleteHeadDivider extends RecyclerView.ItemDecoration {

    private final boolean hasHead;
    private final int spanCount;
    private final int spacing;

    public TempleteHeadDivider(boolean hasHead, int spanCount, int spacing) {
        this.hasHead = hasHead;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || (hasHead && position == 0)) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                return;
            }
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            // The spanCount > 1 test keeps one-column grids spaced, since every cell there spans
            // the full width.
            if (((GridLayoutManager.LayoutParams) lp).getSpanSize() >= spanCount && spanCount > 1) {
                return;
            }
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            // With a header and spanCount 2, positions 1, 2 and 3 map to columns 0, 1 and 0.
            column = (hasHead ? position - 1 : position) % spanCount;
        }
        if (column < 0) {
            column = 0;
        }
        // With spanCount 3 and spacing 30, columns get 0/20, 10/10 and 20/0, giving two inner gaps
        // of 30 and flush outer sides.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}

/*
 * Calls onBottom when scrolling comes to rest with the list's final adapter item on screen, so the
 * next page can be loaded. The static lastVisiblePosition helper is package-visible, and the
 * preload listener in this package also uses it. It returns -1 for layout managers it does not
 * handle, so such lists never reach the bottom test.
 */
package com.tortedor.app.widget.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener that calls onBottom when the list stops scrolling with its last item in view (load the next page).
 */
public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // An empty list never fires. With 20 items it fires once the last visible position is 19.
        if (itemCount > 0 && lastVisiblePosition(layoutManager) >= itemCount - 1) {
            onBottom();
        }
    }

    static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array, with one entry per span. The
            // largest entry is the furthest item shown in any column.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    public abstract void onBottom();
}

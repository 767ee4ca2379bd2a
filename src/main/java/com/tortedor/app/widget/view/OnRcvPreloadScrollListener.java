package com.tortedor.app.widget.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that calls onBottom ahead of the end: when, scrolling down, the last visible item is
 * within PRELOAD items of the list's end (so the next page loads before the user gets there).
 */
public abstract class OnRcvPreloadScrollListener extends RecyclerView.OnScrollListener {

    private static final int PRELOAD = 4;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (dy <= 0 || layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount > 0 && OnRcvScrollListener.lastVisiblePosition(layoutManager) >= itemCount - 1 - PRELOAD) {
            onBottom();
        }
    }

    public abstract void onBottom();
}

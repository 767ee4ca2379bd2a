/*
 * Draws a solid divider of one colour and a given pixel thickness under each item of a vertical
 * list except the last. getItemOffsets reserves that space below each item and onDraw paints a
 * rectangle into it. Both methods apply the same position test, and they must keep doing so for
 * the lines to match the gaps.
 */
package com.tortedor.app.widget.view.RecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured divider line (height in pixels) between the items of a vertical list.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    private CommItemDecoration(int color, int size) {
        this.paint.setColor(color);
        this.size = size;
    }

    public static CommItemDecoration createVertical(Context context, int color, int size) {
        // The context argument is not used.
        return new CommItemDecoration(color, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Unknown positions (-1) and the last item get no space. With 5 items, positions 0 to 3
        // get size pixels below them.
        outRect.bottom = (position >= 0 && position < state.getItemCount() - 1) ? size : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its horizontal padding, not the child's own
        // width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}

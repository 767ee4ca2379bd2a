/*
 * AppBarLayout behavior that adjusts nested flings coming from a scrolling child.
 * onNestedPreScroll records the direction of the latest drag. onNestedFling then forces the fling
 * velocity's sign to match that direction. For a RecyclerView fling with negative velocity, it
 * also marks the fling consumed once the list is past its first few items, before handing off to
 * the base behavior.
 */
package com.tortedor.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior  {
    /**
     * Adapter position of the first visible item above which a negative-velocity RecyclerView
     * fling is passed on as consumed.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    /**
     * True when the last pre-scroll had positive dy; written in onNestedPreScroll and read by the
     * next fling.
     */
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY, boolean consumed) {
        float velocityZ = velocityY;

        // For example, velocityY 2000 after a drag with dy < 0 becomes -2000, so the fling
        // direction follows the last drag.
        if ((velocityZ > 0 && !isPositive) || (velocityZ < 0 && isPositive)) {
            velocityZ = velocityZ * -1;
        }
        if (target instanceof RecyclerView && velocityZ < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // A first visible item at adapter position 5 gives consumed true; one at position 2
            // gives false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityZ, consumed);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }
}

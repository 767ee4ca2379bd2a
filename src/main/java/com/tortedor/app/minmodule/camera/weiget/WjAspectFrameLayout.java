/*
 * Sizes a FrameLayout to a fixed width-to-height ratio set through setAspectRatio, then enlarges
 * that size until it reaches a requested minimum width and height. onMeasure takes the size the
 * parent offers, removes padding, trims one dimension to match the ratio, adds the padding back,
 * scales both dimensions by the larger shortfall factor and hands exact specs to FrameLayout.
 * Until a positive ratio is set, measurement is left to FrameLayout unchanged.
 */
package com.tortedor.app.minmodule.camera.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class WjAspectFrameLayout extends FrameLayout {
    private static final String TAG = "AspectFrameLayout";
    /**
     * Negative means no ratio set, and onMeasure only reshapes while this is positive.
     */
    private double targetAspectRatio = -1.0;
    /**
     * Recomputed on each reshaping measure pass; a value of 1 leaves the size as it is.
     */
    private double mMaxRatio;
    /**
     * Minimum width for the scale-up, which runs only when both this and mMyHight are positive.
     */
    private int mMyWidth = 0;
    private int mMyHight = 0;
    private Context context;

    public WjAspectFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public WjAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspectRatio > 0) {
            int initialWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int initialHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            initialWidth -= horizontalPadding;
            initialHeight -= verticalPadding;
            // Example: an offered 1080x1920 with no padding gives 0.5625, so a target of 0.75
            // gives 0.75 / 0.5625 - 1 ≈ 0.33.
            final double viewAspectRatio = (double) initialWidth / initialHeight;
            final double aspectDifference = targetAspectRatio / viewAspectRatio - 1;
            // Within a 1% tolerance the incoming specs pass through untouched, modes included, and
            // the minimum-size scale-up is skipped as well.
            if (Math.abs(aspectDifference) < 0.01) {
                // no changes
            } else {
                // Tracing the 1080x1920 example with target 0.75: the difference is positive, so
                // the height becomes 1080 / 0.75 = 1440.
                if (aspectDifference > 0) {
                    // target is wider than original. use width, and trim height
                    initialHeight = (int) (initialWidth / targetAspectRatio);
                } else {
                    // target is taller than original. use height, and trim width
                    initialWidth = (int) (initialHeight * targetAspectRatio);
                }
                // Padding is added back so the final size includes it.
                initialWidth += horizontalPadding;
                initialHeight += verticalPadding;
                // scale up so the result covers at least the requested minimum size
                if (mMyWidth > 0 && mMyHight > 0) {
                    mMaxRatio = 1;
                    // When both dimensions fall short, the larger factor wins so both reach the
                    // minimum: 720x960 against 1080x1200 gives 1.5 and 1.25, so 1.5 yields
                    // 1080x1440.
                    if (initialWidth < mMyWidth && initialHeight < mMyHight) {
                        double wCha = mMyWidth / (double) initialWidth;
                        double hCha = mMyHight / (double) initialHeight;
                        if (wCha - hCha > 0) {
                            mMaxRatio = mMyWidth / (double) initialWidth;
                        } else {
                            mMaxRatio = mMyHight / (double) initialHeight;
                        }
                    } else if (initialWidth < mMyWidth) {
                        mMaxRatio = mMyWidth / (double) initialWidth;
                    } else if (initialHeight < mMyHight) {
                        mMaxRatio = mMyHight / (double) initialHeight;
                    }
                    // Compound assignment on an int truncates the scaled product toward zero.
                    if (mMaxRatio > 1) {
                        initialWidth *= mMaxRatio;
                        initialHeight *= mMaxRatio;
                    }
                }
                // EXACTLY forces these sizes even when they exceed what the parent offered.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(initialWidth, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(initialHeight, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A negative ratio throws. The minimum sizes are stored on every call, but a layout request is
     * made only when the ratio changes, so new minimums alone wait for a later layout pass.
     */
    public void setAspectRatio(Context context, double targetAspectRatio, int mMyWidth, int mMyHight) {
        if (targetAspectRatio < 0) {
            throw new IllegalArgumentException();
        }
        this.context = context;
        this.mMyWidth = mMyWidth;
        this.mMyHight = mMyHight;
        if (this.targetAspectRatio != targetAspectRatio) {
            this.targetAspectRatio = targetAspectRatio;
            requestLayout();
        }
    }
}

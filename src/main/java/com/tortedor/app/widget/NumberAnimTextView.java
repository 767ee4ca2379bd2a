/*
 * Counts a number up or down from a start value to an end value. Both values are parsed as
 * BigDecimal, and a ValueAnimator fraction from 0 to 1 gives the value between them. Each frame is
 * formatted by the same rules as the final value. Set duration, decimal mode and grouping before
 * calling setNumberString, because the formatting reads those settings on every frame.
 */
package com.tortedor.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * A text view that counts from one number to another (prices, order counts). Decimal mode shows two
 * decimals; format groups the thousands with commas. A text that is not a number is shown as it is.
 */
public class NumberAnimTextView extends AppCompatTextView {

    /**
     * Milliseconds. A value of 0 or less makes the text jump straight to the end value.
     */
    private long mDuration = 1000;
    private boolean mIsDecimal;
    private boolean mEnableFormat = true;
    /**
     * Kept so that a new call or detaching from the window can stop an animation that is still
     * running.
     */
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setmIsDecimal(boolean isDecimal) {
        this.mIsDecimal = isDecimal;
    }

    public void setEnableFormat(boolean enableFormat) {
        this.mEnableFormat = enableFormat;
    }

    public void setNumberString(String number) {
        setNumberString("0", number);
    }

    public void setNumberString(String numberStart, String numberEnd) {
        // Cancelling first stops an old animation from writing over the new one.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal start;
        final BigDecimal end;
        try {
            // Commas are stripped, so "1,234.5" parses. A parse failure shows numberEnd as it was
            // given, with no animation.
            end = new BigDecimal(numberEnd.replace(",", ""));
            start = numberStart == null || numberStart.isEmpty() ? BigDecimal.ZERO
                    : new BigDecimal(numberStart.replace(",", ""));
        } catch (RuntimeException e) {
            setText(numberEnd);
            return;
        }
        // Equal values are compared by compareTo, so 1.0 and 1.00 count as equal and skip the
        // animation.
        if (start.compareTo(end) == 0 || mDuration <= 0) {
            setText(format(end));
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // The last frame uses end exactly. Going from 0 to 200, a fraction of 0.5 gives
                // 100, which shows as "100".
                BigDecimal value = fraction >= 1f ? end
                        : start.add(end.subtract(start).multiply(new BigDecimal(String.valueOf(fraction))));
                setText(format(value));
            }
        });
        mAnimator.start();
    }

    private String format(BigDecimal value) {
        if (mIsDecimal) {
            // In decimal mode 1234.565 rounds to 1234.57, which shows as "1,234.57", or "1234.57"
            // without grouping.
            value = value.setScale(2, RoundingMode.HALF_UP);
            return mEnableFormat ? new DecimalFormat("#,##0.00").format(value) : value.toPlainString();
        }
        // In whole-number mode values round half up, so 2.5 shows as "3".
        value = value.setScale(0, RoundingMode.HALF_UP);
        return mEnableFormat ? new DecimalFormat("#,##0").format(value) : value.toPlainString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops updates to the text once the view is no longer in a window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}

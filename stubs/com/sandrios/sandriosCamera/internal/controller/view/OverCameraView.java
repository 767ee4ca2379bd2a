// Stand-in for sandriosCamera's OverCameraView (com.sandrios.sandriosCamera.internal.controller.view.OverCameraView):
// the layer over the preview that draws the focus square where the user touched.
// h() = isFoucuing(), a() = clears the square.
package com.sandrios.sandriosCamera.internal.controller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverCameraView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF focusRect;
    private boolean focusing;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Shows the focus square around (x, y). */
    public void setTouchFoucusRect(float x, float y) {
        float half = 36 * getResources().getDisplayMetrics().density;
        focusRect = new RectF(x - half, y - half, x + half, y + half);
        focusing = true;
        invalidate();
    }

    /** isFoucuing() */
    public boolean h() {
        return focusing;
    }

    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
    }

    /** Clears the focus square. */
    public void a() {
        focusRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect != null) {
            canvas.drawRect(focusRect, paint);
        }
    }
}

/*
 * Zoom and pan work through the image matrix. The scale gesture detector sees every touch event
 * and changes the zoom, which is clamped between 1 and MAX_SCALE, around the fingers' focus point.
 * Single-finger moves pan only while the image is zoomed in. The first change copies the matrix
 * the current scale type produced and switches to MATRIX, so the picture does not jump.
 */
package com.tortedor.app.widget.view.ImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with two fingers and pans with one (big picture viewer).
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * The total zoom against the picture's first fit, never below 1.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The target is clamped, and the factor is then worked out again from it. At a
                // scale of 3.5 with a factor of 1.5, the target 5.25 becomes 4, so the matrix
                // scales by only about 1.143.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                startMatrix();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    private void startMatrix() {
        // This runs only once, while the scale type is not yet MATRIX. After that the matrix keeps
        // every change.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is fed first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning waits until the image is zoomed and no pinch is running, with one finger
                // down.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    startMatrix();
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last position is stored on every move, so each translate is only the step
                // since the previous event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to the other of two fingers, so the next pan
                // does not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true while zoomed in, or on the first touch, keeps the move events of the
        // gesture coming to this view.
        return super.onTouchEvent(event) || scale > 1f
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}

/*
 * Keeps its own Matrix as the single record of the image transform, plus a scale relative to the
 * fitted image. Every gesture edits that matrix, corrects it with keepInBounds and then pushes it
 * to the view with setImageMatrix. Pinches go through the scale detector, and taps, double taps
 * and drags go through the gesture detector; both detectors see every touch event. A new image or
 * a new view size resets everything through fitCenter.
 */
package com.rx.rxhm.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom (1x-4x), drag while zoomed and double tap to toggle 2x. At 1x the
 * image is fitted to the centre. A single tap counts as a click.
 */
public class TouchImageView extends ImageView {

    /**
     * Upper limit for scale, measured against the fitted size rather than the image's pixel size.
     */
    private static final float MAX_SCALE = 4f;

    private Matrix imageMatrix;
    /**
     * Zoom relative to the fitted image: 1 means fitted. zoomBy keeps the value between 1 and
     * MAX_SCALE, and fitCenter puts it back to 1.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMatrix = new Matrix();
        // MATRIX scale type makes ImageView draw with whatever matrix setImageMatrix supplies,
        // instead of computing its own.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 snaps back to the fit. At exactly 1, the view zooms to 2x
                // around the tapped point: 1 * 2 = 2, well under the cap.
                if (scale > 1f) {
                    fitCenter();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags only move a zoomed image. dx and dy are the distance scrolled since the
                // last event, so they are negated to make the image follow the finger.
                if (scale > 1f) {
                    imageMatrix.postTranslate(-dx, -dy);
                    keepInBounds();
                    setImageMatrix(imageMatrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts fitted at scale 1, because a zoom and offset left from the previous
        // image would not match it.
        fitCenter();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted matrix depends on the view's size, so it is recomputed here. This matters
        // most at the first layout, when the size first becomes non-zero.
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event. Returning true claims the gesture, so the later move and
        // up events keep arriving.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the new scale to the range 1 to MAX_SCALE. Example: scale 3.5 with factor 1.5
        // gives 5.25, which is clamped to 4, so the ratio applied below is 4 / 3.5 ≈ 1.14.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Reaching 1 rebuilds the fit from scratch instead of scaling back down, which also clears
        // any offset left from dragging.
        if (target == 1f) {
            fitCenter();
            return;
        }
        // The matrix already holds the current scale, so only the ratio to the target is posted.
        // Posting around the focus point keeps the spot under the fingers in place.
        float applied = target / scale;
        scale = target;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    private void fitCenter() {
        // Runs from setImageDrawable inside the super constructor, before the fields are set.
        if (imageMatrix == null) {
            return;
        }
        scale = 1f;
        Drawable d = getDrawable();
        // Width and height of the content area inside the padding, the same area that keepInBounds
        // measures against.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        imageMatrix.reset();
        // If there is no drawable, the drawable has no positive intrinsic size, or the view is not
        // laid out yet, the matrix stays at identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            // CENTER keeps the aspect ratio, scales the whole image to fit and centres it.
            // Example: a 400x200 image in a 300x300 area scales by 0.75 to 300x150, with 75 px
            // above and below.
            imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(imageMatrix);
    }

    /**
     * Stops a zoomed image from being dragged away from the view's edges; a side smaller than the
     * view stays centred.
     */
    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the image's own bounds through the current matrix to get where it now sits in
        // content coordinates.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // Example: in an area 300 wide, a 200-wide image at left 10 gets dx = 50 - 10 = 40, which
        // centres it. A 600-wide image at left 20 gets dx = -20, which pulls its left edge back to
        // 0.
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        // Only adjusts the matrix. Every caller applies it afterwards with setImageMatrix.
        imageMatrix.postTranslate(dx, dy);
    }
}

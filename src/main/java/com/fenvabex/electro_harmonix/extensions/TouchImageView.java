/*
 * The view keeps three numbers, zoom and the offset (transX, transY), and updateMatrix rebuilds
 * the image matrix from them after every change: a new image, a size change, a zoom or a drag.
 * Every touch first passes through handleTouch. handleTouch feeds the ScaleGestureDetector, whose
 * listener calls setZoom about the pinch focus, and pans by single-finger deltas. updateMatrix
 * then clamps the offset so the zoomed picture still covers the view. canScrollHorizontally and
 * getZoomedRect report that state to the pager and to callers.
 */
package com.fenvabex.electro_harmonix.extensions;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView whose picture fills the whole view at zoom 1 (stretched to the view's width and
 * height, like FIT_XY) and that can be pinched to zoom (1 to 4) and dragged to pan. The picture
 * always covers the view, so no empty border shows when zoomed. Every touch goes to the view's
 * own zoom and pan handling first, then to the listener given to setOnTouchListener.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    // zoom over the fitted picture, and the picture's offset in view pixels (0 or less)
    private float zoom = 1f;
    private float transX, transY;
    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    // the listener set from outside, called after the view's own handling
    private OnTouchListener userListener;
    // last position of the single dragging finger
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        matrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // a double tap followed by a drag must not zoom
        if (Build.VERSION.SDK_INT >= 19)
            scaleDetector.setQuickScaleEnabled(false);
        // The real listener is installed on super because this class's own setOnTouchListener only
        // stores the caller's listener.
        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(event);
                if (userListener != null)
                    userListener.onTouch(v, event);
                // keep receiving the rest of the gesture
                return true;
            }
        });
    }

    // the zoom and pan always work through the image matrix, whatever is asked for
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    // keep the listener; it is called from the internal one after zooming and panning
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        userListener = l;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // keep the same part of the picture in view
        if (oldw > 0 && oldh > 0) {
            // Example: transX -100 in a view that shrinks from 800 to 400 wide becomes -50, the
            // same fraction of the width.
            transX = transX * w / oldw;
            transY = transY * h / oldh;
        }
        updateMatrix();
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /**
     * The visible part of the picture as fractions of the view's width and height: at zoom 1
     * it is (0, 0, 1, 1); at zoom 2 centred it is (0.25, 0.25, 0.75, 0.75).
     */
    public RectF getZoomedRect() {
        // Example: in a view 800 wide at zoom 2 with transX -200, left = 200 / 1600 = 0.125 and
        // right = 0.625. The rect's width is always 1 / zoom.
        float w = getWidth(), h = getHeight();
        // + 0f turns -0 into 0
        float left = w > 0 ? -transX / (w * zoom) + 0f : 0;
        float top = h > 0 ? -transY / (h * zoom) + 0f : 0;
        return new RectF(left, top, left + 1 / zoom, top + 1 / zoom);
    }

    // zoom about the view's centre; zoom 1 also resets the pan
    public void setZoom(float scale) {
        setZoom(scale, getWidth() / 2f, getHeight() / 2f);
    }

    // zoom keeping the picture point under (focusX, focusY), in view pixels, where it is
    public void setZoom(float scale, float focusX, float focusY) {
        // The scale is clamped to 1..4 first, so the offset formula uses the zoom actually
        // applied. Example: at zoom 1 with transX 0, focus 400 and scale 2, transX = 400 - 400 * 2
        // = -400, so the picture point at view x 400 stays at 400.
        float z = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        transX = focusX - (focusX - transX) * z / zoom;
        transY = focusY - (focusY - transY) * z / zoom;
        zoom = z;
        updateMatrix();
    }

    // true when zoomed and the picture can still move that way (negative: towards its left edge)
    @Override
    public boolean canScrollHorizontally(int direction) {
        // At zoom 1 the picture exactly fills the view, so the pager may turn the page.
        if (zoom <= MIN_ZOOM)
            return false;
        if (direction < 0)
            return transX < -0.5f;
        // The leftmost offset is width * (1 - zoom), for example -800 for an 800-wide view at zoom
        // 2. The 0.5 px margin lets an offset within half a pixel of either edge count as being at
        // that edge.
        return transX > getWidth() * (1 - zoom) + 0.5f;
    }

    // pinch goes to the scale detector, a single finger pans
    private void handleTouch(MotionEvent event) {
        // Every event goes to the detector, including single-finger ones, so it sees the second
        // finger arrive and can track the pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // a pinch must not be taken by the pager for a swipe
                ViewParent parent = getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // go on panning with a finger that stays down
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // transX may run past the edge here; updateMatrix clamps it, so dragging further
                // against an edge builds up nothing.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    transX += event.getX() - lastX;
                    transY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    updateMatrix();
                }
                break;
        }
    }

    // keep the picture over the whole view, then stretch, zoom and pan it with the matrix
    private void updateMatrix() {
        // called from the ImageView constructor before the fields are set
        if (matrix == null)
            return;
        int w = getWidth(), h = getHeight();
        // The valid offset range is [w * (1 - zoom), 0], for example -800..0 for an 800-wide view
        // at zoom 2. The clamp runs even when there is no drawable, so the stored state always
        // stays in range.
        transX = Math.max(w * (1 - zoom), Math.min(0, transX));
        transY = Math.max(h * (1 - zoom), Math.min(0, transY));
        Drawable d = getDrawable();
        if (d == null || w == 0 || h == 0)
            return;
        // A drawable with no intrinsic size is treated as already view-sized, which makes the base
        // scale exactly zoom.
        int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
        int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h;
        // Separate x and y factors stretch the picture to the view's aspect before zooming. The
        // translate is applied after the scale, so transX and transY stay in view pixels.
        matrix.setScale(zoom * w / dw, zoom * h / dh);
        matrix.postTranslate(transX, transY);
        setImageMatrix(matrix);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is relative to the previous scale event, so multiplying keeps the
            // zoom cumulative over the whole pinch.
            setZoom(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }
}

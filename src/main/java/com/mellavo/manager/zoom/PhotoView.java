/*
 * Draws the picture through one image matrix combined from two. baseMatrix is rebuilt from the
 * drawable and view sizes whenever either changes. suppMatrix holds the pinch, double-tap and drag
 * changes made by the two gesture detectors. Every change goes through applyMatrix, which first
 * shifts suppMatrix so checkBounds' limits hold, then draws base followed by supp. onTouchEvent
 * feeds each event to both detectors and decides, per gesture, whether the parent may take over
 * the touch.
 */
package com.mellavo.manager.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 可缩放图片 for the picture pager: the picture is fitted and centred in the view; pinch zooms it
 * (1x to 3x), a double tap toggles between fitted and 2x around the tapped point, and a zoomed
 * picture can be dragged but not past its edges. While the picture can still move sideways it keeps
 * the touch; at an edge the parent (the ViewPager) may take it to change page.
 */
public class PhotoView extends ImageView {

    /**
     * Scales are relative to the fitted picture, so 1 means fitted and a pinch can never shrink
     * the picture below the fit.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /** fits the picture into the view */
    private final Matrix baseMatrix = new Matrix();
    /** the user's zoom and drag on top of it */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix shared by getDisplayRect and applyMatrix, which avoids allocating on every
     * touch event.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer that getScale fills from suppMatrix.
     */
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This goes through super because the override below ignores every call, which keeps the
        // type fixed at MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Example: at scale 2.5 with factor 1.4 the target would be 3.5 and is clamped to
                // 3. postScale then uses 3 / 2.5 = 1.2 around the fingers' focus, so the result
                // lands exactly on 3.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // From 1x the target is 2, a postScale of 2 around the tap. From 2x, or from 3x,
                // the target is 1, a factor of 1/scale. checkBounds then re-centres the fitted
                // picture. The 0.01 margin keeps 1.995 from counting as below 2.
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                float scale = getScale();
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, finger movement is scaling, so it must not also be applied as a
                // drag.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // This is a copy because getDisplayRect returns the shared displayRect, which
                // applyMatrix overwrites.
                RectF before = new RectF(getDisplayRect());
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                RectF after = getDisplayRect();
                // no sideways movement left: let the pager have the gesture
                if (Math.abs(after.left - before.left) < 0.5f && Math.abs(distanceX) > Math.abs(distanceY)) {
                    allowParentIntercept(true);
                }
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // always MATRIX: the matrix does the fitting
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The fit depends on the view size, so any size change rebuilds the matrices, and the
        // user's zoom is lost.
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        // Field initialisers run only after super(...) returns. An image set by the ImageView
        // constructor therefore arrives while the final fields are still null.
        if (baseMatrix == null) {
            return; // called from the super constructor
        }
        // A new picture or a new frame always starts fitted, with the user's zoom and drag
        // cleared.
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the width is 0, so the base stays identity. setFrame calls this
        // again once a size is known.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as plain colours, report -1 here.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, dw, dh);
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER keeps the aspect ratio. Example: a 2000×1000 picture in a 1000×1000 view is
        // scaled by 0.5 to 1000×500, with its top at 250.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    /** the zoom on top of the fitted picture (1 = fitted) */
    private float getScale() {
        suppMatrix.getValues(values);
        // The length of the first matrix column gives the scale factor. With only scales and
        // translations applied, it equals MSCALE_X.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
            return displayRect;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The result is the picture's bounds in view coordinates after both the fit and the user's
        // zoom and drag.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** keeps the picture centred when smaller than the view and edge to edge when larger */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect.isEmpty()) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // Example with viewWidth 1000: a picture 800 wide at left 50 gets dx = 100 − 50 = 50,
        // which centres it at 100. A picture 1500 wide at left 30 gets dx = −30, which closes the
        // gap.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // Bounds are corrected before concatenating, so the drawn matrix already stays within the
        // limits.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // The framework call takes the opposite sense: true forbids the parent from
            // intercepting.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture there is nothing to zoom, so the view keeps plain ImageView touch
        // handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // a fitted picture leaves swiping to the pager
            allowParentIntercept(getScale() <= MIN_SCALE + 0.01f);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // With two fingers down, the pinch stays in this view even if ACTION_DOWN allowed the
        // parent to intercept.
        if (event.getPointerCount() > 1) {
            allowParentIntercept(false);
        }
        // onDown returns true, so the first event counts as handled and the rest of the gesture
        // keeps coming here.
        return handled || super.onTouchEvent(event);
    }
}

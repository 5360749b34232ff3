/*
 * The single Matrix is the sticker's whole position, and drawing, hit tests and gestures all map
 * through it. place applies the first scale-and-centre once both a bitmap and a non-zero size
 * exist, whichever of setBitmap or onSizeChanged comes last. On ACTION_DOWN the touch point picks
 * an action: delete at the top-left control, scale-and-rotate at the bottom-right one, or drag on
 * the bitmap. Later moves add transforms to the matrix, and up or cancel resets the mode. A down
 * that is taken calls onEdit when the sticker is not yet in edit, then onTop.
 */
package com.tallalia.multistickerphotoeditor.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker laid over the photo. The view fills its parent and draws its bitmap through a
 * matrix, first centred. In edit mode it draws a frame with a delete control at the top-left
 * corner and a scale-and-rotate control at the bottom-right one. Touches that miss the sticker
 * are left to the views beneath.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * mode holds the gesture chosen on ACTION_DOWN, and ACTION_MOVE reads it to decide what the
     * move changes.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Stops a later size change from resetting moves the user made. setBitmap clears it, so a new
     * bitmap is centred again.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener operationListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float controlRadius;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // The same 12 dp radius is used to draw both controls and to hit-test them, so what is
        // drawn matches what responds to touch.
        controlRadius = 12 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** Centres the bitmap once the view has a size, shrunk to fit if it is larger. */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 400x300 view and an 800x200 bitmap give min(0.5, 1.5) = 0.5, so the bitmap is
        // drawn at 400x100 at offset (0, 100). A bitmap smaller than the view keeps scale 1 and is
        // only centred.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /** The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The points are x,y pairs, so points[0..1] is the top-left corner and points[4..5] is the
        // bottom-right one, where the two controls sit.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // With i = 6 the modulo wraps the end point back to indexes 0 and 1, so the last
                // line runs from bottom-left to top-left and closes the frame.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(c[0], c[1], controlRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], controlRadius, resizePaint);
        }
    }

    private boolean near(float cx, float cy, float x, float y) {
        // A control counts as hit anywhere inside the circle of controlRadius around its centre,
        // so a point exactly on the edge counts too.
        return Math.hypot(x - cx, y - cy) <= controlRadius;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap coordinates, so the bounds test stays correct after
        // rotation and scaling. Points on the edges count as on the bitmap.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Without a bitmap no touch is taken, so the whole gesture passes to the views
                // beneath.
                if (bitmap == null) {
                    return false;
                }
                float[] c = corners();
                // Delete is checked first, so on a sticker small enough for the two control
                // circles to overlap, a touch in the overlap deletes. mode stays NONE, so the rest
                // of that gesture changes nothing.
                if (inEdit && near(c[0], c[1], x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                // The scale control works only in edit mode. Outside edit mode a touch at that
                // corner counts only if it falls on the bitmap itself.
                if (inEdit && near(c[4], c[5], x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on down gives the gesture to the views beneath, and this
                    // view gets none of its later events.
                    return false;
                }
                if (operationListener != null) {
                    // onEdit is called only on the change into edit mode, while onTop is called on
                    // every taken down.
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                    operationListener.onTop(this);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // The bitmap's centre is mapped through the current matrix. Scaling and
                    // rotating around it keep the centre fixed on screen.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    float before = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
                    float after = (float) Math.hypot(x - centre[0], y - centre[1]);
                    // Example: if the last point was 50 px from the centre and the new one is 100
                    // px away, the scale is 2, and the rotation is the change in angle around the
                    // centre. The guard skips a point exactly on the centre, where the ratio would
                    // divide by zero.
                    if (before > 0 && after > 0) {
                        float degrees = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                                - Math.atan2(lastY - centre[1], lastX - centre[0]));
                        matrix.postScale(after / before, after / before, centre[0], centre[1]);
                        matrix.postRotate(degrees, centre[0], centre[1]);
                    }
                } else {
                    return false;
                }
                // Updated on every move, so each event applies only the change since the previous
                // one.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the up as handled only when a drag or scale gesture was under way.
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
        }
        return false;
    }
}

/*
 * Keeps an ordered list of stickers, draws them in list order so later ones sit on top, and turns
 * touch events into changes to the selected sticker's matrix. A touch-down picks the action: a
 * handle of the selected sticker, another sticker (selected and moved to the end of the list), or
 * empty space (which unselects). Each later move rebuilds the matrix from the copy saved at
 * touch-down, and the touch-up reports a drag end, zoom end, click or double tap to the listener.
 * initView must run first, since it sets the handle radius and stroke widths.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers the user can select, drag, pinch (zoom and rotate), flip and delete. The selected sticker shows a
 * border and three handles: delete (top left), flip (top right) and zoom/rotate (bottom right). A double tap on a text
 * sticker asks for its text to be edited.
 */
public class StickerView extends View {
    /**
     * When false, no border or handles are drawn and touch-down skips the handle checks, so only
     * selecting and dragging work.
     */
    public boolean handlersEnabled;
    /**
     * When false, onTouchEvent returns false at once, so the view neither selects nor moves
     * stickers and touches pass to views beneath.
     */
    public boolean editEnabled;
    /**
     * May be null; every listener call in this class is preceded by a null check.
     */
    public Listener editorCallback;

    /**
     * Gesture modes: what the current touch sequence does to the selected sticker's matrix.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_PINCH = 2;
    private static final int MODE_HANDLE_ZOOM = 3;

    /**
     * Back-to-front order: onDraw walks it forwards and findSticker backwards, so the topmost
     * sticker wins a touch.
     */
    private final List<StickerItem> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at gesture start; each move rebuilds from it, so changes never
     * accumulate across move events.
     */
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    /**
     * Zero until initView runs, which leaves the handles invisible and impossible to hit.
     */
    private float handleRadius;
    private StickerItem current;
    private int mode = MODE_NONE;
    /**
     * Where the gesture began; drag offsets and the slop check measure from here.
     */
    private float downX;
    private float downY;
    /**
     * Distance and angle (degrees) at gesture start, between the two fingers for a pinch or
     * between the sticker centre and the finger for the zoom handle.
     */
    private float downDistance;
    private float downAngle;
    /**
     * Set once the finger travels beyond touchSlop; a drag that never sets it counts as a tap.
     */
    private boolean moved;
    /**
     * The previous tap, compared in onUp to detect a double tap on the same sticker.
     */
    private long lastTapTime;
    private StickerItem lastTapSticker;

    /** What the view tells its owner. */
    public interface Listener {
        void onStickerAdded(StickerItem sticker);

        void onStickerMoved();

        void onStickerClicked(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);

        void onStickerDragFinished();

        void onTextEditRequested(String text);

        void onStickerUnselected();

        void onStickerZoomFinished();

        void onStickerFlipped();
    }

    public StickerView(Context context) {
        super(context);
        // Pixels a finger may move before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Makes the view fill its parent and take touches. */
    public void setupView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);
        setFocusable(true);
    }

    /** Prepares the border and handle paints. */
    public void initView() {
        float density = getResources().getDisplayMetrics().density;
        // Drawn radius of 12 dp; the hit area is 1.5 times larger, so at density 2 a handle is 24
        // px drawn and 36 px hit.
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setStrokeWidth(2 * density);
        glyphPaint.setColor(Color.BLACK);
    }

    public StickerItem getCurrentSticker() {
        return current;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Adds the sticker centred on the view, scaled down to fit, and selects it. */
    public void addSticker(StickerItem sticker, String type) {
        // The sticker is centred, put on top and selected before the listener hears of it; before
        // layout it keeps the identity matrix and onSizeChanged centres it later.
        sticker.type = type;
        placeCentered(sticker);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (editorCallback != null) {
            editorCallback.onStickerAdded(sticker);
        }
    }

    /** Puts the sticker in the place of the selected one, at the same position and size; adds it when none is selected. */
    public void replaceSticker(StickerItem sticker, String type) {
        // Falls back to adding when nothing is selected or the selection is no longer in the list.
        if (current == null || !stickers.contains(current)) {
            addSticker(sticker, type);
            return;
        }
        sticker.type = type;
        Matrix placed = new Matrix(current.matrix);
        // Fits the new sticker inside the old one's box keeping its aspect ratio; old 200x100 and
        // new 100x100 give min(2, 1) = 1, so the new one keeps its size within the old placement.
        // Any zero size skips the scaling.
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0 && current.getWidth() > 0 && current.getHeight() > 0) {
            float scale = Math.min((float) current.getWidth() / sticker.getWidth(), (float) current.getHeight() / sticker.getHeight());
            placed.preScale(scale, scale);
        }
        sticker.matrix.set(placed);
        // The flip state and list position carry over, so stacking order is unchanged; no listener
        // call is made.
        sticker.flipped = current.flipped;
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    /** Unselects the selected sticker: its border and handles go, the stickers stay. */
    public void clear() {
        current = null;
        invalidate();
    }

    private void placeCentered(StickerItem sticker) {
        int w = sticker.getWidth();
        int h = sticker.getHeight();
        sticker.matrix.reset();
        // Zero-size stickers, or a view not yet laid out, keep the identity matrix.
        if (w <= 0 || h <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Shrinks to fit 90% of the view but never enlarges; a 1000x500 sticker on a 720x1280 view
        // gets min(1, 0.648, 2.304) = 0.648, so it is 648x324 and moved to (36, 478).
        float scale = Math.min(1f, Math.min(getWidth() * 0.9f / w, getHeight() * 0.9f / h));
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only on the first layout: stickers added while the view had no size still carry the
        // identity matrix and are centred now.
        if (oldw == 0 && oldh == 0) {
            for (StickerItem sticker : stickers) {
                if (sticker.matrix.isIdentity()) {
                    placeCentered(sticker);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        // The border is drawn edge by edge between mapped corners so it follows rotation; the
        // handles sit on corners 0, 1 and 2.
        if (current != null && handlersEnabled) {
            float[] c = corners(current);
            for (int i = 0; i < 4; i++) {
                // Wraps so the last edge joins the bottom-left corner back to the top-left.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
            drawDeleteHandle(canvas, c[0], c[1]);
            drawFlipHandle(canvas, c[2], c[3]);
            drawZoomHandle(canvas, c[4], c[5]);
        }
    }

    /** The view positions of the corners: top left, top right, bottom right, bottom left. */
    private static float[] corners(StickerItem sticker) {
        float[] points = {0, 0, sticker.getWidth(), 0, sticker.getWidth(), sticker.getHeight(), 0, sticker.getHeight()};
        sticker.matrix.mapPoints(points);
        return points;
    }

    private void drawDeleteHandle(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        float d = handleRadius / 2.5f;
        canvas.drawLine(x - d, y - d, x + d, y + d, glyphPaint);
        canvas.drawLine(x - d, y + d, x + d, y - d, glyphPaint);
    }

    private void drawFlipHandle(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        float d = handleRadius / 2f;
        canvas.drawLine(x - d, y, x + d, y, glyphPaint);
        canvas.drawLine(x, y - d, x, y + d, glyphPaint);
    }

    private void drawZoomHandle(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        float d = handleRadius / 2.5f;
        canvas.drawLine(x - d, y - d, x + d, y + d, glyphPaint);
        canvas.drawLine(x + d, y + d, x + d, y, glyphPaint);
        canvas.drawLine(x + d, y + d, x, y + d, glyphPaint);
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        float dx = x - hx;
        float dy = y - hy;
        // The squared distance is compared with (1.5 × radius) squared, hence 2.25; with a 24 px
        // radius a touch up to 36 px away hits.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25f;
    }

    private StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch and records its baseline; a third finger
                // leaves the running pinch as it is.
                if (current != null && event.getPointerCount() == 2) {
                    mode = MODE_PINCH;
                    downMatrix.set(current.matrix);
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event, x, y);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the pinch; the remaining finger does not resume dragging
                // because the mode drops to none.
                if (mode == MODE_PINCH && editorCallback != null) {
                    editorCallback.onStickerZoomFinished();
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel resets the mode without any listener call.
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        moved = false;
        // Handles are tested before stickers, in the order delete, flip, zoom, so a handle wins
        // even when another sticker lies beneath it.
        if (current != null && handlersEnabled) {
            float[] c = corners(current);
            if (onHandle(x, y, c[0], c[1])) {
                // Selection is cleared before the listener is told, and the listener receives the
                // removed sticker.
                StickerItem removed = current;
                stickers.remove(removed);
                current = null;
                mode = MODE_NONE;
                invalidate();
                if (editorCallback != null) {
                    editorCallback.onStickerDeleted(removed);
                }
                return true;
            }
            if (onHandle(x, y, c[2], c[3])) {
                // Only the flag changes; the matrix stays, and StickerItem mirrors the drawing
                // about the sticker's centre.
                current.flipped = !current.flipped;
                mode = MODE_NONE;
                invalidate();
                if (editorCallback != null) {
                    editorCallback.onStickerFlipped();
                }
                return true;
            }
            if (onHandle(x, y, c[4], c[5])) {
                mode = MODE_HANDLE_ZOOM;
                downMatrix.set(current.matrix);
                float[] center = current.center();
                downDistance = distance(center[0], center[1], x, y);
                downAngle = angle(center[0], center[1], x, y);
                return true;
            }
        }
        StickerItem touched = findSticker(x, y);
        if (touched == null) {
            mode = MODE_NONE;
            if (current != null) {
                current = null;
                invalidate();
                if (editorCallback != null) {
                    editorCallback.onStickerUnselected();
                }
            }
            return true;
        }
        current = touched;
        // Moving the touched sticker to the end brings it to the top for both drawing and hit
        // testing.
        stickers.remove(touched);
        stickers.add(touched);
        mode = MODE_DRAG;
        downMatrix.set(touched.matrix);
        invalidate();
        return true;
    }

    private void onMove(MotionEvent event, float x, float y) {
        if (current == null) {
            return;
        }
        if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
            moved = true;
        }
        // The offset is always the total from touch-down applied to the saved matrix, so movement
        // within the slop never shifts the sticker.
        if (mode == MODE_DRAG && moved) {
            current.matrix.set(downMatrix);
            current.matrix.postTranslate(x - downX, y - downY);
        } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
            // Scales by the ratio of finger distances and rotates by the change in angle, both
            // about the fingers' midpoint; fingers 100 px apart at 0° moved to 150 px at 30° scale
            // by 1.5 and rotate 30°.
            float distance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            float midX = (event.getX(0) + event.getX(1)) / 2f;
            float midY = (event.getY(0) + event.getY(1)) / 2f;
            current.matrix.set(downMatrix);
            // A zero starting distance (both points at one spot) skips the scaling rather than
            // dividing by zero.
            if (downDistance > 0) {
                current.matrix.postScale(distance / downDistance, distance / downDistance, midX, midY);
            }
            current.matrix.postRotate(rotation - downAngle, midX, midY);
        } else if (mode == MODE_HANDLE_ZOOM) {
            current.matrix.set(downMatrix);
            // Read after resetting to the saved matrix, so this is the touch-down centre, and
            // scaling and rotating about it keep the centre fixed.
            float[] center = current.center();
            float distance = distance(center[0], center[1], x, y);
            if (downDistance > 0) {
                current.matrix.postScale(distance / downDistance, distance / downDistance, center[0], center[1]);
            }
            current.matrix.postRotate(angle(center[0], center[1], x, y) - downAngle, center[0], center[1]);
        } else {
            // No gesture is active (for example after a handle tap or an empty tap), so nothing is
            // redrawn or reported.
            return;
        }
        invalidate();
        if (editorCallback != null) {
            editorCallback.onStickerMoved();
        }
    }

    private void onUp(MotionEvent event) {
        // The mode is read before it is cleared so the finished gesture can still be reported.
        int finishedMode = mode;
        mode = MODE_NONE;
        // After a delete or an empty tap nothing is selected, so nothing is reported.
        if (current == null || editorCallback == null) {
            return;
        }
        if (finishedMode == MODE_HANDLE_ZOOM) {
            editorCallback.onStickerZoomFinished();
        } else if (finishedMode == MODE_DRAG && moved) {
            editorCallback.onStickerDragFinished();
        } else if (finishedMode == MODE_DRAG) {
            long now = event.getEventTime();
            // A tap without movement is a double tap when the same sticker was tapped within the
            // platform timeout; taps at 1000 and 1200 ms match with a 300 ms timeout.
            boolean doubleTap = lastTapSticker == current && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
            // Every tap is recorded, so a third quick tap also pairs with the second.
            lastTapSticker = current;
            lastTapTime = now;
            // A double tap on a sticker that is not text is reported as an ordinary click.
            if (doubleTap && current instanceof TextSticker) {
                editorCallback.onTextEditRequested(((TextSticker) current).text);
            } else {
                editorCallback.onStickerClicked(current);
            }
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        // Degrees in the range -180 to 180; gestures use only the difference between two such
        // angles.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}

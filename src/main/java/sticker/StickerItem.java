package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Something placed on a {@link StickerView}: drawn in its own size, moved, scaled and rotated on the view by its matrix. */
public abstract class StickerItem {
    public final Matrix matrix = new Matrix();
    /** What the sticker is for, e.g. "CAPTION_TEXT" or "HIGHLIGHT_FRAME". */
    public String type = "";
    public boolean flipped;

    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates (0,0 to width,height). */
    protected abstract void drawContent(Canvas canvas);

    public void setMatrix(Matrix source) {
        matrix.set(source);
    }

    final void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** Whether the view point (x, y) is on the sticker. */
    final boolean contains(float x, float y) {
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** The view position of the sticker point (x, y). */
    final float[] mapPoint(float x, float y) {
        float[] mapped = {x, y};
        matrix.mapPoints(mapped);
        return mapped;
    }

    final float[] center() {
        return mapPoint(getWidth() / 2f, getHeight() / 2f);
    }
}

package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A rectangle with rounded corners of the given radius (pixels). */
public final class RoundedShapeHelper extends ShapeHelper {
    public int radius;
    private final RectF bounds = new RectF();

    @Override
    protected void drawShape(Canvas canvas, Paint paint, int width, int height) {
        bounds.set(0, 0, width, height);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}

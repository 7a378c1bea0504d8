/*
 * Hands sizing and drawing to a ShapeHelper made once in the constructor, and falls back to normal
 * image drawing whenever the helper draws nothing.
 */
package shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that shows its picture inside the shape drawn by the subclass's {@link ShapeHelper}. */
public abstract class BaseShapeImageView extends AppCompatImageView {
    private final ShapeHelper shapeHelper;

    public BaseShapeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // createShapeHelper runs during construction, before subclass field initializers, so it
        // must not rely on subclass fields.
        this.shapeHelper = createShapeHelper();
    }

    public abstract ShapeHelper createShapeHelper();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shapeHelper.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shapeHelper.draw(canvas, getDrawable())) {
            super.onDraw(canvas);
        }
    }
}

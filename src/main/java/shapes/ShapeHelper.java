package shapes;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Draws an image view's picture clipped to a shape: the picture, scaled to fill the view, is the shape's paint. */
public abstract class ShapeHelper {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Drawable shadedDrawable;
    private int width;
    private int height;

    final void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        this.shadedDrawable = null;
    }

    /** Draws the drawable in the shape; false when there is nothing to draw yet. */
    final boolean draw(Canvas canvas, Drawable drawable) {
        if (drawable == null || width <= 0 || height <= 0) {
            return false;
        }
        if (drawable != shadedDrawable) {
            Bitmap bitmap = toBitmap(drawable);
            if (bitmap == null) {
                return false;
            }
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            shadedDrawable = drawable;
        }
        drawShape(canvas, paint, width, height);
        return true;
    }

    /** Draws the shape with the given paint over a view of the given size. */
    protected abstract void drawShape(Canvas canvas, Paint paint, int width, int height);

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

/*
 * Lays the text out twice at the same width, once with the fill paint and once with the outline
 * paint, and sizes the sticker from that layout plus its padding and any background padding.
 * drawContent centres the layouts in that box, outline first so the fill covers it. Width and
 * height change only in refresh, so a new text, typeface, size or background takes effect in the
 * sticker's size only after refresh; the constructor runs it once on empty text.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: the text laid out over an optional background, filled with {@link #textPaint} over an outline drawn
 * with {@link #strokePaint}. Call {@link #refresh()} after changing the text, font or size.
 */
public class TextSticker extends StickerItem {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    /** The sticker's own text colour, put back when a fill shader is cleared. */
    public int textColor = Color.WHITE;

    private final int maxWidth;
    private final int padding;
    private Drawable background;
    private StaticLayout fillLayout;
    private StaticLayout strokeLayout;
    private int width;
    private int height;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The wrap limit is 80% of the screen width, read once at construction.
        maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        padding = (int) (12 * density);
        // 24 sp, so the size follows the user's font scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        strokePaint.setTextSize(textSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        // Transparent is the default, which drawContent treats as no outline.
        strokePaint.setColor(Color.TRANSPARENT);
        refresh();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
    }

    public void setBackground(Drawable drawable) {
        this.background = drawable;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setOutlineColor(int color) {
        strokePaint.setColor(color);
    }

    public void setShadow(int radius, int dx, int dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /** Lays the text out again (wrapping at most at 80% of the screen width) and updates the sticker size. */
    public void refresh() {
        String content = text == null ? "" : text;
        int textWidth = 0;
        // The widest line sets the layout width; the -1 limit keeps trailing empty lines, so text
        // ending in a newline is still split completely.
        for (String line : content.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(textPaint.measureText(line)));
        }
        // Capped at the wrap limit less padding on both sides, and at least 1 so empty text still
        // lays out; a 1080 px screen at density 3 gives 864 − 72 = 792 px.
        int layoutWidth = Math.max(1, Math.min(textWidth, maxWidth - 2 * padding));
        fillLayout = new StaticLayout(content, textPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        strokeLayout = new StaticLayout(content, strokePaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        Rect backgroundPadding = new Rect();
        if (background != null) {
            background.getPadding(backgroundPadding);
        }
        width = layoutWidth + 2 * padding + backgroundPadding.left + backgroundPadding.right;
        height = fillLayout.getHeight() + 2 * padding + backgroundPadding.top + backgroundPadding.bottom;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        canvas.save();
        // Centres in the whole box, so unequal left and right background paddings are averaged
        // rather than kept apart.
        canvas.translate((width - fillLayout.getWidth()) / 2f, (height - fillLayout.getHeight()) / 2f);
        // The outline is drawn only when it has a colour or a shader, and before the fill so the
        // fill stays on top.
        if (strokePaint.getColor() != Color.TRANSPARENT || strokePaint.getShader() != null) {
            strokeLayout.draw(canvas);
        }
        fillLayout.draw(canvas);
        canvas.restore();
    }
}

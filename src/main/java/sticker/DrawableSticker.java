package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A picture sticker (frame, icon). */
public class DrawableSticker extends StickerItem {
    public Drawable drawable;
    /** The sound that goes with the sticker, if any. */
    public String soundName;
    /** The picture as first given, put back when a colouring is cleared. */
    public Drawable originalDrawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
    }

    public DrawableSticker(Drawable drawable, String type, String soundName) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
        this.type = type;
        this.soundName = soundName;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
    }

    /** Takes off a colour tint laid over the picture. */
    public void clearColorFilter() {
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    /** Lets go of the picture; the sticker draws nothing after this. */
    public void release() {
        drawable = null;
    }

    @Override
    public int getWidth() {
        return drawable != null ? Math.max(drawable.getIntrinsicWidth(), 0) : 0;
    }

    @Override
    public int getHeight() {
        return drawable != null ? Math.max(drawable.getIntrinsicHeight(), 0) : 0;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }
}

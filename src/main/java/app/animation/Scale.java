/*
 * Mutable pair of horizontal and vertical scale factors; the no-argument form gives 1 by 1 and
 * prints as 1.0x1.0.
 */
package app.animation;

public final class Scale {
    public float scaleX;
    public float scaleY;

    public Scale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public Scale() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }

    @Override
    public final String toString() {
        return this.scaleX + "x" + this.scaleY;
    }
}

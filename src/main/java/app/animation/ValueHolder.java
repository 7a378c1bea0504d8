/*
 * Mutable holder for a start value, end value and fraction.
 */
package app.animation;

public final class ValueHolder<T> {
    public T startValue;
    public T endValue;
    public float fraction;
}

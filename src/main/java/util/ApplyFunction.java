package util;

/** A function from one value to another. */
public interface ApplyFunction {
    Object apply(Object value);
}

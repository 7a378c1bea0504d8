/*
 * An argument-free callback that picker adapters fire after the selection changes.
 */
package ui.picker;

public interface OnChangeListener<T> {
    void onChanged();
}

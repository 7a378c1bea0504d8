/*
 * Single no-argument callback that adapters and click listeners call after the selected folder or
 * the slot contents change.
 */
package photo.picker;

public abstract interface SelectionListener<T>
{
  public abstract void onSelectionChanged();
}

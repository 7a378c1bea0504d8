/*
 * Orders folder keys alphabetically, ignoring case; a pair with a null compares as equal, and a
 * comparison that throws falls back to 0.
 */
package photo.picker;

import java.util.Comparator;

public final class FolderNameComparator
  implements Comparator
{
  @Override
  public final int compare(Object first, Object second)
  {
    String left = (String)first;
    String right = (String)second;
    if ((left == null) || (right == null)) {
      return 0;
    }
    int i = 0;
    try
    {
      int j = left.compareToIgnoreCase(right);
      i = j;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return i;
  }
}

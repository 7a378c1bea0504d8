/*
 * Orders folder names alphabetically, ignoring case. A null on either side compares as equal, and
 * any exception from the comparison is printed and reported as equal.
 */
package ui.picker;

import java.util.Comparator;

public final class AlbumNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (str == null || str2 == null) {
            return 0;
        }
        try {
            return str.compareToIgnoreCase(str2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}

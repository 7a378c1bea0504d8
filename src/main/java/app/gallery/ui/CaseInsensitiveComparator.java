/*
 * Compares two objects as strings, ignoring letter case.
 */
package app.gallery.ui;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator {
    
    @Override
    public int compare (Object first, Object second) {
        String lhs = (String) first;
        String rhs = (String) second;
        int result = 0;
        // A null on either side counts as equal and returns 0, so sorting does not fail on missing
        // values; "apple" against "Banana" gives a negative result.
        if (!(lhs == null || rhs == null)) {
            try {
                result = lhs.compareToIgnoreCase (rhs);
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }
        return result;
    }

}

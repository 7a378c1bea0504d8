/*
 * Orders strings alphabetically, ignoring case. A null on either side counts as equal and gives 0,
 * and any exception during the comparison is logged and also gives 0.
 */
package app.gallery.ui;

import java.util.Comparator;

public final class CaseInsensitiveComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String str1 = (String) obj;
        String str2 = (String) obj2;
        int i = 0;
        if (str1 == null || str2 == null) {
            return 0;
        }
        try {
            i = str1.compareToIgnoreCase(str2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}

/*
 * Orders theme beans by theme name with String.compareTo, so the order is lexicographic and
 * case-sensitive. In a TreeSet, beans with equal names count as duplicates.
 */
package app.explore;

import com.renrilin.model.RenriLinThemesInfoDataBean;

import java.util.Comparator;

public final class ThemeNameComparator implements Comparator {
    @Override
    public final int compare(Object second, Object third) {
        RenriLinThemesInfoDataBean data = (RenriLinThemesInfoDataBean) second;
        RenriLinThemesInfoDataBean data2 = (RenriLinThemesInfoDataBean) third;
        return data.getThemeName().compareTo(data2.getThemeName());
    }
}

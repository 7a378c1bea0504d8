/*
 * Orders theme beans by theme name with String.compareTo, so sorting is case-sensitive and
 * lexicographic; a null name or another element type throws.
 */
package app.explore;

import com.renrilin.model.RenriLinThemesInfoDataBean;

import java.util.Comparator;

public final class ThemeNameComparator2 implements Comparator {
    public ThemeNameComparator2() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        RenriLinThemesInfoDataBean firstTheme = (RenriLinThemesInfoDataBean) o1;
        RenriLinThemesInfoDataBean secondTheme = (RenriLinThemesInfoDataBean) o2;
        return firstTheme.getThemeName().compareTo(secondTheme.getThemeName());
    }
}

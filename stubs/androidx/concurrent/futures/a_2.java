// Stand-in for R8-outlined helpers placed in androidx.concurrent.futures (futures.a): string joins and the theme-type test.
package androidx.concurrent.futures;

import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class a_2 {
    public static String a(String text, int number) {
        return text + number;
    }

    public static String b(String first, String second, String third) {
        return first + second + third;
    }

    /** whether the theme's info type is the given one (e.g. "a" = animated, with sound) */
    public static boolean d(RenriLinThemesInfoDataBean theme, String type) {
        return theme.getThemeInfoData().getThemeInfoType().equalsIgnoreCase(type);
    }
}

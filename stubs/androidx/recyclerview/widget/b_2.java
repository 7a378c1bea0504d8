// Stand-in for an R8-outlined helper placed in androidx.recyclerview.widget (widget.b): b appends the theme's Unity object name, the separator and the bundle path (the start of a LoadThemeFromStorge message).
package androidx.recyclerview.widget;

import com.renrilin.model.RenriLinThemesInfoDataBean;

public final class b_2 {
    public static void b(RenriLinThemesInfoDataBean theme, StringBuilder builder, String separator, String bundlePath) {
        builder.append(theme.getGameObjName()).append(separator).append(bundlePath);
    }
}

package app.text;

import com.renrilin.model.RenriLinThemesInfoDataBean;

/** Builds the start of a Unity "load theme" message: the theme's object name, a separator, its bundle path and a trailing separator. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static void appendPaths(RenriLinThemesInfoDataBean theme, StringBuilder builder, String separator, String bundlePath, String trailingSeparator) {
        builder.append(theme.getGameObjName()).append(separator).append(bundlePath).append(trailingSeparator);
    }
}

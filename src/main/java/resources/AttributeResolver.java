package resources;

import android.content.Context;
import android.util.TypedValue;

/** Reads attributes of the context's theme. */
public final class AttributeResolver {
    private AttributeResolver() {
    }

    /** The resource (e.g. style) the theme sets for the attribute; fails, naming the component, when the theme sets none. */
    public static int resolveStyle(Context context, int attr, String componentName) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value.data;
    }
}

package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/** Reads colours from styled attributes. */
public final class ColorResources {
    private ColorResources() {
    }

    /** The colour list at the index: a referenced colour resource when there is one, else the value itself. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attributes.getColorStateList(index);
    }
}

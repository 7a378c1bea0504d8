// Stand-in for material's obfuscated CalendarItemStyle (datepicker.b): a calendar cell's style, by its style resource.
package com.google.android.material.datepicker;

import android.content.Context;

public final class b_2 {
    public final int styleResId;

    private b_2(int styleResId) {
        this.styleResId = styleResId;
    }

    public static b_2 a(Context context, int styleResId) {
        if (styleResId == 0) throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        return new b_2(styleResId);
    }
}

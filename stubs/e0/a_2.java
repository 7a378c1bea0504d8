// Stand-in for core's obfuscated ColorUtils (e0.a): a = HSLToColor.
package e0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    public static int a(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }
}

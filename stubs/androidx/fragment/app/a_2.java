// Stand-in for an R8-outlined string helper placed in fragment.app (fragment.app.a): c = append two parts, return the text.
package androidx.fragment.app;

public final class a_2 {
    public static String c(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

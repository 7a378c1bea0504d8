// Stand-in for an R8-outlined helper placed in constraintlayout's analyzer package (analyzer.e): e = text + suffix as a StringBuilder.
package androidx.constraintlayout.core.widgets.analyzer;

public final class e_2 {
    public static StringBuilder e(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }
}

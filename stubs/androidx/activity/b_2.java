// Stand-in for an R8-outlined helper placed in androidx.activity (activity.b): e = a StringBuilder starting with the text.
package androidx.activity;

public final class b_2 {
    public static StringBuilder e(String text) {
        return new StringBuilder(text);
    }
}

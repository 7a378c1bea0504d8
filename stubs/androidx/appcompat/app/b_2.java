// Stand-in for appcompat's obfuscated AlertDialog (appcompat.app.b): the real AlertDialog, constructible by the app's builder.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {
    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}

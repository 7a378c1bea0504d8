// Stand-in for fragment's obfuscated FragmentActivity (fragment.app.r), kept an AppCompatActivity so that f.e_2 (AppCompatActivity) can extend it: O = getSupportFragmentManager.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public class r_2 extends AppCompatActivity {
    /**
     * A new handle each call, unlike the real method, which returns the same manager.
     */
    public a0_2 O() {
        return new a0_2(getSupportFragmentManager());
    }
}

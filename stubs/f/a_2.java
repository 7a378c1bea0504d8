// Stand-in for appcompat's obfuscated ActionBar (f.a): a handle on the real ActionBar; m = setDisplayShowTitleEnabled(false).
package f;

import androidx.appcompat.app.ActionBar;

public class a_2 {
    public final ActionBar a;

    public a_2(ActionBar actionBar) {
        this.a = actionBar;
    }

    public void m() {
        a.setDisplayShowTitleEnabled(false);
    }
}

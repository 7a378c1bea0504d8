// Stand-in for appcompat's older obfuscated ActionBar (b.b.k.a): a handle on the real one; t = setDisplayShowTitleEnabled.
package b.b.k;

import androidx.appcompat.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void t(boolean show) {
        actionBar.setDisplayShowTitleEnabled(show);
    }
}

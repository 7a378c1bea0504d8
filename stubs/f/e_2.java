// Stand-in for appcompat's obfuscated AppCompatActivity (f.e): the real one (via r_2), with S = getSupportActionBar, U = setSupportActionBar.
package f;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.r_2;

public class e_2 extends r_2 {
    public a_2 S() {
        return getSupportActionBar() == null ? null : new a_2(getSupportActionBar());
    }

    public void U(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}

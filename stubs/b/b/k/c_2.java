// Stand-in for appcompat's older obfuscated AppCompatActivity (b.b.k.c): the real one, with w = the fragment manager (b.m.a.i_2), P = setSupportActionBar, I = the action bar (b.b.k.a_2).
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.m.a.i_2;

public class c_2 extends AppCompatActivity {
    public i_2 w() {
        return new i_2(getSupportFragmentManager());
    }

    public void P(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a_2 I() {
        return getSupportActionBar() == null ? null : new a_2(getSupportActionBar());
    }
}

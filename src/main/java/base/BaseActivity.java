package base;

import androidx.fragment.app.r_2;

/** The screens' common base: an AppCompatActivity. */
public class BaseActivity extends r_2 {
}

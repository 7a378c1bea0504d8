// Stand-in for the repackaged uCrop UCropActivity (jc.b): only named as an Intent target; cropping runs in jc.i_2.
package jc;

import android.app.Activity;

public class b_2 extends Activity {
}

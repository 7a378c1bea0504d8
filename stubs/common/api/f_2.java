// Stand-in for Play services' obfuscated LifecycleFragment interface (api.internal.f, not served here): n() = the hosting activity.
package common.api;

import android.app.Activity;

public interface f_2 {
    Activity n();
}

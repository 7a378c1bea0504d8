/*
 * Hands an outState Bundle to code that writes its saved state.
 */
package callbacks;

import android.os.Bundle;

public interface BundleCallback {
    void saveState(Bundle outState);
}

/*
 * The stub is the app-side callback binder for custom-tabs sessions. Its constructor registers it
 * under the descriptor, so a local lookup by that name returns this object itself.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The browser's callback into the app for a custom-tabs session (android.support.customtabs.ICustomTabsCallback). */
public interface CustomTabsCallback extends IInterface {
    abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
        /**
         * Must match the interface name on both ends of the binder, or calls for it do not
         * resolve.
         */
        public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

        public CustomTabsCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}

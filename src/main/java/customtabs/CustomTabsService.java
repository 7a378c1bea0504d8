/*
 * Binder interface for a custom tabs service, with a stub class whose nested proxy marshals warmup
 * and newSession calls to a remote binder. Each proxy call writes the interface token and its
 * argument, then runs a synchronous transaction with its own code. It reads back any remote
 * exception and then an int, which maps to true when non-zero.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
     abstract class
    CustomTabsServiceStub extends Binder implements CustomTabsService {
        public static final int DEFAULT_CODE = 0;
        public static final class CustomTabsServiceProxy implements CustomTabsService {

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return remote;
            }

            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    // The token must match the descriptor the remote side checks, or the remote
                    // side refuses the call.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0L);
                    // Flag 0 makes the call synchronous, so transact blocks until the reply
                    // arrives.
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int defaultCode = DEFAULT_CODE;
                    }
                    // Rethrows any exception the service reported, before the result is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    // Both parcels go back to the pool even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder remote;

            public final boolean newSession(customtabs.CustomTabsCallback customTabsCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CustomTabsCallbackStub, or this throws
                    // ClassCastException before any transaction.
                    data.writeStrongBinder((customtabs.CustomTabsCallback.CustomTabsCallbackStub) customTabsCallback);
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int defaultCode = DEFAULT_CODE;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
    boolean newSession(customtabs.CustomTabsCallback customTabsCallback) throws RemoteException;
    boolean warmup() throws RemoteException;
}

package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A remote object handed over a binder (Play services' object wrapper); {@link RemoteObjectWrapperStub#asInterface} wraps a binder. */
public interface RemoteObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class RemoteObjectWrapperStub extends Binder implements RemoteObjectWrapper {
        public RemoteObjectWrapperStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The local object when the binder lives in this process, else a proxy for the remote one; null for null. */
        public static RemoteObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObjectWrapper) {
                return (RemoteObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements RemoteObjectWrapper {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}

/*
 * Small static helpers, plus a shared InstanceFactory whose create passes the dependency container
 * to the messaging registrar.
 */
package app.clicks;

import android.os.Parcel;

import com.google.android.gms.internal.ads.xe;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.File;

import components.DependencyContainer;
import components.InstanceFactory;
import remote.RemoteObjectWrapper;

public final class MiscUtils implements InstanceFactory {
    public static RemoteObjectWrapper get(Parcel parcel, Parcel parcelToRecycle) {
        // Wraps the binder read from parcel; the second parcel is only handed to xe.b.
        RemoteObjectWrapper wrapper = RemoteObjectWrapper.RemoteObjectWrapperStub.asInterface(parcel.readStrongBinder());
        xe.b(parcelToRecycle);
        return wrapper;
    }

    public static boolean fileExists(String p) {
        File f = new File(p);
        return f.exists();
    }

    public  static int getValue(String val, int prev, int nums) {
        // Int arithmetic wraps on overflow, so large inputs can give negative results.
        return (val.hashCode()+prev)*nums;
    }

    @Override
    public Object create(DependencyContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }
    public static final MiscUtils INSTANCE = new MiscUtils();
}

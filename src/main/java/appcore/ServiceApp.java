/*
 * Lazily builds and caches one instance per component class behind a process-wide singleton, which
 * initialize must create before getInstance is called. getComponent first checks the cache, then a
 * registered factory (only FirebaseMessaging has one), then the class's constructors by
 * reflection. Every result is stored, so later calls for the same class return the same object.
 * The singleton methods lock on the class, and the cache locks on the instance.
 */
package appcore;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import app.clicks.MiscUtils;
import components.DependencyContainer;
import components.InstanceFactory;

/**
 * The app's service container (Firebase app): made once in the Application, it hands out one
 * instance of each service component. A component without a registered factory is made from its
 * public constructor taking a Context, or else its no-argument constructor.
 */
public final class ServiceApp implements DependencyContainer {
    /**
     * Set once by initialize and never cleared afterwards.
     */
    private static ServiceApp instance;

    private final Context context;
    private final Map<Class<?>, InstanceFactory> factories = new HashMap<>();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ServiceApp(Context context) {
        this.context = context;
        // FirebaseMessaging is supplied by MiscUtils.INSTANCE rather than built by reflection.
        factories.put(FirebaseMessaging.class, MiscUtils.INSTANCE);
    }

    public static synchronized ServiceApp initialize(Context context) {
        if (instance == null) {
            // Firebase is initialised only with the first context passed in; later initialize
            // calls ignore their argument and return the existing container.
            FirebaseApp.initializeApp(context);
            // The application context is kept when one is available, so the container does not
            // hold on to the calling activity.
            instance = new ServiceApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized ServiceApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ServiceApp is not initialized: call ServiceApp.initialize(context) first");
        }
        return instance;
    }

    @Override
    public synchronized <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            InstanceFactory factory = factories.get(type);
            // A factory receives this container so it can ask for other components; without a
            // factory, construct builds the object from the stored context.
            component = factory != null ? factory.create(this) : construct(type);
            components.put(type, component);
        }
        // type.cast throws ClassCastException if a factory returned an object of another class.
        return type.cast(component);
    }

    private <T> T construct(Class<T> type) {
        try {
            try {
                Constructor<T> withContext = type.getConstructor(Context.class);
                return withContext.newInstance(context);
            } catch (NoSuchMethodException e) {
                // The public no-argument constructor is tried only when no public (Context)
                // constructor exists. Any reflective failure, such as a missing constructor or a
                // constructor that throws, becomes IllegalArgumentException.
                return type.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make the component " + type.getName(), e);
        }
    }
}

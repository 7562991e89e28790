/*
 * Runs startup initializers named in manifest metadata. discoverInitializers scans the Bundle for
 * keys whose value equals the startup marker string, loads each key as a class, keeps those that
 * implement Initializer, and passes each one to initialize. initialize builds a component with its
 * no-arg constructor, first recursively initializing its declared dependencies, and caches what
 * create returned in initializedComponents, so each class is created at most once per
 * AppInitializer. The initializing set holds the chain currently being built, so a dependency loop
 * is reported instead of recursing forever. getInstance hands out one shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer {

    public static final Object LOCK = new Object();
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet discoveredInitializers;

    /**
     * Maps an initializer class to the object its create returned; an entry is added only after
     * create succeeds.
     */
    public final HashMap initializedComponents;
    public AppInitializer(Context context) {
        // Stores the application context rather than the one passed in, so the shared instance
        // never holds on to an Activity.
        this.context = context.getApplicationContext();
        discoveredInitializers = new HashSet<>();
        initializedComponents = new HashMap<>();
    }

    /**
     * Null metadata does nothing. Every matching key is a fully qualified class name, and one
     * in-progress set is shared across the whole loop; after a successful run initialize has
     * removed each component again, so it ends empty.
     */
    public final void discoverInitializers(Bundle metadata) {
        String startupKey = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet excludes = new HashSet<>();

                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startupKey.equals(value)) {
                        // A key whose value matches the marker but names no loadable class throws
                        // ClassNotFoundException, which is rethrown below as StartupException.
                        Class initializerClass = Class.forName(key);
                        // Classes that load but do not implement Initializer are skipped without
                        // error.
                        if (Initializer.class.isAssignableFrom(initializerClass)) {
                            discoveredInitializers.add(initializerClass);
                        }
                    }
                }

                // A class already created as a dependency of an earlier one comes back from the
                // cache rather than being built again.
                for (Object component : discoveredInitializers) {
                    initialize((Class) component, excludes);
                }

            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Cycle example: A depends on B and B depends on A. initialize(A) marks A, initialize(B) marks
     * B, and the nested initialize(A) finds A already marked and throws.
     */
    public final <T> T initialize(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();

        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }

            Object result;

            if (!initializedComponents.containsKey(component)) {
                // Marked as in progress before its dependencies are resolved, so any path that
                // leads back to this class hits the cycle check above.
                initializing.add(component);
                try {
                    Initializer initializer =
                            component.getDeclaredConstructor().newInstance();

                    List<Class<?>> unresolvedDependencies = initializer.dependencies();
                    if (!unresolvedDependencies.isEmpty()) {
                        Iterator<Class<?>> iterator = unresolvedDependencies.iterator();
                        while (iterator.hasNext()) {
                            Class clazz = iterator.next();
                            if (!initializedComponents.containsKey(clazz)) {
                                initialize(clazz, initializing);
                            }
                        }
                    }

                    // create runs only after every dependency has been created, so each
                    // dependency's result is already in the cache when this component reads it.
                    result = initializer.create(context);
                    initializing.remove(component);
                    initializedComponents.put(component, result);

                } catch (Throwable throwable) {
                    // Any failure here is wrapped in StartupException, including a cycle error
                    // thrown by a nested call; the component stays in the initializing set when
                    // this happens.
                    throw new StartupException(throwable);
                }
            } else {
                result = initializedComponents.get(component);
            }

            return (T) result;
        } finally {
            Trace.endSection();
        }

    }
}

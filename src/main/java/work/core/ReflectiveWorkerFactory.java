package work.core;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * A WorkerFactory that uses reflection with the default {@link ClassLoader} to instantiate {@link
 * ListenableWorker}s by their fully-qualified java class name.
 *
 */
public abstract class ReflectiveWorkerFactory {
    /**
     * Yields "WM-WorkerFactory".
     */
    public static final String TAG = Logger.createTag("WorkerFactory");

    /**
     * Instantiates a ListenableWorker taking Context and WorkerParameters as its constructor
     * parameters
     *
     * @param appContext         The application {@link Context}
     * @param workerClassName    The ListenableWorker java class name
     * @param workerParameters   The ListenableWorker's {@link WorkerParameters}
     * @return The instantiated ListenableWorker or null
     * @throws IllegalStateException if the instantiated worker has already been invoked
     */
    public final ListenableWorker createWorker(
             Context appContext,
             String workerClassName,
             WorkerParameters workerParameters) {
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> clazz = null;
        try {
            // Catching Throwable covers a missing class, a class that is not a ListenableWorker
            // and linkage errors. Each is logged, clazz stays null and null is returned.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable exception) {
            Logger.getLogger()
                    .error(exception);
        }

        if (clazz != null) {
            try {
                // The worker needs a constructor declared with exactly (Context,
                // WorkerParameters). Any failure here, including one thrown by that constructor,
                // is logged and leaves worker null.
                Constructor<? extends ListenableWorker> constructor =
                            clazz.getDeclaredConstructor(
                                            Context.class,
                                            WorkerParameters.class);
                worker = constructor.newInstance(appContext, workerParameters);
            } catch (Throwable exception) {
                Logger.getLogger()
                    .error(exception);
            }
        }
        // Null is returned for a failed lookup, but an already used instance is an error.
        if (worker != null && worker.isUsed()) {
            // The first %s is the concrete factory class, the second the requested worker class
            // name.
            String message = String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.",
                    getClass().getName(), workerClassName);
            throw new IllegalStateException(message);
        }
        return worker;
    }
}

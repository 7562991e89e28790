/*
 * Application subclass that keeps itself in a static field for getAppContext, enables vector
 * drawables from resources, initializes Firebase in onCreate, and installs MultiDex once the base
 * context is attached.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.base;

import android.content.Context;

import androidx.appcompat.widget.VectorEnabledTintResources;

import com.google.firebase.FirebaseApp;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
    public static final String FILE_PROVIDER_AUTHORITY = "velbevik.bpmonitor.bptracker.bloodpressure.fileprovider";
    public static BaseApplication instance;

    /**
     * instance is set in onCreate, so calling this before then throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
        FirebaseApp.initializeApp(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}

package velbevik.bpmonitor.bptracker.bloodpressure.base;

import android.content.Context;

import androidx.appcompat.widget.VectorEnabledTintResources;

import com.google.firebase.FirebaseApp;

import e.f_2;

import f1.a_2;
import f1.b_2;

import java.lang.ref.WeakReference;

import r.c_2;

public class BaseApplication extends b_2 {
    public static BaseApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static instance is set here, so getAppContext throws NullPointerException if called
        // before onCreate.
        instance = this;
        // Reads a static field so its class gets initialised.
        c_2<WeakReference<f_2>> activityDelegates = f_2.m;
        // Turns on vector drawables loaded from resources on the compat path before any UI
        // inflates.
        VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
        FirebaseApp.f(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs on the attached base context, before onCreate.
        a_2.e(this);
    }
}

package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * View and device helpers shared by the screens.
 */
public final class ViewUtils {

    /**
     * Looks the id up among the descendants of root, as the generated bindings do.
     */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * Makes the toolbar the screen's action bar, with the up arrow shown.
     */
    public static void setupActionBar(Toolbar toolbar, AppCompatActivity activity) {
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Ads are tried only while a network is connected.
     */
    public static boolean canLoadAds(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * A notification id that differs from one call to the next (seconds since the epoch).
     */
    public static int nextNotificationId() {
        // Calls within the same second return the same id. Current time is positive, so the modulo
        // keeps the value in 0..Integer.MAX_VALUE-1 and the cast never goes negative.
        return (int) (System.currentTimeMillis() / 1000L % Integer.MAX_VALUE);
    }
}

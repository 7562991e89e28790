/*
 * Sets a view's transition visibility by a path chosen per platform level. SDK 28 defers to the
 * base class; other levels call the View method directly until it is found missing.
 */
package app.transition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityCompat extends ViewTransitionUtilsBase {

    /**
     * Static, so once any instance hits NoSuchMethodError, every instance stops trying for the
     * rest of the process.
     */
    public static boolean transitionVisibilitySupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilitySupported) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                // The method is missing on this device, so stop calling it
                transitionVisibilitySupported = false;
            }
        }
    }

}

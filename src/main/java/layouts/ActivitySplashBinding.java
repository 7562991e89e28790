/*
 * Holds the splash screen's progress bar and version text as final references set by the
 * constructor, under a ConstraintLayout root.
 */
package layouts;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_splash; SplashActivity.createBinding looks the views up.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    /**
     * The version label is an AppCompatTextView.
     */
    public final AppCompatTextView versionText;

    public ActivitySplashBinding(ConstraintLayout rootView, ProgressBar progressBar, AppCompatTextView versionText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

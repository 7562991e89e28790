package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View Binding
 */
public final class ItemLoadingBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    /**
     * Typed as AppCompatTextView, not plain TextView.
     */
    public final AppCompatTextView messageText;


    /**
     * Stores each argument as given, with no null checks.
     */
    public ItemLoadingBinding(ConstraintLayout rootLayout,
                              ProgressBar progressBar,
                              AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    /**
     * Always the layout passed first to the constructor.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds the views of a screen with a content frame, a progress spinner and a toolbar binding. The
 * constructor stores them unchanged, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.widget.ToolbarBinding;

/**
 * View Binding
 */
public final class ActivityLoadingBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    /**
     * Only the reference is stored; nothing is placed into this frame here.
     */
    public final FrameLayout contentFrame;
    /**
     * Neither visibility nor progress is set here, so the spinner keeps whatever state its layout
     * gives it.
     */
    public final ProgressBar loadingSpinner;
    public final ToolbarBinding toolbarBinding;


    public ActivityLoadingBinding(ConstraintLayout rootLayout,
                                  FrameLayout contentFrame,
                                  ProgressBar loadingSpinner,
                                  ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.loadingSpinner = loadingSpinner;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

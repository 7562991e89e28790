/*
 * Holds the QR scan screen's views as final references set by the constructor. These are a frame
 * container, a progress bar and a nested toolbar binding, all under one ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.widget.ToolbarBinding;

/**
 * View binding of activity_scan_qr; QRActivity.createBinding looks the views up.
 */
public final class ActivityScanQrBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A plain FrameLayout, so any child views placed in it stack on top of one another.
     */
    public final FrameLayout mFrameCamera;
    public final ProgressBar mProgressBar;
    public final ToolbarBinding mViewToolbar;

    public ActivityScanQrBinding(ConstraintLayout rootView, FrameLayout mFrameCamera, ProgressBar mProgressBar,
                                 ToolbarBinding mViewToolbar) {
        this.rootView = rootView;
        this.mFrameCamera = mFrameCamera;
        this.mProgressBar = mProgressBar;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

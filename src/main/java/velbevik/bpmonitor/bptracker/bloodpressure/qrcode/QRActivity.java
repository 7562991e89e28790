package velbevik.bpmonitor.bptracker.bloodpressure.qrcode;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.ArrayList;

import app.ui.BaseActivity;

import databinding.ActivityScanQrBinding;

import layout.ToolbarBinding;

import s2.b_2;
import s2.j_2;

import util.ViewUtils;

public class QRActivity extends BaseActivity implements j_2.b_2 {

    /**
     * -1 is passed on as the camera id when no specific camera has been chosen.
     */
    public int cameraIndex = -1;
    public ArrayList<Integer> selectedFormats;

    public j_2 scannerView;
    public Toolbar toolbar;
    public FrameLayout frameCamera;

    /**
     * Each required view is looked up in order; missingId tracks the one being checked, so the
     * exception names the first view not found.
     */
    @Override
    public final s1.a_2 createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_scan_qr, null, false);
        int missingId = R.id.mFrameCamera;
        FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.mFrameCamera);
        if (frameLayout != null) {
            missingId = R.id.mProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.mProgressBar);
            if (progressBar != null) {
                missingId = R.id.mViewToolbar;
                View toolbarView = ViewUtils.findChildViewById(view, R.id.mViewToolbar);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    return new ActivityScanQrBinding((ConstraintLayout) view, frameLayout, progressBar, toolbarBinding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
        s1.a_2 binder = binding;
        // Caches views from the binding, which has to exist before this runs.
        frameCamera = ((ActivityScanQrBinding) binding).mFrameCamera;
        toolbar = (Toolbar) ((ActivityScanQrBinding) binder).mViewToolbar.toolbar;
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupBackActionBar(toolbar, this);
        toolbar.setTitle("QR Code");
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void setupListeners() {
        // Reads a static field so its class gets initialised.
        Object contextCompat = c0.a_2.a;
        getWindow().setStatusBarColor(c0.a_2.d.a(this, R.color.dracula_primary_dark));
    }

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The scanner view is built once, on the first resume; later resumes reuse it and only
        // rebind the handler and restart the camera.
        if (scannerView == null) {
            scannerView = new j_2(this);
            frameCamera.removeAllViews();
            frameCamera.addView(scannerView);
            ((ActivityScanQrBinding) binding).mProgressBar.setVisibility(View.GONE);
        }

        scannerView.setResultHandler(this);
        s2.a_2 barcodeView = scannerView;
        int cameraId = cameraIndex;
        // The camera thread is created lazily and the camera opens on its looper, keeping camera
        // start-up off the main thread.
        if (barcodeView.r == null) {
            barcodeView.r = new s2.c_2(barcodeView);
        }
        s2.c_2 cameraThread = barcodeView.r;
        new Handler(cameraThread.getLooper()).post(new b_2(cameraThread, cameraId));

        final ArrayList formats = new ArrayList<>();
        // With no formats chosen, every index in j_2.H is selected, so all known formats are
        // scanned.
        if (null == selectedFormats || selectedFormats.isEmpty()) {
            selectedFormats = new ArrayList<>();
            for (int i = 0; i < j_2.H.size(); i++) {
                selectedFormats.add(i);
            }
        }
        // Indices are looked up in j_2.H, so each stored index has to be less than its size.
        for (Integer index : selectedFormats) {
            formats.add(j_2.H.get(index));
        }
        if (scannerView != null) {
            scannerView.setFormats(formats);
        }

        super.onResume();
    }

    @Override
    public final void onDestroy() {
        s2.a_2 barcodeView = scannerView;
        if (barcodeView != null) {
            // Camera teardown happens only if a camera was opened; the preview is stopped and
            // detached before the camera is released.
            if (barcodeView.s != null) {
                barcodeView.z.e();
                s2.d preview = barcodeView.z;
                preview.r = null;
                preview.s = null;
                barcodeView.s.a.release();
                barcodeView.s = null;
            }
            // The camera thread is quit and cleared so a later resume would build a new one.
            HandlerThread handlerThread = barcodeView.r;
            if (handlerThread != null) {
                handlerThread.quit();
                barcodeView.r = null;
            }
        }
        super.onDestroy();

    }
}

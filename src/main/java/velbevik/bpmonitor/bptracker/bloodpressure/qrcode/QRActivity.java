package velbevik.bpmonitor.bptracker.bloodpressure.qrcode;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.zxing.Result;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.ArrayList;

import app.ui.BaseActivity;

import databinding.ActivityScanQrBinding;

import app.widget.ToolbarBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import util.ViewUtils;

public class QRActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * -1 is passed on as the camera id when no specific camera has been chosen.
     */
    public int cameraIndex = -1;
    public ArrayList<Integer> selectedFormats;

    public ZXingScannerView scannerView;
    public Toolbar toolbar;
    public FrameLayout frameCamera;

    /**
     * Each required view is looked up in order; missingId tracks the one being checked, so the
     * exception names the first view not found.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_scan_qr, null, false);
        int missingId = R.id.mFrameCamera;
        FrameLayout frameLayout = ViewUtils.findChildViewById(view, R.id.mFrameCamera);
        if (frameLayout != null) {
            missingId = R.id.mProgressBar;
            ProgressBar progressBar = ViewUtils.findChildViewById(view, R.id.mProgressBar);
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
        // Caches views from the binding, which has to exist before this runs.
        frameCamera = ((ActivityScanQrBinding) binding).mFrameCamera;
        toolbar = (Toolbar) ((ActivityScanQrBinding) binding).mViewToolbar.toolbar;
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(toolbar, this);
        toolbar.setTitle("QR Code");
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void setupListeners() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dracula_primary_dark));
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
        // The camera is released while the screen is away; onResume starts it again.
        if (scannerView != null) {
            scannerView.stopCamera();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The scanner view is built once, on the first resume; later resumes reuse it and only
        // rebind the handler and restart the camera.
        if (scannerView == null) {
            scannerView = new ZXingScannerView(this);
            frameCamera.removeAllViews();
            frameCamera.addView(scannerView);
            ((ActivityScanQrBinding) binding).mProgressBar.setVisibility(View.GONE);
        }

        scannerView.setResultHandler(this);
        // The camera opens on the scanner's own camera thread, keeping camera start-up off the
        // main thread.
        scannerView.startCamera(cameraIndex);

        final ArrayList formats = new ArrayList<>();
        // With no formats chosen, every index in ALL_FORMATS is selected, so all known formats
        // are scanned.
        if (null == selectedFormats || selectedFormats.isEmpty()) {
            selectedFormats = new ArrayList<>();
            for (int i = 0; i < ZXingScannerView.ALL_FORMATS.size(); i++) {
                selectedFormats.add(i);
            }
        }
        // Indices are looked up in ALL_FORMATS, so each stored index has to be less than its size.
        for (Integer index : selectedFormats) {
            formats.add(ZXingScannerView.ALL_FORMATS.get(index));
        }
        if (scannerView != null) {
            scannerView.setFormats(formats);
        }

        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (scannerView != null) {
            // The preview is stopped and detached before the camera is released, and the camera
            // thread is quit so a later resume would build a new one.
            scannerView.stopCamera();
        }
        super.onDestroy();

    }

    @Override
    public final void handleResult(Result result) {
    }
}

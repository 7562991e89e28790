package velbevik.bpmonitor.bptracker.bloodpressure.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityScanQrBinding;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    @Test
    public void startsAndShowsTheScannerView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class);
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, intent).setup().get();
        ActivityScanQrBinding binding = (ActivityScanQrBinding) qr.binding;
        assertEquals("QR Code", qr.toolbar.getTitle().toString());
        assertSame(qr.scannerView, binding.mFrameCamera.getChildAt(0));
        assertEquals(View.GONE, binding.mProgressBar.getVisibility());
    }
}

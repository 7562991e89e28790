/*
 * Robolectric tests of the QR scan screen. One checks the toolbar title, that the scanner view is
 * the first child of the camera frame and that the progress bar is hidden. The other checks that
 * pausing releases the opened camera and that resuming opens a different one, reading the camera
 * through the scanner's private wrapper field by reflection.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import me.dm7.barcodescanner.core.CameraWrapper;

import databinding.ActivityScanQrBinding;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    @Test
    public void startsAndShowsTheScannerView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class);
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, intent).setup().get();
        ActivityScanQrBinding binding = (ActivityScanQrBinding) qr.binding;
        assertEquals("QR Code", qr.toolbar.getTitle().toString());
        // assertSame checks that the very scanner view object the activity holds was added to the
        // frame.
        assertSame(qr.scannerView, binding.mFrameCamera.getChildAt(0));
        assertEquals(View.GONE, binding.mProgressBar.getVisibility());
    }

    @Test
    public void pauseReleasesTheCameraAndResumeOpensItAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class);
        ActivityController<QRActivity> controller = Robolectric.buildActivity(QRActivity.class, intent).setup();
        Camera first = openedCamera(controller.get());
        controller.pause();
        assertTrue(shadowOf(first).isReleased());
        controller.resume();
        // A different Camera object after resume shows that a new camera was opened instead of the
        // released one being reused.
        assertNotSame(first, openedCamera(controller.get()));
    }

    /** The scanner opens its camera on its own thread, then hands it to the main thread. */
    static Camera openedCamera(QRActivity qr) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // the hand-off from the scanner's thread can run; mCameraWrapper stays null until then.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CameraWrapper wrapper = ReflectionHelpers.getField(qr.scannerView, "mCameraWrapper");
            if (wrapper != null) {
                return wrapper.mCamera;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no camera opened");
    }
}

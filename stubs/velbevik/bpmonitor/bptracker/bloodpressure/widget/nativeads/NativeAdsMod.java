// Stand-in for the native-ad card view (a Google Mobile Ads native ad; the ads SDK is not served here):
// a hidden FrameLayout that never loads an ad, so nativeAd stays null and the listener is never called.
package velbevik.bpmonitor.bptracker.bloodpressure.widget.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdsMod extends FrameLayout {
    public interface AdsListener {
        void onAdLoaded();

        void onAdFailed();
    }

    public NativeAd nativeAd;
    public AdsListener listener;

    public NativeAdsMod(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setListenerAds(AdsListener listener) {
        this.listener = listener;
    }
}

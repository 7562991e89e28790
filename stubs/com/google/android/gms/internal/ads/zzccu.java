// Stand-in for the Google Mobile Ads internal rewarded-ad manager zzccu (Google Mobile Ads is not
// served here): load requests are taken and dropped, so no ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class zzccu {
    public zzccu(Context context, String adUnitId) {
    }

    public void d(AdRequest request, RewardedAdLoadCallback callback) {
    }
}

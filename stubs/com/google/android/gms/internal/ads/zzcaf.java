// Stand-in for the Google Mobile Ads internal error reporter zzcaf (Google Mobile Ads is not served
// here): reported exceptions go to the log under the given tag.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzcaf {
    public static zzcaf c(Context context) {
        return new zzcaf();
    }

    public void a(Throwable throwable, String tag) {
        Log.w(tag, throwable);
    }
}

// Stand-in for the Google Mobile Ads internal parcel helper zzc (not served here): only the static
// field the copied binder proxy zzd reads.
package com.google.android.gms.internal.ads_identifier;

public final class zzc {
    public static int a;
}

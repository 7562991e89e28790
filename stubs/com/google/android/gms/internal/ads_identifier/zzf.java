// Stand-in for the Google Mobile Ads internal advertising-id service interface zzf (not served
// here): the three calls the copied binder proxy zzd implements.
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {
    String b() throws RemoteException;

    boolean c() throws RemoteException;

    boolean e() throws RemoteException;
}

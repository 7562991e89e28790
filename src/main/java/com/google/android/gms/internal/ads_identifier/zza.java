/*
 * Client proxy over a remote IBinder: M starts a request Parcel carrying the interface token, and
 * h0 sends it and returns the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {

    public final IBinder m;

    public zza(IBinder m) {
        this.m = m;
    }

    public final Parcel M() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return data;
    }

    public final Parcel h0(int code, Parcel data) throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            // Flags 0 makes a blocking two-way call, and readException rethrows any exception the
            // remote side wrote into the reply.
            this.m.transact(code, data, result, 0);
            result.readException();
            return result;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            // The request is recycled here on every path, while callers own the returned reply and
            // must recycle it.
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.m;
    }
}

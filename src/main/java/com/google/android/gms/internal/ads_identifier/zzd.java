/*
 * Calls three remote operations through the zza helpers, by transaction codes 1, 2 and 6. b reads
 * a string reply, while c and e read an int and treat any nonzero value as true.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {

    public zzd(IBinder remote) {
        super(remote);
    }

    @Override
    public final String b() throws RemoteException {
        Parcel data = this.M();
        Parcel result = this.h0(1, data);
        String id = result.readString();
        // Only the reply is recycled here because h0 has already recycled the request.
        result.recycle();
        return id;
    }

    @Override
    public final boolean c() throws RemoteException {
        Parcel data = this.M();
        int flag = zzc.a;
        // boolean argument written as 1 (true)
        data.writeInt(1);
        Parcel result = this.h0(2, data);
        boolean b = result.readInt() != 0;
        result.recycle();
        return b;
    }

    @Override
    public final boolean e() throws RemoteException {
        Parcel data = this.M();
        Parcel result = this.h0(6, data);
        int flag = zzc.a;
        boolean b = result.readInt() != 0;
        result.recycle();
        return b;
    }
}

// Stand-in for the Maps SDK's internal binder proxy base class (play-services-maps, under its
// obfuscated name), which the first-commit proxies c_2 and f extend.
package com.google.android.gms.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ji implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected ji(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new parcel that starts with the interface token. */
    protected final Parcel h_() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the transaction and recycles data; the caller reads and recycles the reply. */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        remote.transact(code, data, reply, 0);
        data.recycle();
        reply.readException();
        return reply;
    }
}

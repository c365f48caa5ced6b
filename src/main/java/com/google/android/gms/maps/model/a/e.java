package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;

public abstract class e extends zzb implements
		d_2 {
	public e() {
		super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}

	/**
	 * Returns null for a null binder. A binder whose local interface is already a d_2 is returned
	 * as is; any other binder is wrapped in f.
	 */
	public static d_2 a(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface iInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
		if (iInterface instanceof d_2) {
			return (d_2) iInterface;
		}
		return new f(iBinder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		throw new NoSuchMethodError();
	}
}

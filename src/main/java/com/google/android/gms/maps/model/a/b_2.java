package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;

public abstract class b_2 extends zzb implements
		a_2 {
	public b_2() {
		super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
	}

	/**
	 * Returns null for a null binder. A binder whose local interface is already an a_2 is returned
	 * as is; any other binder is wrapped in c_2.
	 */
	public static a_2 a(
			IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface iInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
		if (iInterface instanceof a_2) {
			return (a_2) iInterface;
		}
		return new c_2(iBinder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		throw new NoSuchMethodError();
	}
}

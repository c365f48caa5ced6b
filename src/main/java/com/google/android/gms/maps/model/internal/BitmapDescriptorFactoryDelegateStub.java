/*
 * Receiving-side base for IBitmapDescriptorFactoryDelegate, plus the asInterface conversion
 * callers apply to a raw binder. asInterface returns the local object when there is one, so
 * same-process calls avoid binder transactions. onTransact handles no codes, so transactions that
 * arrive are never passed to an implementation.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;

public abstract class BitmapDescriptorFactoryDelegateStub extends zzb implements
		IBitmapDescriptorFactoryDelegate {
	public BitmapDescriptorFactoryDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
	}

	/**
	 * Returns null for a null binder. A binder whose local interface is already an
	 * IBitmapDescriptorFactoryDelegate is returned as is; any other binder is wrapped in
	 * BitmapDescriptorFactoryDelegateProxy.
	 */
	public static IBitmapDescriptorFactoryDelegate asInterface(
			IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface iInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
		// queryLocalInterface returns null for a binder from another process. That null fails the
		// instanceof, so such binders go to the proxy.
		if (iInterface instanceof IBitmapDescriptorFactoryDelegate) {
			return (IBitmapDescriptorFactoryDelegate) iInterface;
		}
		return new BitmapDescriptorFactoryDelegateProxy(iBinder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		throw new NoSuchMethodError();
	}
}

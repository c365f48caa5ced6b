/*
 * Base for receiving IMarkerDelegate calls and the entry point for wrapping a raw binder as an
 * IMarkerDelegate. onTransact rejects every code, so an object built on this stub is reached
 * in-process through asInterface and answers nothing sent from another process.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;

public abstract class MarkerDelegateStub extends zzb implements
		IMarkerDelegate {
	public MarkerDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}

	/**
	 * Returns null for a null binder. A binder whose local interface is already an IMarkerDelegate
	 * is returned as is; any other binder is wrapped in MarkerDelegateProxy.
	 */
	public static IMarkerDelegate asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface iInterface = iBinder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
		// A null from queryLocalInterface, as for a binder in another process, fails this
		// instanceof and goes to MarkerDelegateProxy.
		if (iInterface instanceof IMarkerDelegate) {
			return (IMarkerDelegate) iInterface;
		}
		return new MarkerDelegateProxy(iBinder);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		throw new NoSuchMethodError();
	}
}

/*
 * Turns IBitmapDescriptorFactoryDelegate calls into binder transactions on the binder it wraps.
 * fromResource writes its int argument, sends the transaction and turns the returned binder back
 * into an IObjectWrapper. Its package-private constructor is called from
 * BitmapDescriptorFactoryDelegateStub.asInterface.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public final class BitmapDescriptorFactoryDelegateProxy extends zza implements
		IBitmapDescriptorFactoryDelegate {
	BitmapDescriptorFactoryDelegateProxy(IBinder iBinder) {
		// The same descriptor string is the one asInterface looks up, so both sides name the same
		// interface.
		super(iBinder,
				"com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
	}

	@Override
	public final com.google.android.gms.dynamic.IObjectWrapper fromResource(
			int value) throws RemoteException {
		Parcel data = this.zza();
		data.writeInt(value);
		// Transaction code 1 carries the single int. The reply's binder is read before the parcel
		// is recycled, because a recycled parcel must not be read.
		Parcel parcel = this.zza(1, data);
		com.google.android.gms.dynamic.IObjectWrapper descriptor = com.google.android.gms.dynamic.IObjectWrapper.Stub
				.asInterface(parcel.readStrongBinder());
		parcel.recycle();
		return descriptor;
	}
}

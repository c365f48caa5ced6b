/*
 * Makes marker identity checks across a binder. hashCodeRemote and equalsRemote each send one
 * transaction, read a single value from the reply and recycle it. equalsRemote sends the other
 * delegate as its only argument. Nothing is cached, so every call is a fresh transaction.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class MarkerDelegateProxy extends zza
		implements IMarkerDelegate {
	MarkerDelegateProxy(IBinder iBinder) {
		super(iBinder,
				"com.google.android.gms.maps.model.internal.IMarkerDelegate");
	}

	@Override
	public final int hashCodeRemote() throws RemoteException {
		// Code 17 sends no arguments and gets back one int.
		Parcel parcel = this.zza(17, this.zza());
		int result = parcel.readInt();
		parcel.recycle();
		return result;
	}

	@Override
	public final boolean equalsRemote(IMarkerDelegate other)
			throws RemoteException {
		Parcel data = this.zza();
		zzc.zza(data, other);
		// Code 16 sends the other marker, and its boolean reply is read before recycling.
		Parcel parcel = this.zza(16, data);
		boolean equal = zzc.zza(parcel);
		parcel.recycle();
		return equal;
	}
}

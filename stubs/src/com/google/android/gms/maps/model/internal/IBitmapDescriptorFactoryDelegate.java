// Stand-in for the Maps SDK's internal IBitmapDescriptorFactoryDelegate binder interface
// (play-services-maps), which BitmapDescriptorFactoryDelegateStub and its proxy implement.
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IBitmapDescriptorFactoryDelegate extends IInterface {

    /** The descriptor of the drawable resource. */
    IObjectWrapper fromResource(int resourceId) throws RemoteException;
}

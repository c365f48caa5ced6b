// Stand-in for the Maps SDK's internal IBitmapDescriptorFactoryDelegate binder interface
// (play-services-maps, under its obfuscated name), which the first-commit proxy c_2 implements.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface a_2 extends IInterface {

    /** fromResource: the descriptor of the drawable resource. */
    IObjectWrapper a(int resourceId) throws RemoteException;
}

// Stand-in for the Maps SDK's internal IMarkerDelegate binder interface (play-services-maps), which
// MarkerDelegateStub and its proxy implement.
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMarkerDelegate extends IInterface {

    /** The marker's remote hash code. */
    int hashCodeRemote() throws RemoteException;

    /** Whether the other marker is the same remote marker. */
    boolean equalsRemote(IMarkerDelegate other) throws RemoteException;
}

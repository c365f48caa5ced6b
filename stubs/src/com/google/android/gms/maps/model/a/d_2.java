// Stand-in for the Maps SDK's internal IMarkerDelegate binder interface (play-services-maps, under
// its obfuscated name), which the first-commit proxy f implements.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface d_2 extends IInterface {

    /** The marker's remote hash code. */
    int a() throws RemoteException;

    /** Whether the other marker is the same remote marker. */
    boolean a(d_2 other) throws RemoteException;
}

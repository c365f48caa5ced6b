// Stand-in for the Maps SDK's internal binder stub base class (play-services-maps, under its
// obfuscated name), which the first-commit stubs b_2 and e extend.
package com.google.android.gms.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class jj extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}

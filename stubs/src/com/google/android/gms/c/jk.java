// Stand-in for the Maps SDK's internal parcel codecs (play-services-maps, under its obfuscated
// name), which the first-commit proxy f uses.
package com.google.android.gms.c;

import android.os.IInterface;
import android.os.Parcel;

public final class jk {

    private jk() {
    }

    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}

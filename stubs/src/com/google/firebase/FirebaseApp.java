// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which needs Google
// Play services on a device. It records that the app asked for Firebase to start, and keeps the
// application context for FirebaseInstanceId.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** The application calls it once from its onCreate (under Robolectric, once a test). */
    public static FirebaseApp initializeApp(Context context) {
        // Always succeeds and replaces the instance, whereas the library gives null when the app's
        // Firebase options resources are missing.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("initializeApp has not run");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}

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

    public static FirebaseApp initializeApp(Context context) {
        // A process has one application; under Robolectric each test makes a new one, which the
        // instance follows.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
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

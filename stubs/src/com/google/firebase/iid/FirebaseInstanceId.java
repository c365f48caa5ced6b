// Stand-in for Firebase's FirebaseInstanceId (firebase-iid), which needs Google Play services and
// Firebase's servers. It makes the push token once and keeps it in the app's preferences; making it
// starts the app's FirebaseInstanceIdService (action com.google.firebase.INSTANCE_ID_EVENT) so that
// its onTokenRefresh runs, as the library does.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    public String getToken() {
        Context context = app.getApplicationContext();
        SharedPreferences store = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            // A random local UUID without dashes, made at once, whereas the library's getToken
            // gives null until a server token has arrived.
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
            context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
        }
        return token;
    }
}

// Stand-in for Firebase's FirebaseMessagingService (firebase-messaging), which needs Google Play
// services and Firebase's servers to receive pushes. A Service whose onMessageReceived the host
// calls with a RemoteMessage to deliver a push.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

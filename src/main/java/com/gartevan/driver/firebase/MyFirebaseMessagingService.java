/*
 * Turns incoming push data messages into driver-app actions. onMessageReceived logs every key,
 * takes the text from message or else text, then switches on the type field. A ride request opens
 * a request screen directly. A cancellation or payment clears the local trip state, then
 * broadcasts to open screens, posts a notification, or both. A dispatcher assignment either
 * broadcasts or notifies. Any other type, or a missing one, posts a notification that opens the
 * main screen. showNotification builds each notification over a task back stack.
 */
package com.gartevan.driver.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;

import com.common.text.AppPreferences;
import com.common.text.DebugLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartevan.driver.R;
import com.gartevan.driver.YelowTaxiApp;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.NewRequestActivity;
import com.gartevan.driver.ui.activity.dispatcher.DispatcherUpcomingTripActivity;
import com.gartevan.driver.ui.activity.futureride.FutureNewRequestActivity;

import java.util.Iterator;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    AppPreferences preferences;


    /**
     * Each notification's pending intent has its own request code (the time), so neither its extras
     * nor its one shot (FLAG_ONE_SHOT) are shared with another notification's.
     */
    private void showNotification(Context context, String message, String title, Intent intent) {
        NotificationManager mNotificationManager;
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The activities declared as MainScreenActivity's parents go beneath the target intent in
        // the task stack that the notification opens.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainScreenActivity.class);
        stackBuilder.addNextIntent(intent);
        // Gets a PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Uses the device's default notification sound.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Auto-cancel removes the notification once it is tapped. The vibrate pattern alternates
        // off and on in 1000 ms steps: wait 1 s, buzz 1 s, pause 1 s, buzz 1 s, pause 1 s.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(notification)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setContentText(message);
        // The accent colour is set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(NotificationCompat.COLOR_DEFAULT);
        }

        builder.setContentIntent(resultPendingIntent);
        // The cast applies before the division. For example, 1,700,000,000,123 ms keeps its low 32
        // bits as the int -807,049,093, and dividing by 1000 gives the id -807,049.
        mNotificationManager.notify((int) System.currentTimeMillis() / 1000, builder.build());

    }

    private int getNotificationIcon() {
        // Lollipop and later get the ic_stat_name drawable; earlier versions get the launcher
        // mipmap.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_stat_name : R.mipmap.ic_launcher;
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = new AppPreferences(getApplicationContext());
        // The app name is the title of every notification posted from this method.
        String title = getString(R.string.app_name);

        Map data = remoteMessage.getData();
        Iterator<String> iterator = data.keySet().iterator();
        // Every payload pair is logged through DebugLog, whatever the type.
        while (iterator.hasNext()) {
            String key = iterator.next();
            DebugLog.logError(key + "=>>" + data.get(key));
        }

        // The body defaults to empty; if both keys are present, message wins because it is checked
        // second.
        String body = "";
        if (data.containsKey("text")) {
            body = (String) data.get("text");
        }

        if (data.containsKey("message")) {
            body = (String) data.get("message");
        }

        // The default target for cancellation and payment notifications: the main screen, cleared
        // to the top of its task.
        Intent notificationIntent = new Intent(this, MainScreenActivity.class);
        // Filled only for ride requests.
        Bundle bundle = new Bundle();
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The switch uses this local instance, which shadows the field.
        AppPreferences preferences = new AppPreferences(this);
        if (data.containsKey("type")) {
            String messageType = (String) data.get("type");
            switch (messageType) {
                case "ride_request":
                    bundle.putString("ride_id", (String) data.get("trip_id"));
                    bundle.putString("pickup_location", (String) data.get("pickup_location"));
                    bundle.putString("pickup_latitude", (String) data.get("pickup_latitude"));
                    bundle.putString("pickup_longitude", (String) data.get("pickup_longitude"));
                    bundle.putString("approx_fare", (String) data.get("fare"));
                    // A missing request_time_out defaults to "30"; the other fields are copied as
                    // given.
                    bundle.putString("request_time_out", data.containsKey("request_time_out") ? (String) data.get("request_time_out") : "30");
                    // Ride requests open the request screen directly, with no notification; a
                    // scheduled ride ("is_future" = "1") opens the future-ride one.
                    if ("1".equals(data.get("is_future")))
                        FutureNewRequestActivity.start(getBaseContext(), bundle);
                    else
                        NewRequestActivity.start(getBaseContext(), bundle);
                    break;
                case "ride_cancelled":
                    // A cancellation ends the trip flow locally: the new-request screen flag is
                    // turned off and the stored trip screen is cleared before anything is told.
                    preferences.setNewRequestScreen(false);
                    preferences.clearTripScreen();
                    Intent cancelTrip = new Intent("cancel_trip_broadcast");
                    cancelTrip.putExtra("message", body);
                    // An active app hears of it through a local broadcast that carries the
                    // message; otherwise a notification opening the main screen is posted instead.
                    if (YelowTaxiApp.getActive()) {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this);
                        localBroadcastManager.sendBroadcast(cancelTrip);
                    } else
                        showNotification(getApplicationContext(), body, getString(R.string.app_name), notificationIntent);
                    break;
                case "payment_done":
                    // The same local reset as for a cancellation.
                    preferences.setNewRequestScreen(false);
                    preferences.clearTripScreen();
                    // Unlike a cancellation, a payment posts the notification whether or not the
                    // app is active; the broadcast is added only when it is active.
                    if (YelowTaxiApp.getActive()) {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this);
                        localBroadcastManager.sendBroadcast(new Intent("payment_done_broadcast"));
                    }
                    showNotification(getApplicationContext(), body, title, notificationIntent);
                    break;
                case "trip_assigned":
                    // A dispatcher assigned a booking ("trip" = JSON of its Ride and User). An active
                    // app shows the assigned dialog and reloads the upcoming list; otherwise the
                    // notification opens that list.
                    if (YelowTaxiApp.getActive()) {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this);
                        Intent tripAssigned = new Intent("trip_assigned_broadcast");
                        tripAssigned.putExtra("trip", (String) data.get("trip"));
                        localBroadcastManager.sendBroadcast(tripAssigned);
                        localBroadcastManager.sendBroadcast(new Intent("trip_assigned_upcoming_screen_broadcast"));
                    } else {
                        // Replaces the main-screen default for this case only.
                        notificationIntent = new Intent(this, DispatcherUpcomingTripActivity.class);
                        notificationIntent.putExtra("isFromNotification", true);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        showNotification(getApplicationContext(), body, title, notificationIntent);
                    }
                    break;
                default:
                    // An unknown type gets a new main-screen intent flagged isFromPush, discarding
                    // the default built earlier.
                    notificationIntent = new Intent(this, MainScreenActivity.class);
                    Bundle bundl1 = new Bundle();
                    bundl1.putBoolean("isFromPush", true);
                    notificationIntent.putExtras(bundl1);

                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    showNotification(getApplicationContext(), body, title, notificationIntent);

                    break;
            }

        } else {
            // A message with no type gets the same isFromPush main-screen notification as an
            // unknown type.
            notificationIntent = new Intent(this, MainScreenActivity.class);
            Bundle bundl2 = new Bundle();
            bundl2.putBoolean("isFromPush", true);
            notificationIntent.putExtras(bundl2);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            showNotification(getApplicationContext(), body, title, notificationIntent);

        }
    }


}

/*
 * Posts a system notification for each message and keeps every posted message in a static list.
 * EnQueue just forwards to sendNotification. The notification opens MainActivity when tapped, and
 * its delete intent reaches MyBroadcastReceiver, which clears the list, so the list holds only
 * messages posted since the last dismissal.
 */
package com.norrolia.ihackyou.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.tutorials.MainActivity;

import java.util.ArrayList;

public class Notification {
    /**
     * Package-visible so MyBroadcastReceiver can clear it; it grows by one entry per sent message
     * until that receiver runs.
     */
    static ArrayList<String> notifications = new ArrayList<>();

    public static Boolean EnQueue(String msg, Context cxt) {

        sendNotification(msg, cxt);
        return true;
    }
    public static void sendNotification(String messageBody, Context cxt) {
        // A fixed ID means each new notification replaces the one still shown instead of adding a
        // second.
        int notificationID = 0xf7;
        Intent startIntent = startApplication(cxt).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once, and CLEAR_TOP closes any
        // activities stacked above an existing MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, 0, startIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(cxt)
                        .setSmallIcon(R.drawable.ic_code_white)
                        .setContentTitle("I Hack You")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(PendingIntent.getBroadcast(cxt, 0, new Intent(cxt, MyBroadcastReceiver.class), 0));

        notifications.add(messageBody);

        NotificationManager notificationManager = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    public static Intent startApplication(Context cxt) {
        return new Intent(cxt, MainActivity.class);
    }
}

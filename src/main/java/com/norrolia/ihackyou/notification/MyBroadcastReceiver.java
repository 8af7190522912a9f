/*
 * Empties the message list kept by Notification whenever its broadcast arrives, which Notification
 * arranges for when a notification is dismissed.
 */
package com.norrolia.ihackyou.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Clear the notifications arraylist.
        Notification.notifications.clear();
    }
}

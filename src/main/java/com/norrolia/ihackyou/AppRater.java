/*
 * Tracks launches in a private preferences file named apprater and shows a rating dialog once the
 * count reaches five, unless the user has opted out. app_launched must be called on each launch;
 * it increments and saves the count before it decides. The dialog's buttons share the editor from
 * app_launched: Rate opens the store and opts out, Later resets the count to zero, and No thanks
 * opts out.
 */
package com.norrolia.ihackyou;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts app launches and, after a few of them, asks the user to rate the app in the store.
 */
public class AppRater {

    /**
     * The launch number at which the dialog first appears. With a stored count of 4, this launch
     * makes it 5 and the dialog shows.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // An opted-out user is never counted or asked again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        editor.apply();

        // Every launch at or past the threshold shows the dialog again, until a button changes the
        // stored state.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, editor);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Rate I Hack You")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        editor.putBoolean("dontshowagain", true);
                        editor.apply();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the count again, so it asks after more launches.
                        editor.putLong("launch_count", 0);
                        editor.apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("dontshowagain", true);
                        editor.apply();
                    }
                })
                .show();
    }
}

/*
 * Static helpers the screens call: a connectivity check that gates the interstitial ad, and
 * builders for the outgoing intents for a tutorial request by mail, the store search and a text
 * share. The only shared state is the public server URL, and every intent helper starts its
 * activity straight from the Activity it is given.
 */
package com.norrolia.ihackyou.tutorials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shared helpers: the tutorials server URL, a network check, the interstitial ad and the mail,
 * store and share intents.
 */
public class Utilities {

    // The tutorials server on this machine; a run or test may change it.
    public static String UpdateLoadUrl = System.getProperty("ihackyou.server", "http://localhost:8080") + "/tutorials/";

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the lookup gives null, and so false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Builds a new ad object on every call; offline it returns without creating one.
     */
    public static void showInterstitials(Activity activity) {
        // Only tried while online.
        if (isNetworkConnected(activity)) {
            InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.show();
        }
    }

    public static void shareToGMail(Activity activity) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = {"support@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request a tutorial: I Hack You");
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Please add a tutorial on: ");
        activity.startActivity(emailIntent);
    }

    public static void moreApps(Activity activity) {
        // Opens the store's search for the publisher's apps through a market: URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:Example Publisher")));
    }

    public static void shareString(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapped in a chooser titled "Share via", unlike the mail intent, so a picker of target
        // apps is shown.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}

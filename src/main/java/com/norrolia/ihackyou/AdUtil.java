/*
 * Builds a fresh banner view for the given screen, starts its ad request, and swaps it into the
 * given frame in place of any earlier children.
 */
package com.norrolia.ihackyou;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads an extra ad into a placeholder frame of a screen.
 */
public class AdUtil {

    public void loadAppInstallAd(Activity activity, FrameLayout placeholder) {
        AdView adView = new AdView(activity);
        adView.loadAd(new AdRequest.Builder().build());
        // The new ad replaces whatever the placeholder held.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}

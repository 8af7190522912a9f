// Stands in for Google's ad SDK, which is not served here: no network, no content of its own.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad; it only keeps the request, and show does nothing.
 */
public class InterstitialAd {

    private Context context;
    private AdRequest request;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * The SDK's show opens a full-screen ad activity; here no activity starts.
     */
    public void show() {
    }
}

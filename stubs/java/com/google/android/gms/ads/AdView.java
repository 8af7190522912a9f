// Stands in for Google's ad SDK, which is not served here: no network, no content of its own.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner ad view; it only keeps the request it was given and shows nothing.
 */
public class AdView extends View {

    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        // The SDK's AdView reads attributes such as adSize and adUnitId from attrs; here they only
        // reach View.
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}

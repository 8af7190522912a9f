/*
 * Shows a full-screen loading screen, creates the shared Volley queue on a background thread and
 * then hands over to MainActivity with the same topic. MainActivity reads this queue from the
 * static field when it builds its adapter.
 */
package com.norrolia.ihackyou.tutorials;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.norrolia.ihackyou.R;

public class Min extends Activity {
    static RequestQueue mRequestQueue;
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Bundle extras = getIntent().getExtras();
        // Expects a Topic extra. With no extras at all, getExtras returns null and this line
        // throws.
        final String topic = extras.getString("Topic");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loadin_activity);
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The disk cache holds 1024 * 1024 bytes, one MiB, in the app's cache directory.
                // It is built on every run, even when the queue already exists.
                Cache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024);
                Network network = new BasicNetwork(new HurlStack());

                // A later opening reuses the queue already started instead of starting another.
                if (Min.mRequestQueue == null) {
                    Min.mRequestQueue = new RequestQueue(cache, network);
                    Min.mRequestQueue.start();
                }

                prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                if (Utilities.isNetworkConnected(Min.this)) {
                    prefs.getBoolean("FIRST_RUN", false);
                }
                // The topic is passed on unchanged. No transition animation plays, and finish
                // removes this screen so Back does not return to it.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtra("Topic", topic);
                startActivity(i);
                Min.this.overridePendingTransition(0, 0);
                finish();
            }
        };
        thread.start();
    }
}

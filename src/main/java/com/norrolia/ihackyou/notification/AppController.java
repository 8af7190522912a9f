/*
 * Registers itself as a static singleton when the application starts and builds one Volley request
 * queue on first use. Screens such as ChatActivity reach that queue through getInstance to send
 * requests. getInstance returns null until onCreate has run.
 */
package com.norrolia.ihackyou.notification;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application object; holds the app-wide Volley request queue.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once per process in onCreate, which runs before any activity, so screens can call
        // getInstance.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty tag falls back to the default one.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}

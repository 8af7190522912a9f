package com.norrolia.ihackyou.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background service that runs one fetch about a second after each start command.
 */
public class TutorialsAlerts extends Service {

    private static final String TAG = "WFAllerts";
    private static ServerMessages serverMessages;
    /**
     * indicates whether or not this service is running
     */
    private boolean isRunning;
    private static final AtomicBoolean IsPushRunning = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        Log.i(TAG, "Service onCreate");
        serverMessages = new ServerMessages();
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service onStartCommand");

        // Creating new thread for my service
        // ALWAYS write your long running tasks in a separate thread, to avoid
        // ANR
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    Thread.sleep(1000);
                    // Skips Start while another thread is inside it; the flag is tested and set in
                    // one step, and clears once Start returns, before any network reply arrives.
                    if (IsPushRunning.compareAndSet(false, true)) {
                        ServerMessages.Start(getApplicationContext());
                        IsPushRunning.set(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isRunning is false after onDestroy, so a thread outliving the service logs
                // nothing.
                if (isRunning) {
                    Log.i(TAG, "Service running");
                }
            }
        }).start();

        // Return START_STICKY - indicates that Android should restart the
        // service if it gets killed before finishing it's thread
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Service onBind");
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {

        isRunning = false;

        Log.i(TAG, "Service onDestroy");
    }
}

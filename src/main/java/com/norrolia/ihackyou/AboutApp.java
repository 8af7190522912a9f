/*
 * Fills the about screen's three text views once, in onCreate: the app name from resources, the
 * version read from the installed package's info, and a fixed description of the app's sections.
 */
package com.norrolia.ihackyou;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * About screen: the app's name, its version as the package gives it, and what the app holds.
 */
public class AboutApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        ((TextView) findViewById(R.id.aboutName)).setText(R.string.app_name);
        String version = "";
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; leave the version empty if not.
        }
        ((TextView) findViewById(R.id.aboutVersion)).setText("Version " + version);
        ((TextView) findViewById(R.id.aboutText)).setText("Security tips and tricks, top hackers, "
                + "concepts from beginner to expert, tutorials and a chat.");
    }
}

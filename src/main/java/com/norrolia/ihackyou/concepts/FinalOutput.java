/*
 * Shows one tip. The launching intent supplies a category, a position and a title; the category
 * picks one of three string arrays, and the entry at that position fills the description. On
 * create it also shows interstitials through Utilities. Only when a network connection is active
 * does it reveal the ad area, reserve room for it with bottom padding and load banner and
 * app-install ads. The options menu opens store pages, prefilled email drafts or an about screen.
 */
package com.norrolia.ihackyou.concepts;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrolia.ihackyou.AdUtil;
import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.tutorials.Utilities;

public class FinalOutput extends AppCompatActivity {

    int position;
    TextView titleView, desc;
    /**
     * Default of 30 slots, kept only when the category is none of the three known names.
     */
    String[] array = new String[30];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_output);
        Utilities.showInterstitials(this);

        init();
    }

    private void init() {
        // Precondition: the launching intent must carry the position, title and category extras.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        String title = bundle.getString("title");
        String category = bundle.getString("category");
        // These are separate if checks rather than else-if, but at most one can match because the
        // three category strings differ.
        if (category.equals("begin")) {
            array = getResources().getStringArray(R.array.beginarray);
        }
        if (category.equals("inter")) {
            array = getResources().getStringArray(R.array.interarray);
        }
        if (category.equals("expert")) {
            array = getResources().getStringArray(R.array.expertarray);
        }
        titleView = findViewById(R.id.tipstitle);
        desc = findViewById(R.id.tips);
        titleView.setText(title);
        // position indexes the chosen array, so it must be below that array's length.
        desc.setText(array[position]);

        // Admob Begin

        AdRequest adRequest = new AdRequest.Builder().build();
        RelativeLayout topR = findViewById(R.id.topLayout);
        RelativeLayout adR = findViewById(R.id.adRelative);
        // The ad area starts hidden and becomes visible only after the connectivity check passes,
        // so offline users see no empty slot.
        adR.setVisibility(View.INVISIBLE);
        float dp = 50;

        // Converts 50 dp to pixels, rounded to the nearest pixel: at density 2.0 this is
        // (int)(100.5) = 100 px, and at density 1.5 it is (int)(75.5) = 75 px.
        int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        if (isConnected()) {
            // Bottom padding of that height keeps the main content clear of the ad area shown
            // below it.
            topR.setPadding(0, 0, 0, px);
            AdView mAdView = findViewById(R.id.adView);
            adR.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
            AdUtil mAdUtil = new AdUtil();

            // A second, app-install ad is placed into the placeholder frame through AdUtil.
            mAdUtil.loadAppInstallAd(FinalOutput.this, findViewById(R.id.fl_adplaceholder));
        }
        // Admob End
    }

    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Counts as connected only when an active network exists that is both available and
        // connected; a null from getActiveNetworkInfo, as when no network is active, counts as
        // offline.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_moreapps) {
            // Opens a store search for the publisher's apps through the market URI scheme.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:Example Publisher")));
            return true;
        }
        if (id == R.id.action_report) {
            String subject = "Report BugV2.0: I Hack You";
            String message = "Report Bug.If possible attach a screenshot \n Thank You.";
            // ACTION_SEND with type text/plain lets the user pick any app that accepts plain text,
            // prefilled with the recipient, subject and body.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String aEmailList[] = {"support@mail.example"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);

            startActivity(emailIntent);
            return true;
        }
        if (id == R.id.action_contact) {
            // Same draft as the bug report, but with a contact subject and message.
            String subject = "Contact Us V2.0:I Hack You";
            String message = "Please share you queries and extra requirements. \n Thank You.";
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String aEmailList[] = {"support@mail.example"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);

            startActivity(emailIntent);
            return true;
        }
        if (id == R.id.action_aboutapp) {
            // Started by an action string rather than a class, so it resolves only if some
            // activity declares this action in its intent filter.
            Intent intent = new Intent("com.norrolia.ihackyou.AboutApp");
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_update) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.norrolia.ihackyou")));
            return true;
        }
        // Unhandled items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

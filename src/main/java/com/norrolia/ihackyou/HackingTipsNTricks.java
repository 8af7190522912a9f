/*
 * Shows six cards, each of which opens another screen by starting an intent built from an action
 * string, with a banner ad below that loads only when the device has a connected network. onCreate
 * sets up the card listeners first. It then hides the ad container and turns 50 dp of bottom
 * padding into pixels. If isConnected reports a live network, it applies that padding, shows the
 * container and loads the ad. The options menu can open a store page, start a plain-text email for
 * a bug report or a contact message, or open the about screen.
 */
package com.norrolia.ihackyou;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HackingTipsNTricks extends AppCompatActivity {

    /**
     * Each card is found by id in onCreate, so each id must exist in the layout set just before
     * it.
     */
    CardView cardTips, cardAndroid, cardIphone, cardWindows, cardGoogle, cardMac;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hacking_tips_ntricks);

        cardTips = findViewById(R.id.cardTipsNTricks);
        cardTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An action-string intent is matched against intent filters, so some activity must
                // declare exactly this action, or startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("com.norrolia.ihackyou.TipsNTricks");
                startActivity(intent);
            }
        });
        cardAndroid = findViewById(R.id.card_Android);
        cardAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.norrolia.ihackyou.AndroidTips");
                startActivity(intent);
            }
        });
        cardIphone = findViewById(R.id.card_Iphone);
        cardIphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.norrolia.ihackyou.IphoneTips");
                startActivity(intent);
            }
        });
        cardWindows = findViewById(R.id.card_Windows);
        cardWindows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.norrolia.ihackyou.WindowsTips");
                startActivity(intent);
            }
        });
        cardGoogle = findViewById(R.id.card_Google);
        cardGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.norrolia.ihackyou.GoogleTips");
                startActivity(intent);
            }
        });
        cardMac = findViewById(R.id.card_Mac);
        cardMac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.norrolia.ihackyou.MacTips");
                startActivity(intent);
            }
        });



        // Create an ad request; the ad is only shown when a network is available.

        AdRequest adRequest = new AdRequest.Builder().build();
        RelativeLayout topR = findViewById(R.id.topLayout);
        RelativeLayout adR = findViewById(R.id.adRelative);
        // The container starts hidden. INVISIBLE still keeps its layout space, unlike GONE, and it
        // becomes VISIBLE below only when a network is found.
        adR.setVisibility(View.INVISIBLE);
        Resources r = getResources();
        // Converts 50 dp to pixels and rounds to the nearest pixel by adding 0.5 before
        // truncating. For example, density 0.75 gives 37.5, then 38.0, so ix is 38; density 2.0
        // gives 100.
        float px = 50 * r.getDisplayMetrics().density;
        int ix = (int) (px + 0.5f);

        // The padding, the visibility and the ad load all depend on this one check at creation. A
        // network that comes up later has no effect here until onCreate runs again.
        if(isConnected()) {
            topR.setPadding(0,0,0,ix);
            AdView mAdView = findViewById(R.id.adView);
            adR.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }
    }
    /**
     * Returns true only when there is an active network that reports both available and connected.
     * getActiveNetworkInfo yields null when there is no default network, and the null check turns
     * that into false.
     */
    public boolean isConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo net = cm.getActiveNetworkInfo();

        if (net!=null && net.isAvailable() && net.isConnected()) {

            return true;

        } else {

            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. Unhandled items go to the
        // default implementation.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_moreapps) {

            // An ACTION_VIEW intent with a market: URI needs an installed app that handles that
            // scheme to show the search.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
            startActivity(intent);

        }
        else if(id == R.id.action_report) {
            // EXTRA_EMAIL expects an array of recipient strings, so the single address is wrapped
            // in a one-element array. The text/plain type lets any app that can send plain text
            // offer itself.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String aEmailList[] = {"support@mail.example"};

            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report BugV2.0: I Hack You");
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Report Bug.If possible attach a screenshot \n Thank You.");
            startActivity(emailIntent);
        }
        else if(id == R.id.action_contact) {

            // Uses the same recipient and type as the report branch; only the subject and body
            // differ.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String aEmailList[] = {"support@mail.example"};

            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us V2.0:I Hack You");
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Please share you queries and extra requirements. \n Thank You.");
            startActivity(emailIntent);
        }
        else if (id == R.id.action_aboutapp) {
            Intent intent = new Intent("com.norrolia.ihackyou.AboutApp");
            startActivity(intent);
        }
        else if(id == R.id.action_update) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing of this app's own package.
            intent.setData(Uri.parse("market://details?id=com.norrolia.ihackyou"));
            startActivity(intent);
        }
        else {
            return super.onOptionsItemSelected(item);
        }

        // Each matched branch falls through to here and reports the item as handled, so the
        // default handling is skipped.
        return true;
    }
}

/*
 * Lists the titles from the secure_title string array. A tap starts TipsOutput with the row index,
 * stored under a section key, and the section name. A banner ad container is hidden at start and
 * shown with 50 dp of bottom padding and a loaded ad only when a connected network is present
 * during onCreate. The options menu shared with the other screens opens store pages, prepares bug
 * report or contact emails, or opens the about screen.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SecureTips extends AppCompatActivity {


    ArrayAdapter<String> adapter;
    ListView list;
    /**
     * Records the most recently tapped row before TipsOutput is started.
     */
    int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_tips);
        // The row order comes from this array, so a tapped position equals the title's index in
        // it.
        String[] titles = getResources().getStringArray(R.array.secure_title);
        list = findViewById(R.id.list);
        adapter = new ArrayAdapter<>(this, R.layout.list_single, R.id.txt, titles);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                // An explicit intent by class, so it resolves without any intent filter on
                // TipsOutput.
                Intent myIntent = new Intent(view.getContext(), TipsOutput.class);
                // The index is keyed by "Secure", and the same word goes under "Eng", so the
                // section name matches the key holding the position.
                myIntent.putExtra("Secure", position);
                myIntent.putExtra("Eng", "Secure");
                startActivity(myIntent);
            }
        });


// Create an ad request; the ad is only shown when a network is available.

        AdRequest adRequest = new AdRequest.Builder().build();
        RelativeLayout topR = findViewById(R.id.topLayout);
        RelativeLayout adR = findViewById(R.id.adRelative);
        // The container starts hidden but keeps its space, and becomes VISIBLE only if the check
        // below passes.
        adR.setVisibility(View.INVISIBLE);
        Resources r = getResources();
        // 50 dp in pixels, rounded to nearest. At density 2.625 this is 131.25, and adding 0.5
        // gives 131.75, which truncates to 131.
        float px = 50 * r.getDisplayMetrics().density;
        int ix = (int) (px + 0.5f);

        // Evaluated once at creation. A false result leaves no padding change, the container
        // hidden and no ad request sent.
        if(isConnected()) {
            topR.setPadding(0,0,0,ix);
            AdView mAdView = findViewById(R.id.adView);
            adR.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then yields null,
     * and also when the network is not both available and connected.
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. Unhandled items go to the
        // default implementation.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_moreapps) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
            startActivity(intent);

        }
        else if(id == R.id.action_report) {
            // EXTRA_EMAIL takes a String array, so the one recipient is wrapped in an array. The
            // text/plain type picks apps that send plain text.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            String aEmailList[] = {"support@mail.example"};

            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report BugV2.0: I Hack You");
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Report Bug.If possible attach a screenshot \n Thank You.");
            startActivity(emailIntent);
        }
        else if(id == R.id.action_contact) {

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
            intent.setData(Uri.parse("market://details?id=com.norrolia.ihackyou"));
            startActivity(intent);
        }
        else {
            // Unmatched item ids are passed to the superclass handler, and its result is returned.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
}

/*
 * Lists Windows tip titles from the windows_title string array and opens TipsOutput for the tapped
 * row, passing its position and a category tag. It also shows a bottom banner only when online,
 * and offers the same overflow menu actions as TopHackersOP through identical isConnected, menu
 * inflation and item handling code.
 */
package com.norrolia.ihackyou;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WindowsTips extends AppCompatActivity {
    ListView list;
    ArrayAdapter<String> adapter;
    /**
     * Last tapped position; the click listener writes it, but the launch itself uses the
     * listener's position argument.
     */
    int pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_windows_tips);

        // Gets the titles of the windows_title string array
        String[] titles = getResources().getStringArray(R.array.windows_title);

        // Gets the list view specified with the id list
        list = findViewById(R.id.list);


        // array adapter use to fill the list view with objects from the given string array
        adapter = new ArrayAdapter<>(this, R.layout.list_single, R.id.txt, titles);

        // The adapter binds each title string into the txt view of a list_single row, so row
        // position i shows title i.
        list.setAdapter(adapter);

        // Sets an item click listener for ListView
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Stores the clicked position
                pos = position;

                // Index passed as extra to the output activity: TipsOutput

                Intent myIntent = new Intent(view.getContext(), TipsOutput.class);
                // The row position goes under the "Windows" key and the string "Windows" under
                // "Eng". The position follows the order of windows_title, so reordering that array
                // changes which tip each row opens.
                myIntent.putExtra("Windows", position);
                myIntent.putExtra("Eng", "Windows");
                startActivity(myIntent);

            }
        });


        // Sets up the banner view in the bottom of the app: identifies the RelativeLayout associations and the AD objects
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        RelativeLayout topR = findViewById(R.id.topLayout);
        RelativeLayout adR = findViewById(R.id.adRelative);
        // The banner strip starts hidden and is shown only in the connected branch; unlike
        // TopHackersOP, only the banner is loaded here, with no app-install ad.
        adR.setVisibility(View.INVISIBLE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dp = 50f;
        // 50dp rounded to whole pixels; for example, density 3.0 gives 150.5, which the cast turns
        // into 150.
        int fpixels = (int) (metrics.density * dp + 0.5f);

        // Checked once at creation; if a connection appears later, the banner is not loaded until
        // the activity is created again.
        if (isConnected()) {
            topR.setPadding(0, 0, 0, fpixels);

            AdView mAdView = findViewById(R.id.adView);
            adR.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }
    }

    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when no network is active, which the first test in the condition below guards
        // against.
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net != null && net.isAvailable() && net.isConnected()) {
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
        int id = item.getItemId();

        if (id == R.id.action_moreapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Sample Apps Studio"));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_report) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            String[] aEmailList = {"support@mail.example"};
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Report BugV2.0: I Hack You");
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Report Bug.If possible attach a screenshot \n Thank You.");

            startActivity(emailIntent);

            return true;
        } else if (id == R.id.action_contact) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            String[] aEmailList = {"support@mail.example"};
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact Us V2.0:I Hack You");
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please share you queries and extra requirements. \n Thank You.");

            startActivity(emailIntent);
            return true;
        } else if (id == R.id.action_aboutapp) {
            Intent intent = new Intent("com.norrolia.ihackyou.AboutApp");
            startActivity(intent);
            return true;
        } else if (id == R.id.action_update) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.norrolia.ihackyou"));
            startActivity(intent);
            return true;
        }
        // Ids not matched above go to the base class.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lists the titles in the trickstipslist string array, and a tap opens TipsOutput with the
 * category "Tips" under "Eng" and the row index under "Tips". TipsOutput reads trickstipslist,
 * tipsdesc and its tnt image table at that index, so all three must keep the same order. The
 * banner ad and its 50dp bottom padding are applied only if a connection is found in onCreate. The
 * options menu gives the same store, email and about actions as the other list screens.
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

public class TipsNTricks extends AppCompatActivity {

    ListView list;
    ArrayAdapter<String> adapter;
    /**
     * Index of the row tapped last, set by the click listener.
     */
    public int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_ntricks);
        String[] titles=getResources().getStringArray(R.array.trickstipslist);

        list=findViewById(R.id.list);

        // Binds each title to the txt view of a list_single row, so the list position is the same
        // as the array index.
        adapter=new ArrayAdapter<String>(this, R.layout.list_single,R.id.txt,titles);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                pos=position;
                Intent myIntent = new Intent(view.getContext(), TipsOutput.class);
                // TipsOutput reads this index under the "Tips" key when "Eng" is "Tips"; for
                // example, tapping row 3 shows trickstipslist[3], tipsdesc[3] and the tnt4 image.
                myIntent.putExtra("Tips", position);
                myIntent.putExtra("Eng", "Tips");
                startActivity(myIntent);
            }

        });
        AdRequest  adRequest = new AdRequest.Builder().build();
        RelativeLayout topR=findViewById(R.id.topLayout);
        RelativeLayout adR=findViewById(R.id.adRelative);
        // Starts hidden so that no ad space is shown when there is no connection; INVISIBLE views
        // still keep their layout space.
        adR.setVisibility(View.INVISIBLE);
        // Reserve 50dp at the bottom for the banner ad
        Resources r = this.getResources();
        float density = r.getDisplayMetrics().density;
        // 50dp in pixels, rounded to the nearest pixel: density 3.0 gives (int)(150.5) = 150px.
        int bottomPadding=(int) (density*50 + 0.5f);
        // The padding and the ad request happen together, so the list only leaves room at the
        // bottom when the banner is actually loaded.
        if (isConnected()){
            topR.setPadding(0,0,0, bottomPadding);
            AdView  mAdView = findViewById(R.id.adView);
            adR.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * A missing active network (null) or one that is not both available and connected gives false.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        return (net != null && net.isAvailable() && net.isConnected());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // True makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Handled items return true; anything else reaches the superclass call at the end.
        if (id == R.id.action_moreapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Example Developer"));
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_report) {

            // A plain-text send intent with the recipient, subject and body prefilled, left for
            // the user's chosen app to send.
            Intent emailIntent=new Intent(Intent.ACTION_SEND);
            String aEmailList[] = { "support@developer.example" };
            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report BugV2.0: I Hack You");

            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_TEXT, "Report Bug." +
                    "If possible attach a screenshot" +
                    " \n Thank You.");
            startActivity(emailIntent);
            return true;
        }
        else if (id == R.id.action_contact) {

            Intent emailIntent=new Intent(Intent.ACTION_SEND);
            String aEmailList[] = { "support@developer.example" };
            emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us V2.0:I Hack You");

            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please share you queries and extra requirements. \n Thank You.");
            startActivity(emailIntent);
            return true;
        }
        else if (id == R.id.action_aboutapp) {
            // This implicit intent is resolved by its action name, not by a class reference.
            Intent intent =new Intent("com.norrolia.ihackyou.AboutApp");
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_update) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.norrolia.ihackyou"));
            startActivity(intent);
            return true;
        }
        // Any other item id is left to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }
}

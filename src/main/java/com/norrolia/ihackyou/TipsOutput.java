/*
 * Shows one tip chosen by two intent extras: "Eng" names the category, and the extra named after
 * that category gives the index into that category's title and description string arrays. For the
 * Tips, Iphone, Google and Mac categories the same index also picks an image from a local drawable
 * table, while the other categories use one fixed image. onCreate sets the layout, asks Utilities
 * to show interstitials, and then runs init, which fills the views and, only when online, loads
 * the banner and an app-install ad into fl_adplaceholder. The options menu gives the same store,
 * email and about actions as the list screens.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrolia.ihackyou.tutorials.Utilities;

public class TipsOutput extends AppCompatActivity {

    /**
     * Image at the top of the tip, set in init from a category table or a fixed drawable.
     */
    ImageView image;
    TextView desc,titleView;
    /**
     * ex starts at -1 and is set from intValue, the index read from the intent; both are used to
     * index title and description.
     */
    int  ex=-1,intValue;
    /**
     * category holds the "Eng" extra; title and description are the string arrays of the chosen
     * category, loaded in init.
     */
    String category,title[],description[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips_output);
        // Called before init, so whatever Utilities does here happens before the tip views are
        // filled.
        Utilities.showInterstitials(this);
        init();
    }

    /**
     * Reads the category and index, picks the string arrays and image for that category, fills the
     * title and description views, and then sets up the ads only if a connection is found.
     */
    private void init() {
        Intent mIntent=getIntent();
        // Must be one of the eight category names tested below; the branches compare with equals,
        // so the match is case-sensitive.
        category=getIntent().getExtras().getString("Eng");

        // Drawable table for "Tips", indexed by list position: 50 entries, where tnt fills slot 0
        // and also the last slot 49, and tnt2 to tnt49 fill slots 1 to 48.
        Integer[] tnt = {
                R.drawable.tnt,
                R.drawable.tnt2,
                R.drawable.tnt3,
                R.drawable.tnt4,
                R.drawable.tnt5,
                R.drawable.tnt6,
                R.drawable.tnt7,
                R.drawable.tnt8,
                R.drawable.tnt9,
                R.drawable.tnt10,
                R.drawable.tnt11,
                R.drawable.tnt12,
                R.drawable.tnt13,
                R.drawable.tnt14,
                R.drawable.tnt15,
                R.drawable.tnt16,
                R.drawable.tnt17,
                R.drawable.tnt18,
                R.drawable.tnt19,
                R.drawable.tnt20,
                R.drawable.tnt21,
                R.drawable.tnt22,
                R.drawable.tnt23,
                R.drawable.tnt24,
                R.drawable.tnt25,
                R.drawable.tnt26,
                R.drawable.tnt27,
                R.drawable.tnt28,
                R.drawable.tnt29,
                R.drawable.tnt30,
                R.drawable.tnt31,
                R.drawable.tnt32,
                R.drawable.tnt33,
                R.drawable.tnt34,
                R.drawable.tnt35,
                R.drawable.tnt36,
                R.drawable.tnt37,
                R.drawable.tnt38,
                R.drawable.tnt39,
                R.drawable.tnt40,
                R.drawable.tnt41,
                R.drawable.tnt42,
                R.drawable.tnt43,
                R.drawable.tnt44,
                R.drawable.tnt45,
                R.drawable.tnt46,
                R.drawable.tnt47,
                R.drawable.tnt48,
                R.drawable.tnt49,
                R.drawable.tnt,
        };

        // Drawable table for "Iphone" with 19 entries, it1min to it19min, so only indexes 0 to 18
        // have an image.
        Integer[] iphone = {
                R.drawable.it1min,
                R.drawable.it2min,
                R.drawable.it3min,
                R.drawable.it4min,
                R.drawable.it5min,
                R.drawable.it6min,
                R.drawable.it7min,
                R.drawable.it8min,
                R.drawable.it9min,
                R.drawable.it10min,
                R.drawable.it11min,
                R.drawable.it12min,
                R.drawable.it13min,
                R.drawable.it14min,
                R.drawable.it15min,
                R.drawable.it16min,
                R.drawable.it17min,
                R.drawable.it18min,
                R.drawable.it19min
        };

        // Drawable table for "Google" with 13 entries; slots 1, 6 and 11 all use gtricks, and the
        // others use their numbered image.
        Integer[] google = {
                R.drawable.google1,
                R.drawable.gtricks,
                R.drawable.google3,
                R.drawable.google4,
                R.drawable.google5,
                R.drawable.google6,
                R.drawable.gtricks,
                R.drawable.google8,
                R.drawable.google9,
                R.drawable.google10,
                R.drawable.google11,
                R.drawable.gtricks,
                R.drawable.google13
        };

        // Drawable table for "Mac" with 50 entries; numbered images sit at their own slot (mac25
        // at index 24), and the other slots reuse the plain mac drawable.
        Integer[] mac = {
                R.drawable.mac1,
                R.drawable.mac2,
                R.drawable.mac3,
                R.drawable.mac4,
                R.drawable.mac5,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac9,
                R.drawable.mac10,
                R.drawable.mac11,
                R.drawable.mac12,
                R.drawable.mac13,
                R.drawable.mac,
                R.drawable.mac15,
                R.drawable.mac16,
                R.drawable.mac17,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac25,
                R.drawable.mac26,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac32,
                R.drawable.mac33,
                R.drawable.mac,
                R.drawable.mac35,
                R.drawable.mac36,
                R.drawable.mac37,
                R.drawable.mac38,
                R.drawable.mac39,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac42,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac,
                R.drawable.mac47,
                R.drawable.mac,
                R.drawable.mac49,
                R.drawable.mac,
        };

        image=findViewById(R.id.TipsImage);


        // Each branch loads the titles and descriptions for its category and reads the index under
        // a key with the same name as the category, falling back to 25 if that key is missing.
        if (category != null && category.equals("Tips")) {
            title = getResources().getStringArray(R.array.trickstipslist);
            description = getResources().getStringArray(R.array.tipsdesc);
            intValue = mIntent.getIntExtra("Tips", 25);
            // The index must be below the table length: for "Tips" the range is 0 to 49, so
            // position 0 gives tnt and position 48 gives tnt49.
            image.setImageResource(tnt[intValue]);
        }else if (category != null && category.equals("Android")) {
            title = getResources().getStringArray(R.array.android_title);
            description = getResources().getStringArray(R.array.android_desc);
            intValue = mIntent.getIntExtra("Android", 25);
            // Android tips all share one fixed image, so the index is used only for the text.
            image.setImageResource(R.drawable.hackicon);
        }else if (category != null && category.equals("Iphone")) {
            title = getResources().getStringArray(R.array.iphone_title);
            description = getResources().getStringArray(R.array.iphone_desc);
            intValue = mIntent.getIntExtra("Iphone", 25);
            // Only indexes 0 to 18 fit the 19-entry iphone table.
            image.setImageResource(iphone[intValue]);
        }else if (category != null && category.equals("Google")) {
            title = getResources().getStringArray(R.array.google_title);
            description = getResources().getStringArray(R.array.google_desc);
            intValue = mIntent.getIntExtra("Google", 25);
            // Valid for indexes 0 to 12; for example, position 6 shows gtricks.
            image.setImageResource(google[intValue]);
        }else if (category != null && category.equals("Stay")) {
            title = getResources().getStringArray(R.array.stay_title);
            description = getResources().getStringArray(R.array.stay_desc);
            intValue = mIntent.getIntExtra("Stay", 25);
            // Stay tips use one fixed image whatever the index.
            image.setImageResource(R.drawable.anonymous);
        }
        else if (category != null && category.equals("Windows")) {
            title = getResources().getStringArray(R.array.windows_title);
            description = getResources().getStringArray(R.array.windows_desc);
            intValue = mIntent.getIntExtra("Windows", 25);
            // Windows, like Android, uses one fixed image.
            image.setImageResource(R.drawable.hackicon);
        }else if (category != null && category.equals("Mac")) {
            title = getResources().getStringArray(R.array.mac_title);
            description = getResources().getStringArray(R.array.mac_desc);
            intValue = mIntent.getIntExtra("Mac", 25);
            // Valid for indexes 0 to 49; for example, position 8 shows mac9 and position 5 shows
            // the plain mac image.
            image.setImageResource(mac[intValue]);
        }else if (category != null && category.equals("Secure")) {
            title = getResources().getStringArray(R.array.secure_title);
            description = getResources().getStringArray(R.array.secure_desc);
            intValue = mIntent.getIntExtra("Secure", 25);
            // Secure tips use one fixed image.
            image.setImageResource(R.drawable.protect);
        }

        // ex keeps the chosen index, and the text lookups below use it.
        ex=intValue;

        titleView=findViewById(R.id.tipstitle);
        desc=findViewById(R.id.tips);

        // The title and the description come from two separate arrays, so both must have an entry
        // at the same index for the text to match.
        titleView.setText(title[ex]);
        desc.setText(description[ex]);

        AdRequest  adRequest = new AdRequest.Builder().build();
        RelativeLayout topR=findViewById(R.id.topLayout);
        RelativeLayout adR=findViewById(R.id.adRelative);
        // Hidden until a connection is confirmed; an INVISIBLE container still keeps its layout
        // space.
        adR.setVisibility(View.INVISIBLE);
        // Reserve 50dp at the bottom for the banner ad
        Resources r = this.getResources();
        float density = r.getDisplayMetrics().density;
        // 50dp in pixels, rounded to the nearest pixel: density 2.0 gives (int)(100.5) = 100px.
        int bottomPadding=(int) (density*50 + 0.5f);
        if (isConnected()){
            topR.setPadding(0,0,0, bottomPadding);
            AdView  mAdView = findViewById(R.id.adView);
            adR.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
            // The app-install ad is requested only on this connected path, and it gets the
            // activity and its placeholder view.
            AdUtil adUtil = new AdUtil();
            adUtil.loadAppInstallAd(TipsOutput.this, findViewById(R.id.fl_adplaceholder));
        }
    }

    /**
     * True only when an active network exists and is both available and connected; a null result
     * means there is no default network.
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
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Handled ids return true; others reach the superclass call.
        if (id == R.id.action_moreapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Example Developer"));
            startActivity(intent);
            return true;
        }
        else if (id == R.id.action_report) {

            // Prefilled plain-text email for bug reports; the chosen app sends it.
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
            // Resolved by its action string, not by a class reference.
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
        // Unhandled items are passed to AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }
}

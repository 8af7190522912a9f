/*
 * Robolectric tests that open the tip, top hacker and concept detail screens, either by tapping a
 * row of their list or by building the intent directly, and check titles, texts, images, menu
 * intents and the ad area. The tips helper shows what the tip output screen expects: the intent
 * names a category key under "Eng" and stores the row index under that same key. The last test
 * switches the shadowed connectivity to check that the ad space appears only while a network is
 * active.
 */
package com.norrolia.ihackyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolia.ihackyou.concepts.FinalOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The tip, top hacker and concept screens: rows open their detail, texts, menu and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Images are compared by the resource id their drawable was created from.
     */
    private static int image(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.TipsImage)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a row of a list screen and returns the intent it started. */
    private static Intent tapRow(Activity a, int row) {
        ListView list = (ListView) a.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The looper is not idled first, so only intents started directly inside the click handler
        // are seen.
        return shadowOf(a).getNextStartedActivity();
    }

    private static TipsOutput tips(String eng, int index) {
        // E.g. tips("Stay", 1) puts 1 under "Stay" and "Stay" under "Eng", so the screen reads
        // index 1 of the stay arrays.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TipsOutput.class)
                .putExtra(eng, index).putExtra("Eng", eng);
        return Robolectric.buildActivity(TipsOutput.class, i).setup().get();
    }

    @Test
    public void tipRowOpensTipsOutputWithTitleTextAndImage() {
        Intent i = tapRow(Robolectric.buildActivity(IphoneTips.class).setup().get(), 2);
        TipsOutput out = Robolectric.buildActivity(TipsOutput.class, i).setup().get();
        String[] t = out.getResources().getStringArray(R.array.iphone_title);
        String[] d = out.getResources().getStringArray(R.array.iphone_desc);
        assertEquals(t[2], text(out, R.id.tipstitle));
        assertEquals(d[2], text(out, R.id.tips));
        // Row 2 of the iPhone list must show entry 2 of both iPhone arrays and its own image.
        assertEquals(R.drawable.it3min, image(out));
    }

    @Test
    public void tipsOutputReadsIndexUnderCategoryKey() {
        TipsOutput stay = tips("Stay", 1);
        assertEquals(stay.getResources().getStringArray(R.array.stay_title)[1], text(stay, R.id.tipstitle));
        assertEquals(R.drawable.anonymous, image(stay));
        TipsOutput secure = tips("Secure", 3);
        assertEquals(secure.getResources().getStringArray(R.array.secure_desc)[3], text(secure, R.id.tips));
        assertEquals(R.drawable.protect, image(secure));
        // Each category brings its own image, e.g. "Tips" at index 5 shows tnt6.
        assertEquals(R.drawable.tnt6, image(tips("Tips", 5)));
    }

    @Test
    public void topHackerRowOpensPersonPage() {
        Intent i = tapRow(Robolectric.buildActivity(TopHackers.class).setup().get(), 9);
        TopHackersOP op = Robolectric.buildActivity(TopHackersOP.class, i).setup().get();
        assertEquals("Rafael Nunez", text(op, R.id.hacktitle));
        assertTrue(text(op, R.id.hacktext).startsWith("Rafael Nunez, a.k.a. RaFa"));
        String detail = text(op, R.id.hackdetail);
        assertTrue(detail.startsWith("RaFa also figured in the book"));
        // The detail must be plain text, with no raw string resource markup left in it.
        assertFalse(detail.contains("<string"));
    }

    @Test
    public void finalOutputShowsCategoryTextAtPosition() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FinalOutput.class)
                .putExtra("position", 1).putExtra("title", "Hashing").putExtra("category", "inter");
        FinalOutput out = Robolectric.buildActivity(FinalOutput.class, i).setup().get();
        assertEquals("Hashing", text(out, R.id.tipstitle));
        assertEquals(out.getResources().getStringArray(R.array.interarray)[1], text(out, R.id.tips));
    }

    @Test
    public void optionsMenuItemsSendTheirIntents() {
        IphoneTips a = Robolectric.buildActivity(IphoneTips.class).setup().get();
        int[] ids = {R.id.action_moreapps, R.id.action_update, R.id.action_report, R.id.action_contact, R.id.action_aboutapp};
        Intent[] sent = new Intent[ids.length];
        for (int k = 0; k < ids.length; k++) {
            // Each item must report itself handled and start an activity; the intents are kept in
            // the same order as the ids.
            assertTrue(a.onOptionsItemSelected(new RoboMenuItem(ids[k])));
            sent[k] = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, sent[0].getAction());
        assertTrue(sent[0].getDataString().startsWith("market://search"));
        // The update item opens this package's store page, while the more-apps item opens a store
        // search.
        assertEquals("market://details?id=com.norrolia.ihackyou", sent[1].getDataString());
        for (int k = 2; k <= 3; k++) {
            assertEquals(Intent.ACTION_SEND, sent[k].getAction());
            assertEquals(1, sent[k].getStringArrayExtra(Intent.EXTRA_EMAIL).length);
            assertTrue(sent[k].getStringExtra(Intent.EXTRA_SUBJECT).contains("I Hack You"));
        }
        // About is started through an action named after the AboutApp class.
        assertEquals("com.norrolia.ihackyou.AboutApp", sent[4].getAction());
    }

    @Test
    public void adsShowOnlyWhenOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The current network is saved so the online half can restore it; null stands for no
        // active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        TipsOutput off = tips("Iphone", 0);
        assertEquals(View.INVISIBLE, off.findViewById(R.id.adRelative).getVisibility());
        assertEquals(0, off.findViewById(R.id.topLayout).getPaddingBottom());
        assertEquals(0, ((FrameLayout) off.findViewById(R.id.fl_adplaceholder)).getChildCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        TipsOutput on = tips("Iphone", 0);
        // 50 dp in pixels, rounded: at density 1.0 this is 50, and at 1.5 it is 75.
        int px = (int) (50 * on.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(View.VISIBLE, on.findViewById(R.id.adRelative).getVisibility());
        assertEquals(px, on.findViewById(R.id.topLayout).getPaddingBottom());
        // Online, the ad area shows, the top layout is padded by that height, and one ad view
        // fills the placeholder.
        assertEquals(1, ((FrameLayout) on.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }
}

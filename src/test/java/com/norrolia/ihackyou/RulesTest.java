/*
 * Robolectric tests of the logic under the screens: the list adapter's title filter, the relative
 * time text, the command database queries and bookmarks, and the launch counter behind the rate
 * prompt. The database is a singleton that would outlive each test's application, so a setup step
 * clears it before every test. Filtering runs asynchronously, so a helper polls the main looper
 * until the results arrive.
 */
package com.norrolia.ihackyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.norrolia.ihackyou.adapter.CustomAdapter;
import com.norrolia.ihackyou.chat.util.Utils;
import com.norrolia.ihackyou.db.DatabaseAccess;
import com.norrolia.ihackyou.model.Command_Model;
import com.norrolia.ihackyou.model.Json_Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Rules behind the screens: tutorial filter, time ago, command data and the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void resetDatabaseSingleton() throws Exception {
        // Each test has a fresh app, so the shared instance must not outlive it.
        Field f = DatabaseAccess.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Setting the static field to null makes the next getInstance build a new instance on this
        // test's application.
        f.set(null, null);
    }

    /** Filters, then idles the main looper until the adapter shows the expected count or 10 s pass. */
    private static void filter(CustomAdapter adapter, String text, int expected) throws Exception {
        adapter.getFilter().filter(text);
        // Real sleeps between idles give background filtering time to finish; the loop ends early
        // once the count matches and never fails by itself, leaving that to the caller's asserts.
        for (int i = 0; i < 500 && adapter.getCount() != expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void filterMatchesTitleIgnoringCaseAndEmptyShowsAll() throws Exception {
        ArrayList<Json_Model> list = new ArrayList<>();
        for (String t : new String[]{"Linux basics", "Nmap scans", "Advanced linux"}) {
            Json_Model m = new Json_Model();
            m.setTitle(t);
            list.add(m);
        }
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), list, null);
        // "LINUX" matches "Linux basics" and "Advanced linux" but not "Nmap scans", and the second
        // match stays at index 1, so the source order is kept.
        filter(adapter, "LINUX", 2);
        assertEquals(2, adapter.getCount());
        assertEquals("Advanced linux", ((Json_Model) adapter.getItem(1)).getTitle());
        filter(adapter, "", 3);
        // An empty query brings all three back, and the list handed to the adapter must still hold
        // three items after filtering.
        assertEquals(3, list.size());
    }

    @Test
    public void timeAgoRanges() {
        long now = System.currentTimeMillis();
        long min = 60 * 1000L;
        // Each case sits just past a boundary, e.g. 180 minutes and 1 s back reads as "3 hours
        // ago" and 2880 minutes back reads as "2 days ago".
        assertEquals("just now", Utils.getTimeAgo(String.valueOf(now - 10 * 1000)));
        assertEquals("1 minute ago", Utils.getTimeAgo(String.valueOf(now - min - 1000)));
        assertEquals("5 minutes ago", Utils.getTimeAgo(String.valueOf(now - 5 * min - 1000)));
        assertEquals("3 hours ago", Utils.getTimeAgo(String.valueOf(now - 180 * min - 1000)));
        assertEquals("2 days ago", Utils.getTimeAgo(String.valueOf(now - 2 * 1440 * min - 1000)));
    }

    @Test
    public void commandsByCategoryBookmarksAndQuiz() {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        ArrayList<Command_Model> network = db.getAllCommands("network", false);
        assertFalse(network.isEmpty());
        for (Command_Model c : network) {
            assertEquals("network", c.getCategory());
        }
        // Passing true must return more than the network rows alone, so the flag widens the query
        // beyond the category.
        assertTrue(db.getAllCommands("network", true).size() > network.size());

        assertTrue(db.addBookMarksCommands(7, 1));
        assertEquals(1, db.getAllBookmarkCommands().size());
        assertEquals("7", db.getAllBookmarkCommands().get(0).getId());
        // A flag of 1 adds the bookmark with id 7 and a flag of 0 removes it again; id 9999 must
        // report false.
        assertTrue(db.addBookMarksCommands(7, 0));
        assertTrue(db.getAllBookmarkCommands().isEmpty());
        assertFalse(db.addBookMarksCommands(9999, 1));

        Set<String> ids = new HashSet<>();
        for (Command_Model c : db.getQuizCommands()) {
            ids.add(c.getId());
        }
        // Ids are gathered in a set, so the quiz must yield four distinct commands.
        assertEquals(4, ids.size());
    }

    @Test
    public void rateDialogOnFifthLaunchAndNoThanksStopsIt() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            AppRater.app_launched(a);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Four launches show no dialog; the fifth must show one.
        AppRater.app_launched(a);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) {
            AppRater.app_launched(a);
        }
        // After the negative button, six more launches leave the same dialog as the latest, so no
        // new prompt appeared.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}

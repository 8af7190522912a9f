/*
 * Runs the tutorial screens (MainActivity, the Min splash and DetailsActivity), the
 * TutorialsAlerts service and the notification under Robolectric, with tutorials fetched from a
 * local HTTP server. setUp clears the DatabaseAccess singleton and points Utilities.UpdateLoadUrl
 * at the server's /tutorials/ path. sync opens the Linux topic and waits until the first-run fetch
 * has stored every tutorial; most tests call it first so that the list, bookmark and search checks
 * have rows to work on. waitFor replaces fixed delays by polling a condition while idling the main
 * looper. Menu actions, shares and mail are checked through the intents Robolectric records.
 */
package com.norrolia.ihackyou.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.db.DatabaseAccess;
import com.norrolia.ihackyou.model.Command_Model;
import com.norrolia.ihackyou.model.Json_Model;
import com.norrolia.ihackyou.notification.AppController;
import com.norrolia.ihackyou.notification.TutorialsAlerts;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    private HttpServer server;
    /**
     * The Robolectric application for the current test, used for the database, the notification
     * manager and the shares started from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The static instance field is cleared through reflection so that getInstance builds a new
        // DatabaseAccess on this test's application, instead of reusing one left by an earlier
        // test.
        Field f = DatabaseAccess.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        server = StandInServer.start(0, Paths.get("stubs/server/tutorials.json"));
        // The trailing slash matters: the app appends an id, and the server returns every tutorial
        // whose id is that number or more.
        Utilities.UpdateLoadUrl = "http://localhost:" + server.getAddress().getPort() + "/tutorials/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * This polls up to 200 times at 50 ms intervals, about 10 s, and then returns a final check so
     * callers can assert on the result.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private MainActivity open(String topic) {
        Intent i = new Intent(app, MainActivity.class).putExtra("Topic", topic);
        // The Topic extra selects which stored tutorials the list shows.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Idling runs the work that setup posted to the main looper before the caller inspects
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private DatabaseAccess db() {
        return DatabaseAccess.getInstance(app);
    }

    /** The first-run fetch of a nearly empty database, done when all five tutorials are stored. */
    private MainActivity sync() throws Exception {
        MainActivity a = open("Linux");
        // The helper waits on the database's last stored id rather than on the screen.
        assertTrue(waitFor(() -> db().getLastId() == 6));
        return a;
    }

    private static ListView list(MainActivity a) {
        return (ListView) a.findViewById(R.id.listviewTutorials);
    }

    private static String title(MainActivity a, int row) {
        // The list adapter holds Json_Model items, so rows are read from the model rather than
        // from views.
        return ((Json_Model) list(a).getAdapter().getItem(row)).getTitle();
    }

    private static void menu(MainActivity a, int id) {
        // This calls the handler directly with the toolbar's menu item, which relies on setup
        // having inflated the menu onto the toolbar.
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id));
    }

    private static String sharedText(Context c) {
        // Each call takes the next recorded start, which is the chooser intent; the share intent
        // itself is carried in its EXTRA_INTENT.
        Intent chooser = shadowOf((android.app.Application) c).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private List<android.app.Notification> posted() {
        // This returns every notification posted so far, and is used both to detect that a fetch
        // finished and to read the notification's text.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void firstRunAndSwipeFetchStoreOnceAndNotifyFirstTitle() throws Exception {
        MainActivity a = sync();
        assertEquals("Swipe down to update tutorials", ShadowToast.getTextOfLatestToast());
        assertEquals(3, db().getAlltutorials("Linux").size());
        assertEquals(2, db().getAlltutorials("Windows").size());
        assertEquals("Navigating the file system",
                posted().get(0).extras.getString(android.app.Notification.EXTRA_TEXT));

        // Swipe down: the fetch asks for ids after the last stored one, so nothing is added.
        AtomicInteger finished = new AtomicInteger();
        // The refresh adds no rows, so there is no database change to poll for. Counting finished
        // Volley requests shows when the fetch is done, and because the listener is added after
        // sync, the first-run requests are not counted.
        AppController.getInstance().getRequestQueue().addRequestEventListener((r, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished.incrementAndGet();
        });
        // The listener is held in the private field mListener, so reflection fetches it and
        // onRefresh() stands in for the swipe gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefresh))).onRefresh();
        assertTrue(waitFor(() -> finished.get() == 1));
        // The counts are unchanged, so the refresh stored no duplicates.
        assertEquals(3, db().getAlltutorials("Linux").size());
        assertEquals(2, db().getAlltutorials("Windows").size());
    }

    @Test
    public void splashOpensTopicListNewestFirstOrNoContent() throws Exception {
        sync();
        Min splash = Robolectric.buildActivity(Min.class, new Intent(app, Min.class).putExtra("Topic", "Linux")).setup().get();
        // The splash finishes itself. The MainActivity is then built from the intent the splash
        // started, so the Topic extra passes through it.
        assertTrue(waitFor(splash::isFinishing));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(3, list(a).getCount());
        // Rows run newest first: the first stored title "Navigating the file system" comes last,
        // at row 2.
        assertEquals("Checking open ports", title(a, 0));
        assertEquals("Navigating the file system", title(a, 2));
        assertEquals(View.GONE, a.findViewById(R.id.noContent_linear).getVisibility());

        // There are no tutorials stored for "Android", so the empty view shows and the list is
        // hidden.
        MainActivity none = open("Android");
        assertEquals(View.VISIBLE, none.findViewById(R.id.noContent_linear).getVisibility());
        assertEquals(View.GONE, list(none).getVisibility());
    }

    @Test
    public void alertsServiceFetchesTutorials() throws Exception {
        // The service is started directly with flags 0 and start id 1. It fetches on its own, and
        // the first posted notification marks when its data is stored.
        Robolectric.buildService(TutorialsAlerts.class).create().startCommand(0, 1);
        assertTrue(waitFor(() -> !posted().isEmpty()));
        assertEquals(3, db().getAlltutorials("Linux").size());
    }

    @Test
    public void detailsBookmarkIsListedUnderBookmarksAndLongPressShares() throws Exception {
        MainActivity empty = sync();
        menu(empty, R.id.bookmark);
        // Before any bookmark exists, the bookmark view shows this empty text.
        assertEquals("No bookmarks Added", ((TextView) empty.findViewById(R.id.noContent_text)).getText().toString());

        MainActivity a = open("Linux");
        // Position 1 is the middle row in newest-first order, the chmod tutorial.
        list(a).performItemClick(null, 1, 1);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        DetailsActivity d = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        assertEquals("File permissions with chmod", ((TextView) d.findViewById(R.id.detailsTitle)).getText().toString());
        d.findViewById(R.id.detailsBookmark).performClick();

        // Selecting the bookmark menu again on the first activity reloads from the database, so it
        // now lists the bookmark added in the details screen.
        menu(empty, R.id.bookmark);
        assertEquals(View.GONE, empty.findViewById(R.id.noContent_linear).getVisibility());
        assertEquals(1, list(empty).getCount());
        assertEquals("File permissions with chmod", title(empty, 0));

        list(a).getOnItemLongClickListener().onItemLongClick(list(a), null, 0, 0);
        // Row 0 is the newest Linux tutorial, and its share text starts with its title.
        assertTrue(sharedText(app).startsWith("Title: Checking open ports"));
    }

    private static SearchView search(MainActivity a) {
        return (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void searchViewFiltersRows() throws Exception {
        sync();
        MainActivity a = open("Linux");
        // The upper-case query still matches the lower-case title, so the filter ignores case. The
        // result is awaited because filtering may not finish synchronously.
        search(a).setQuery("CHMOD", false);
        assertTrue(waitFor(() -> list(a).getCount() == 1));
        assertEquals("File permissions with chmod", title(a, 0));

        // A topic with no rows has no adapter to filter; typing leaves its empty view showing.
        MainActivity none = open("Android");
        search(none).setQuery("chmod", false);
        // The empty view stays visible after typing.
        assertEquals(View.VISIBLE, none.findViewById(R.id.noContent_linear).getVisibility());
    }

    @Test
    public void dismissingTheNotificationClearsKeptList() throws Exception {
        sync();
        // The class is looked up by name and its static notifications field read through
        // reflection.
        Field f = Class.forName("com.norrolia.ihackyou.notification.Notification").getDeclaredField("notifications");
        f.setAccessible(true);
        // This is the list object itself, not a copy, so the later isEmpty() check shows that it
        // was cleared in place.
        List<?> kept = (List<?>) f.get(null);
        assertTrue(kept.contains("Navigating the file system"));
        // Sending the delete intent acts as if the user dismissed the notification, and idling
        // delivers it.
        posted().get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.isEmpty());
    }

    @Test
    public void menuSendsMailStoreAndShareIntents() throws Exception {
        MainActivity a = open("Linux");
        menu(a, R.id.req_tutorials);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The first recipient of the mail intent is checked against a fixed address.
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        menu(a, R.id.more_app);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://"));
        menu(a, R.id.share_app);
        assertEquals("Linux commands and tutorials: ", sharedText(app));
    }

    @Test
    public void commandDialogBookmarksUndoesAndShares() throws Exception {
        MainActivity a = open("Linux");
        // The test takes the first command the database returns for this query. Its string id is
        // parsed because alertOneButton takes an int.
        Command_Model ls = db().getAllCommands("file", false).get(0);
        int id = Integer.parseInt(ls.getId());
        a.alertOneButton(ls.getName(), ls.getDescription(), id, ls.getName());
        // The neutral button bookmarks the command. The idle lets the resulting snackbar appear
        // before its action is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ls.getName(), db().getAllBookmarkCommands().get(0).getName());
        // The snackbar's action, found by the design library's id, undoes the bookmark and removes
        // it.
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(db().getAllBookmarkCommands().isEmpty());

        a.alertOneButton(ls.getName(), ls.getDescription(), id, ls.getName());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button shares the command's name and description in this fixed format.
        assertEquals("Command name: " + ls.getName() + "\n\nDescription: " + ls.getDescription(), sharedText(app));
    }
}

/*
 * Drives the app headlessly: it starts the launcher activity, prints what each screen shows and
 * replays scripted taps, following every intent that stays in the app. run keeps the current
 * screen and a stack of earlier ones for Back. launch builds and settles an activity and passes
 * over splash screens that finish themselves. settle runs started services and drains the main
 * looper, while show and print walk the view tree. tap, type, tapMenu and search find targets by
 * their text, trying the showing dialog or screen first and the options menu after.
 */
package com.norrolia.ihackyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command, not a test: starts the launcher activity the manifest names, prints each
 * screen, and taps the texts of the system property "taps" (';'-separated) in turn; "Back"
 * returns to the screen before (or cancels a showing dialog) and "type TEXT" types into the
 * screen's text field, or else into its menu's search view. While a dialog shows, taps go to it.
 * Services that the app starts are created and given their start command. Run with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="Top Hackers;Kevin Mitnick"
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Screens left by a forward move, newest on top; Back pops one, and a splash that finished
     * itself is never pushed.
     */
    private final Deque<Activity> back = new ArrayDeque<>();
    /**
     * How many notifications have been printed already, so each settle prints only the ones posted
     * since.
     */
    private int notified;

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Only this package's launcher activity is resolved, and its class name is set so the
        // intent becomes explicit, which launch needs.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Activity screen = launch(main.setClassName(app, launcher.activityInfo.name));
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) continue;
            System.out.println("\n> tap \"" + tap.trim() + "\"");
            Dialog dialog = dialog();
            // Back with no dialog and an empty stack is not special: it falls through and is
            // tapped as plain text.
            if (tap.trim().equals("Back") && (dialog != null || !back.isEmpty())) {
                if (dialog != null) {
                    dialog.cancel();
                    settle(screen);
                } else {
                    screen = back.pop();
                }
                show(screen);
                continue;
            }
            // While a dialog shows, every lookup starts in its window, so views of the screen
            // behind it can't be tapped.
            View front = (dialog != null ? dialog.getWindow() : screen.getWindow()).getDecorView();
            if (tap.trim().startsWith("type ")) {
                // A text field wins over the menu's search view, and while a dialog shows the menu
                // is never tried; either failure ends the run.
                if (!type(front, tap.trim().substring(5)) && (dialog != null || !search(screen, tap.trim().substring(5)))) {
                    System.out.println("No text field here.");
                    return;
                }
                settle(screen);
                show(screen);
                continue;
            }
            if (!tap(front, tap.trim()) && (dialog != null || !tapMenu(screen, tap.trim()))) {
                System.out.println("No visible \"" + tap.trim() + "\" here.");
                return;
            }
            settle(screen);
            // No new activity means the tap changed the current screen in place, so that screen is
            // printed again.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                show(screen);
                continue;
            }
            ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
            // An implicit intent answered by this app's own activity is made explicit so it can be
            // launched; e.g. an action-only tip card intent gets its screen's class.
            if (next.getComponent() == null && to != null && app.getPackageName().equals(to.activityInfo.packageName)) {
                next.setClassName(app, to.activityInfo.name);
            }
            // Anything still without a component, or naming another package, such as the mail or
            // store intents, is printed with its extras and ends the run.
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.println("Leaves the app: action " + next.getAction() + ", data " + next.getData()
                        + ", type " + next.getType());
                Bundle extras = next.getExtras();
                for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
                    Object v = extras.get(key);
                    System.out.println("  extra " + key + " = " + (v instanceof Object[] ? Arrays.toString((Object[]) v) : v));
                }
                return;
            }
            // The current screen is stacked before the next one replaces it, so Back can return to
            // it.
            back.push(screen);
            screen = launch(next);
        }
    }

    /**
     * Runs the services the app started, lets the screen's posted work and network replies arrive,
     * then prints toasts and notifications.
     */
    @SuppressWarnings("unchecked")
    private void settle(Activity a) throws Exception {
        // Drains the queue of started services, building each with create and then one start
        // command (flags 0, start id 1); a service that another one starts meanwhile is picked up
        // by the same loop.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("Service started: " + s.getComponent().getClassName());
            Robolectric.buildService((Class<? extends Service>) Class.forName(s.getComponent().getClassName()), s)
                    .create().startCommand(0, 1);
        }
        // At most 30 rounds of 50 ms, 1.5 s in all, with real sleep so background threads can post
        // their replies; a finishing activity ends the wait early.
        for (int i = 0; i < 30 && !a.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
            // Only the latest toast is printed, and it is then cleared so the next settle won't
            // repeat it.
            ShadowToast.reset();
        }
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notified < all.size(); notified++) {
            System.out.println("  [notification] " + all.get(notified).extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        settle(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        // A splash that finishes itself hands on to the screen it started.
        if (a.isFinishing() && next != null) {
            System.out.println("== " + c.getSimpleName() + " (splash)");
            // The recursion follows a chain of splashes; a splash is neither shown in full nor
            // stacked for Back.
            return launch(next);
        }
        show(a);
        return a;
    }

    private void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + ": " + a.getTitle());
        print(a.getWindow().getDecorView());
        Menu menu = menu(a);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  [menu] " + menu.getItem(i).getTitle());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** The dialog that shows over the screen, if any. */
    private Dialog dialog() {
        // Only the most recent dialog counts, and only while it shows; a dismissed one reads as
        // none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Prints the visible texts under v; a list prints all of its rows. */
    private void print(View v) {
        // Hidden and gone views are skipped along with everything under them.
        if (v.getVisibility() != View.VISIBLE) return;
        // Lists are checked before the plain ViewGroup case, since they are ViewGroups too and
        // would otherwise print only their attached children.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // A fresh holder is created and bound for every item, so rows scrolled off screen
                // print as well.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                System.out.println("  [row " + i + "] " + texts(row.itemView));
            }
        } else if (v instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Each row comes from getView with no recycled view, so a ten-item list prints
                // rows 0 to 9 whatever fits on screen.
                System.out.println("  [row " + i + "] " + texts(adapter.getView(i, null, (AdapterView<?>) v)));
            }
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Types text into the first visible text field. */
    private boolean type(View v, String text) {
        // Depth-first, so the first visible EditText in tree order receives the whole text,
        // replacing what it held.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (type(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The texts a list row shows. */
    private List<String> texts(View v) {
        List<String> found = new ArrayList<>();
        if (v instanceof TextView) {
            found.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return found;
    }

    /** Clicks the visible list row or view (or its clickable ancestor) showing text. */
    private boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        // List rows are built fresh and matched on the exact text of any TextView in them; the
        // click passes the position as the row id.
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).contains(text)) {
                    list.performItemClick(row, i, i);
                    return true;
                }
            }
        } else if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() && c.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * The options menu: that of the toolbar the screen set as its action bar, else the one the
     * activity fills.
     */
    private Menu menu(Activity a) {
        Menu menu = toolbarMenu(a.findViewById(android.R.id.content));
        if (menu != null) return menu;
        menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The menu of a toolbar under v that the activity filled, as the action bar it was set as. */
    private Menu toolbarMenu(View v) {
        // An empty toolbar menu yields null, so the search goes on and menu falls back to the
        // activity's own menu.
        if (v instanceof Toolbar) return ((Toolbar) v).getMenu().size() > 0 ? ((Toolbar) v).getMenu() : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Menu found = toolbarMenu(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private boolean tapMenu(Activity a, String title) {
        Menu menu = menu(a);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                // Identity with the toolbar's menu decides the route: its items dispatch through
                // the toolbar's callbacks, while a built menu attached to nothing needs
                // onOptionsItemSelected called directly.
                if (menu == toolbarMenu(a.findViewById(android.R.id.content))) {
                    menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                } else {
                    a.onOptionsItemSelected(menu.getItem(i));
                }
                return true;
            }
        }
        return false;
    }

    /** Expands the menu's search view and sets text as its query. */
    private boolean search(Activity a, String text) {
        Menu menu = menu(a);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getActionView() instanceof SearchView) {
                // The view is expanded before the query is set, and the query is not submitted, so
                // only text-change listeners react.
                item.expandActionView();
                ((SearchView) item.getActionView()).setQuery(text, false);
                return true;
            }
        }
        return false;
    }
}

package com.norrolia.ihackyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command, not a test: starts the launcher activity the manifest names, prints each
 * screen, and taps the texts of the system property "taps" (';'-separated) in turn; "Back"
 * returns to the screen before and "type TEXT" types into the screen's text field. Run with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="Top Hackers;Kevin Mitnick"
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Activity> back = new ArrayDeque<>();
    private int notified;

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Activity screen = launch(main.setClassName(app, launcher.activityInfo.name));
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("Service started: " + s.getComponent().getClassName());
        }
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) continue;
            System.out.println("\n> tap \"" + tap.trim() + "\"");
            if (tap.trim().equals("Back") && !back.isEmpty()) {
                screen = back.pop();
                show(screen);
                continue;
            }
            if (tap.trim().startsWith("type ")) {
                type(screen.getWindow().getDecorView(), tap.trim().substring(5));
                continue;
            }
            if (!tap(screen.getWindow().getDecorView(), tap.trim()) && !tapMenu(screen, tap.trim())) {
                System.out.println("No visible \"" + tap.trim() + "\" here.");
                return;
            }
            settle(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                show(screen);
                continue;
            }
            ResolveInfo to = app.getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() == null && to != null && app.getPackageName().equals(to.activityInfo.packageName)) {
                next.setClassName(app, to.activityInfo.name);
            }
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
            back.push(screen);
            screen = launch(next);
        }
    }

    /** Lets the screen's posted work and network replies arrive, then prints toasts and notifications. */
    private void settle(Activity a) throws InterruptedException {
        for (int i = 0; i < 30 && !a.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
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
    }

    /** Prints the visible texts under v; a list prints all of its rows. */
    private void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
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

    /** The options menu as the activity fills it. */
    private Menu menu(Activity a) {
        Menu menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    private boolean tapMenu(Activity a, String title) {
        Menu menu = menu(a);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                a.onOptionsItemSelected(menu.getItem(i));
                return true;
            }
        }
        return false;
    }
}

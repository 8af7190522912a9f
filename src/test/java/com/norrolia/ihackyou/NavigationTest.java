/*
 * Robolectric tests that drive real screens as a user would, by clicking cards, list rows and menu
 * items, and then check which activity each started intent reaches and what the opened screen
 * shows. Each check follows one path: start an activity with setup, act on it, idle the main
 * looper, read the next started intent and, where content matters, start the target activity with
 * that intent. Action-only intents are resolved through the package manager, so the manifest's
 * intent filters are checked as well.
 */
package com.norrolia.ihackyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolia.ihackyou.chat.ui.ChatActivity;
import com.norrolia.ihackyou.concepts.ConceptsList;
import com.norrolia.ihackyou.concepts.FinalOutput;
import com.norrolia.ihackyou.notification.TutorialsAlerts;
import com.norrolia.ihackyou.tutorials.Min;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Navigation between the app's screens: launcher, tip categories, tip lists, concepts, about.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /**
     * setup runs the lifecycle through resume, so views and adapters exist when this returns.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent next(Activity a) {
        // Click handlers may post work, so the looper is idled first to let that work run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps the list row at pos as a user does and returns the started intent. */
    private static Intent tapRow(Activity a, int pos) {
        ListView list = a.findViewById(R.id.list);
        // A fresh row view from the adapter stands in for the clicked child, and the position also
        // serves as the row id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return next(a);
    }

    /** The activity class an intent reaches: its component, else what its action resolves to. */
    private String target(Intent intent) {
        // An explicit intent names its class; an action-only one is resolved through the manifest,
        // e.g. a card intent with no component yields the tip screen registered for its action.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsOpenTheirTipScreensByAction() {
        Activity a = start(HackingTipsNTricks.class, null);
        int[] cards = {R.id.cardTipsNTricks, R.id.card_Android, R.id.card_Iphone,
                R.id.card_Windows, R.id.card_Google, R.id.card_Mac};
        Class<?>[] screens = {TipsNTricks.class, AndroidTips.class, IphoneTips.class,
                WindowsTips.class, GoogleTips.class, MacTips.class};
        for (int i = 0; i < cards.length; i++) {
            a.findViewById(cards[i]).performClick();
            Intent intent = next(a);
            // Cards and screens pair by index; a null component shows that each card starts its
            // screen by action, not by class.
            assertEquals(null, intent.getComponent());
            assertEquals(screens[i].getName(), target(intent));
        }
    }

    @Test
    public void androidAndGoogleRowsOpenTheirTip() {
        // Row 2 of the Android list must open the tip output on entry 2 of both the title and the
        // description arrays.
        Activity out = start(TipsOutput.class, tapRow(start(AndroidTips.class, null), 2));
        assertEquals(res.getStringArray(R.array.android_title)[2], text(out, R.id.tipstitle));
        assertEquals(res.getStringArray(R.array.android_desc)[2], text(out, R.id.tips));

        out = start(TipsOutput.class, tapRow(start(GoogleTips.class, null), 1));
        assertEquals(res.getStringArray(R.array.google_title)[1], text(out, R.id.tipstitle));
        assertEquals(res.getStringArray(R.array.google_desc)[1], text(out, R.id.tips));
        ImageView image = out.findViewById(R.id.TipsImage);
        // The Google tip also carries its own image, checked by the drawable resource it was
        // created from.
        assertEquals(R.drawable.gtricks, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutMenuItemOpensAboutAppWithVersion() {
        Activity a = start(GoogleTips.class, null);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_aboutapp));
        Intent intent = next(a);
        assertEquals(AboutApp.class.getName(), target(intent));
        Activity about = start(AboutApp.class, intent);
        assertEquals("I Hack You", text(about, R.id.aboutName));
        assertEquals("Version 2.0", text(about, R.id.aboutVersion));
    }

    @Test
    public void launcherRowsOpenSectionsAndAlertsServiceStarts() {
        Activity home = start(Home.class, null);
        // Starting the launcher screen on its own must start the alerts service.
        assertEquals(TutorialsAlerts.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Class<?>[] screens = {HackingTipsNTricks.class, TopHackers.class, StayAnonymus.class,
                SecureTips.class, Min.class, Min.class, ConceptsList.class, ConceptsList.class,
                ConceptsList.class, ChatActivity.class};
        String[] extras = {null, null, null, null, "Linux", "Windows", "begin", "inter", "expert",
                null};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = tapRow(home, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Rows 0 to 5 carry their extra under "Topic" and the rest under "category"; e.g. row
            // 4 opens Min with Topic "Linux", row 7 opens ConceptsList with category "inter", and
            // rows with no extra expect null.
            assertEquals(extras[i], intent.getStringExtra(i < 6 ? "Topic" : "category"));
        }
    }

    @Test
    public void conceptRowOpensFinalOutputWithItsText() {
        Intent level = new Intent(app, ConceptsList.class).putExtra("category", "inter");
        // The concepts list starts on the "inter" level, so row 3 must open entry 3 of the inter
        // arrays.
        Activity out = start(FinalOutput.class, tapRow(start(ConceptsList.class, level), 3));
        assertEquals(res.getStringArray(R.array.inter_title)[3], text(out, R.id.tipstitle));
        assertEquals(res.getStringArray(R.array.interarray)[3], text(out, R.id.tips));
    }
}

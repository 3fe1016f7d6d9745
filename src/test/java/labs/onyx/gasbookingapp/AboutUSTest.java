/*
 * Robolectric tests for the About screen. They drive it through real clicks and menu items, then
 * check view visibility, the animation objects set on views, and the intents recorded by the
 * shadow application. Each test builds a new activity, and intents are read in the order they were
 * started, so each check must take its own intent. Dialogs are found through ShadowAlertDialog,
 * and idle from TestHelper is called after dialog buttons so any work they post has run before the
 * checks.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.assertStorePage;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUSTest {

    /**
     * setup runs create, start, postCreate, resume and visible, so click handlers are attached
     * before the tests touch views.
     */
    private static AboutUS open() {
        return Robolectric.buildActivity(AboutUS.class).setup().get();
    }

    /**
     * Each call takes the oldest started intent not yet read, or returns null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsVersionFromPackage() {
        // The expected text is Version followed by the version name that the test build's package
        // reports.
        AboutUS activity = open();
        assertEquals("Version 1.0",
                ((TextView) activity.findViewById(R.id.textViewAppVersion)).getText().toString());
    }

    @Test
    public void tilesOpenAppInfoAndTextPanels() {
        AboutUS activity = open();
        View appInfo = activity.findViewById(R.id.LinearLayoutAppInfo);
        View scroll = activity.findViewById(R.id.scrollViewAppInfo);
        appInfo.performClick();
        assertEquals(View.VISIBLE, scroll.getVisibility());
        // getAnimation returns the last animation set on the view, so assertSame proves the
        // activity's own shared instance was used.
        assertSame(activity.slideInAnim, scroll.getAnimation());
        assertSame(activity.buttonAnim, appInfo.getAnimation());

        int[] tiles = {R.id.LinearLayoutPrivacyPolicy, R.id.LinearLayoutTermsAndConditions,
                R.id.LinearLayoutCredits, R.id.LinearLayoutDisclaimer};
        int[] texts = {R.string.about_privacy_policy, R.string.about_terms,
                R.string.about_credits, R.string.about_disclaimer};
        View panel = activity.findViewById(R.id.relativeLayoutShowInfo);
        TextView info = activity.findViewById(R.id.textViewShowInfo);
        // The arrays are parallel: tiles[i] must show texts[i]. For example, index 2 is Credits
        // with about_credits.
        for (int i = 0; i < tiles.length; i++) {
            // The panel is reset to GONE each round, so VISIBLE proves this tile's click opened it
            // again.
            panel.setVisibility(View.GONE);
            View tile = activity.findViewById(tiles[i]);
            tile.performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(activity.getString(texts[i]), info.getText().toString());
            assertSame(activity.slideInAnim, panel.getAnimation());
            assertSame(activity.buttonAnim, tile.getAnimation());
        }
    }

    @Test
    public void supportFeatureAndIssueStartMailIntents() {
        AboutUS activity = open();
        // views[i] pairs with subjects[i]; for example, buttonFeature must give the subject
        // Feature Request: Gas Booking.
        int[] views = {R.id.imageViewSupport, R.id.buttonFeature, R.id.buttonIssue};
        String[] subjects = {"Support", "Feature Request", "Report Issue"};
        for (int i = 0; i < views.length; i++) {
            View view = activity.findViewById(views[i]);
            view.performClick();
            assertSame(activity.buttonAnim, view.getAnimation());
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The mail intent itself sits inside the chooser under EXTRA_INTENT.
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The data is a bare mailto:, so no recipient is filled in beforehand.
            assertEquals("mailto:", mail.getDataString());
            assertEquals(subjects[i] + ": Gas Booking", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    /**
     * Lets one scenario run through either the back key or the toolbar's home item.
     */
    private static void press(AboutUS activity, boolean up) {
        if (up) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
        } else {
            activity.onBackPressed();
        }
    }

    /** Opens both panels, then presses three times: info panel, app-info panel, then leave. */
    private static void closesInOrder(boolean up) {
        AboutUS activity = open();
        View scroll = activity.findViewById(R.id.scrollViewAppInfo);
        View panel = activity.findViewById(R.id.relativeLayoutShowInfo);
        // App info is opened before Credits, so both panels are open and the closing order can be
        // checked.
        activity.findViewById(R.id.LinearLayoutAppInfo).performClick();
        activity.findViewById(R.id.LinearLayoutCredits).performClick();
        press(activity, up);
        // Closing leaves panels INVISIBLE rather than GONE, which is what these asserts fix in
        // place.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, scroll.getVisibility());
        press(activity, up);
        assertEquals(View.INVISIBLE, scroll.getVisibility());
        // The activity must not finish yet; only the third press leaves.
        assertFalse(activity.isFinishing());
        press(activity, up);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndUpCloseInfoPanelThenAppInfoThenLeave() {
        // Both variants run in one test. Each call builds its own activity, so no state carries
        // over between them.
        closesInOrder(false);
        closesInOrder(true);
    }

    @Test
    public void rateItemShowsDialogRateNowOpensStoreLaterCloses() {
        AboutUS activity = open();
        // clickMenuItem goes through the activity's options handling, the same as a real tap on
        // the item.
        shadowOf(activity).clickMenuItem(R.id.rate_us_bar);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Did you like the app?", String.valueOf(shadowOf(dialog).getTitle()));
        // The positive button must start an intent that assertStorePage accepts; idle lets any
        // work it posted run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertStorePage(nextStarted());

        shadowOf(activity).clickMenuItem(R.id.rate_us_bar);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must only close: no intent is started and the activity stays open.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareItemOpensChooserWithShareText() {
        AboutUS activity = open();
        shadowOf(activity).clickMenuItem(R.id.Share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's title and the ACTION_SEND intent inside it are checked separately.
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Gas Booking", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start and end of the text are fixed: Gas Booking App, a blank line, then
        // anything, then a blank line and the share_normal string. The middle is not checked.
        assertTrue(text.startsWith("Gas Booking App\n\n"));
        assertTrue(text.endsWith("\n\n" + activity.getString(R.string.share_normal)));
    }
}

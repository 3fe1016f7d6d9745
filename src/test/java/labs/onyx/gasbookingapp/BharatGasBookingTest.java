/*
 * Robolectric tests for BharatGasBooking covering the toolbar title, the banner, the three
 * navigation buttons, the rewarded unlock, and leaving through the rate and share prompts. Each
 * test builds the activity from an intent carrying gas_name. Tests that need the screen unlocked
 * set ShowLock to false in MyPrefGBAOnyxLabs before building it. Ads are found as views and
 * dialogs by their text through TestHelper.find, and idle runs queued work such as ad load
 * replies.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.find;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static labs.onyx.gasbookingapp.TestHelper.storeCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BharatGasBookingTest {

    /**
     * The shared application, whose preferences and queue of started intents are what the tests
     * inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller before any lifecycle step, so each test chooses between setup and a
     * step-by-step create, start and resume.
     */
    private ActivityController<BharatGasBooking> build(String gasName) {
        Intent intent = new Intent(app, BharatGasBooking.class).putExtra("gas_name", gasName);
        return Robolectric.buildActivity(BharatGasBooking.class, intent);
    }


    @Test
    public void titleFollowsGasNameAndBannerLoads() {
        BharatGasBooking activity = build("HP").setup().get();
        // idle lets the banner's load finish before the view is searched for the text Ad.
        idle();

        // The title is the gas name followed by Gas Booking; for example, HP gives HP Gas Booking.
        assertEquals("HP Gas Booking", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(find(activity.findViewById(R.id.adView), "Ad"));
    }

    @Test
    public void callSmsAndRegisterOpenTheirScreensWhenUnlocked() {
        // commit writes synchronously, so the flag is stored before the activity is built.
        app.getSharedPreferences("MyPrefGBAOnyxLabs", 0).edit().putBoolean("ShowLock", false).commit();
        BharatGasBooking activity = build("Bharat").setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.unlock).getVisibility());
        assertTrue(activity.switchButton.isEnabled());

        activity.findViewById(R.id.bt_call).performClick();
        // Intents are taken in click order, so the call intent comes first.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectState.class.getName(), call.getComponent().getClassName());
        assertEquals("Bharat", call.getStringExtra("gas_name"));

        activity.findViewById(R.id.bt_sms).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectState.class.getName(), sms.getComponent().getClassName());
        // The SMS button uses the same SelectState screen, told apart only by the _SMS suffix.
        assertEquals("Bharat_SMS", sms.getStringExtra("gas_name"));

        // switchButton starts the registration screen, and it is enabled here because the lock is
        // off.
        activity.switchButton.performClick();
        Intent reg = shadowOf(app).getNextStartedActivity();
        assertEquals(BharatGasRegistration.class.getName(), reg.getComponent().getClassName());
        assertEquals("Bharat", reg.getStringExtra("gas_name"));
    }

    @Test
    public void rewardedAdUnlocksRegistration() {
        BharatGasBooking activity = build("Bharat").setup().get();
        idle();
        View lock = activity.findViewById(R.id.unlock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertFalse(activity.switchButton.isEnabled());

        activity.findViewById(R.id.relativeLayoutUnlockNow).performClick();
        // The rewarded ad appears as a dialog. Tapping its Close text and then idling is what
        // delivers the reward, as the checks below show.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        find(ad.getWindow().getDecorView(), "Close").performClick();
        idle();

        SharedPreferences prefs = app.getSharedPreferences("MyPrefGBAOnyxLabs", 0);
        // The default of true means a missing key would fail, so false here proves the reward
        // wrote the flag.
        assertFalse(prefs.getBoolean("ShowLock", true));
        assertEquals(View.GONE, lock.getVisibility());
        assertTrue(activity.switchButton.isEnabled());
    }

    @Test
    public void unlockBeforeTheAdLoadsToastsAndReloads() {
        // The activity is resumed step by step instead of with setup, so the test can step in
        // before the first load reply is delivered.
        BharatGasBooking activity = build("Bharat").create().start().resume().get();
        // The first load never answers: its pending reply is dropped.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        assertFalse(activity.rewardedAd.isLoaded());

        activity.findViewById(R.id.relativeLayoutUnlockNow).performClick();
        assertEquals("Ad is not ready yet, please try again in a moment.", ShadowToast.getTextOfLatestToast());
        // No dialog means the click took the not-ready branch instead of showing an ad.
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        // After idling, the reload started by the click has completed.
        assertTrue(activity.rewardedAd.isLoaded());
    }

    @Test
    public void backAndMenuGoThroughTheRatePrompt() {
        // Two earlier exits counted: the next one is the third, which shows the share prompt.
        storeCount(2);
        BharatGasBooking activity = build("Bharat").setup().get();

        // With the count stored as 2, this back press is caught by the Share prompt and the
        // activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Share", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.rate_us_bar);
        assertEquals("Did you like the app?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());

        // Home, sent through onOptionsItemSelected with a RoboMenuItem, finishes at once. The
        // count goes from 2 to 4, once for the back press and once for this exit, while the rate
        // item leaves it unchanged.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(4, app.getSharedPreferences("MyPrefGBA", 0).getInt("count", 0));
    }
}

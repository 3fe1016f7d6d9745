/*
 * Robolectric tests for the GasBooking screen. They cover the title taken from gas_name and the
 * call, SMS and registration buttons. They also cover the rewarded-ad lock, which depends on
 * ShowLock in MyPrefGBAOnyxLabs, and the exit prompts, which are driven by count, showshare and
 * showrateus in MyPrefGBA. Shared preferences persist across activities reopened within a test,
 * and the unlock test relies on that. unlocked() writes ShowLock first, so the other tests skip
 * the lock panel. storeCount sets count before back is pressed, and each counted exit adds one.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.assertBannerFollowsLifeCycle;
import static labs.onyx.gasbookingapp.TestHelper.assertStorePage;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static labs.onyx.gasbookingapp.TestHelper.storeCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.RewardedCallback;
import com.google.android.gms.ads.LoadAdError;

@RunWith(RobolectricTestRunner.class)
public class GasBookingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null gasName leaves the extra off entirely. setup() plus idle() run the lifecycle and then
     * the posted work, so ad loads requested on start have finished before any assertion.
     */
    private ActivityController<GasBooking> open(String gasName) {
        Intent intent = new Intent(app, GasBooking.class);
        if (gasName != null) {
            intent.putExtra("gas_name", gasName);
        }
        ActivityController<GasBooking> controller = Robolectric.buildActivity(GasBooking.class, intent).setup();
        idle();
        return controller;
    }

    private SharedPreferences prefs(String file) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private void unlocked() {
        // commit() writes synchronously, so the flag is already stored when the activity reads it
        // during creation.
        prefs("MyPrefGBAOnyxLabs").edit().putBoolean("ShowLock", false).commit();
    }

    /**
     * Fails unless a dialog exists and is still showing, which guards against reading a stale
     * dialog from an earlier step.
     */
    private AlertDialog latestShowing() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void titleFollowsGasName() {
        // Both null and an unrecognised name fall back to plain "Gas Booking"; c[0] is passed as
        // the assertion message to identify the failing case.
        String[][] cases = {{"Indane", "Indane Gas Booking"}, {"HP", "HP Gas Booking"},
                {"Bharat", "Bharat Gas Booking"}, {null, "Gas Booking"}, {"Other", "Gas Booking"}};
        for (String[] c : cases) {
            Toolbar toolbar = open(c[0]).get().findViewById(R.id.toolbar);
            assertEquals(c[0], c[1], String.valueOf(toolbar.getTitle()));
        }
    }

    @Test
    public void callSmsAndRegistrationOpenTheirScreens() {
        unlocked();
        GasBooking activity = open("HP").get();
        // These are parallel arrays: call and SMS both open SelectState, and the SMS button tags
        // gas_name with an _SMS suffix.
        int[] ids = {R.id.bt_call, R.id.bt_sms, R.id.button_reg};
        Class<?>[] targets = {SelectState.class, SelectState.class, GasRegistration.class};
        String[] names = {"HP", "HP_SMS", "HP"};
        for (int i = 0; i < ids.length; i++) {
            View button = activity.findViewById(ids[i]);
            assertTrue(button.performClick());
            // Every one of these buttons starts the same shared btAnim on itself when clicked.
            assertSame(activity.btAnim, button.getAnimation());
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            assertEquals(names[i], started.getStringExtra("gas_name"));
        }
    }

    @Test
    public void rewardUnlocksRegistrationForGood() {
        GasBooking activity = open("Indane").get();
        View panel = activity.findViewById(R.id.unlock);
        View reg = activity.findViewById(R.id.button_reg);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(reg.isEnabled());
        // While locked, exactly one rewarded load has been requested; requests() counts them from
        // the log.
        assertEquals(1, requests());
        assertNotNull(activity.rewardedAd);

        activity.findViewById(R.id.relativeLayoutUnlockNow).performClick();
        // Tapping unlock shows the rewarded ad as a dialog, and the panel stays visible until that
        // dialog is dismissed.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Dismissing the ad runs the reward path: ShowLock is stored as false, the panel is hidden
        // and registration is enabled.
        ad.dismiss();
        idle();

        assertFalse(prefs("MyPrefGBAOnyxLabs").getBoolean("ShowLock", true));
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(reg.isEnabled());

        // A new instance reads the stored flag, so the panel is gone from the start and no second
        // rewarded load is requested.
        GasBooking again = open("Indane").get();
        assertEquals(View.GONE, again.findViewById(R.id.unlock).getVisibility());
        assertTrue(again.findViewById(R.id.button_reg).isEnabled());
        assertEquals(1, requests());
    }

    @Test
    public void tapBeforeAnAdIsLoadedTellsTheUserAndAsksAgain() {
        GasBooking activity = open("Bharat").get();
        // The ad network reports a failed load to the screen's callback.
        new RewardedCallback(activity).onAdFailedToLoad(new LoadAdError());
        activity.findViewById(R.id.relativeLayoutUnlockNow).performClick();
        assertEquals("Ad is not ready yet, please try again in a moment.", ShadowToast.getTextOfLatestToast());
        // A tap with no ad shows the toast and requests a new load, which raises the log count to
        // 2; after idle() that load has filled rewardedAd.
        assertEquals(2, requests());
        idle();
        assertNotNull(activity.rewardedAd);
    }

    /**
     * Each rewarded load request logs "entry" under the tag Rewarded, so the count equals the
     * number of requests made so far.
     */
    private static int requests() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rewarded")) {
            if ("entry".equals(item.msg)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void backCountsAndLeavesOffThePromptCounts() {
        unlocked();
        GasBooking activity = open("HP").get();
        activity.onBackPressed();
        // With no stored count, the first back stores 1, shows no prompt and finishes the
        // activity.
        assertEquals(1, prefs("MyPrefGBA").getInt("count", -1));
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareCountShowsShareDialogAndShareNowSharesOnce() {
        unlocked();
        // Count 2 becomes 3 on back, which brings up the share prompt; the banner is hidden while
        // the prompt shows.
        storeCount(2);
        GasBooking activity = open("HP").get();
        activity.onBackPressed();
        AlertDialog dialog = latestShowing();
        assertEquals(3, prefs("MyPrefGBA").getInt("count", -1));
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND intent travels inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share Now clears showshare so the share prompt is not offered again; it also closes the
        // dialog and brings the banner back without finishing.
        assertFalse(prefs("MyPrefGBA").getBoolean("showshare", true));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upArrowAtRateCountShowsRateDialogAndRateNowOpensStore() {
        unlocked();
        // The up arrow counts like back: 8 becomes 9, and that count shows the rate prompt.
        storeCount(8);
        GasBooking activity = open("HP").get();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AlertDialog dialog = latestShowing();
        assertEquals("Rate Now", String.valueOf(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        assertEquals(9, prefs("MyPrefGBA").getInt("count", -1));
        assertFalse(activity.isFinishing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertStorePage(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void laterOnTheExitDialogsFinishes() {
        unlocked();
        // At both prompt counts, Later finishes the activity.
        for (int count : new int[] {2, 8}) {
            storeCount(count);
            GasBooking activity = open("HP").get();
            activity.onBackPressed();
            click(latestShowing(), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void promptFallsBackToTheOtherDialogAndStaysWhenBothAreOff() {
        unlocked();
        GasBooking activity = open("HP").get();
        // {count, showshare, showrateus, expected title}
        Object[][] cases = {{2, false, true, "Did you like the app?"}, {8, true, false, "Share"},
                {2, false, false, null}};
        for (Object[] c : cases) {
            storeCount((Integer) c[0]);
            prefs("MyPrefGBA").edit().putBoolean("showshare", (Boolean) c[1])
                    .putBoolean("showrateus", (Boolean) c[2]).commit();
            activity.onBackPressed();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean showing = dialog != null && dialog.isShowing();
            assertEquals(c[3], showing ? String.valueOf(shadowOf(dialog).getTitle()) : null);
            if (showing) {
                // Dismissing matters for the last case: there no new dialog is made, so the latest
                // dialog is this one, and it must not still be showing.
                dialog.dismiss();
            }
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void rateUsBarShowsRateDialogWithoutCounting() {
        unlocked();
        storeCount(2);
        GasBooking activity = open("HP").get();
        // The rate_us_bar menu item opens the rate dialog directly and leaves count at 2.
        shadowOf(activity).clickMenuItem(R.id.rate_us_bar);
        AlertDialog dialog = latestShowing();
        assertEquals(2, prefs("MyPrefGBA").getInt("count", -1));
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertStorePage(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerPlacedOnFirstLayoutAndFollowsTheScreen() {
        unlocked();
        ActivityController<GasBooking> controller = open("HP");
        GasBooking activity = controller.get();
        // By the time setup() returns, the first layout has placed adView into adContainer, and
        // the loaded ad is adView's single child.
        assertTrue(activity.bannerRequested.get());
        assertEquals(1, activity.adContainer.getChildCount());
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
        assertEquals(1, activity.adView.getChildCount());

        assertBannerFollowsLifeCycle(controller, activity.adView);
    }
}

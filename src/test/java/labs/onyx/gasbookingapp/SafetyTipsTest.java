/*
 * Robolectric tests of the SafetyTips screen. They check the tips text, the up arrow and the
 * banner, the Done button with and without a loaded interstitial, and the back, up and rate items,
 * which share the "count" value in the MyPrefGBA preferences. Whether an interstitial exists
 * depends on the consent flag being stored before the screen is built. Without the flag,
 * interstitialAd stays null.
 */
package labs.onyx.gasbookingapp;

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
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SafetyTipsTest {

    /**
     * setup() takes the activity through create, start and resume. The idle then runs whatever
     * those steps posted to the main looper, so tests see the finished first layout.
     */
    private static SafetyTips open() {
        SafetyTips activity = Robolectric.buildActivity(SafetyTips.class).setup().get();
        idle();
        return activity;
    }

    /**
     * String.valueOf turns a missing title into "null" rather than throwing, so a wrong dialog
     * fails the equality check with a readable message.
     */
    private static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void showsTipsUpArrowAndBannerOnFirstLayout() {
        SafetyTips activity = open();
        String tips = ((TextView) activity.findViewById(R.id.textView_tips)).getText().toString();
        assertTrue(tips.startsWith("Using cooking gas requires"));
        assertTrue(tips.contains("• Self-repair is unsafe."));
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());

        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertSame(activity.adView, container.getChildAt(0));
        TextView label = (TextView) activity.adView.getChildAt(0);
        assertEquals("Ad", label.getText().toString());
    }

    @Test
    public void doneShowsLoadedInterstitialThenProcessingOnDismiss() {
        // The flag must be committed before open(), because interstitialAd is already checked
        // right after setup.
        ConsentInformation.prefs(RuntimeEnvironment.getApplication()).edit().putBoolean(ConsentInformation.GATHERED, true).commit();
        SafetyTips activity = open();
        assertNotNull(activity.interstitialAd);

        activity.findViewById(R.id.button_done).performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // No alert dialog exists yet, so the processing dialog waits for the ad to be dismissed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ad.dismiss();
        idle();
        AlertDialog processing = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(processing.isShowing());
        assertEquals("Processing...", title(processing));
        // The ad reference is dropped once it has been shown, so it is used at most once.
        assertNull(activity.interstitialAd);
    }

    @Test
    public void doneWithoutInterstitialShowsProcessingThenFinishesAfter600ms() throws Exception {
        SafetyTips activity = open();
        assertNull(activity.interstitialAd);

        activity.findViewById(R.id.button_done).performClick();
        idle();
        AlertDialog processing = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(processing.isShowing());
        assertEquals("Processing...", title(processing));
        // Not cancelable, so a back press cannot close it before the screen finishes.
        assertFalse(shadowOf(processing).isCancelable());
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        assertFalse(activity.isFinishing());

        // The real 700 ms sleep outlasts the 600 ms delay in the test's name. The idle then runs
        // what was posted back to the main looper.
        Thread.sleep(700);
        idle();
        assertFalse(processing.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backUpAndRateItemGoThroughRatePrompt() {
        SafetyTips activity = open();
        // Stored count 2 sets the sequence below: the rate item leaves it at 2, back raises it to
        // 3 (share prompt), and up raises it to 4 (no prompt).
        storeCount(2);

        // rate_us_bar: the rate dialog (its Rate Now is GasBookingTest's); the count is untouched.
        shadowOf(activity).clickMenuItem(R.id.rate_us_bar);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Did you like the app?", title(rate));
        rate.dismiss();

        // Back: count 3 brings the share prompt instead of leaving.
        activity.onBackPressed();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share", title(share));
        assertTrue(share.isShowing());
        assertFalse(activity.isFinishing());
        share.cancel();
        idle();

        // Up: count 4 has no prompt, so the screen leaves.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The latest alert is still the cancelled share prompt, so up opened no new dialog.
        assertSame(share, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
        // Two navigation presses from 2 give 4, which shows the rate item never touched the
        // counter.
        assertEquals(4, activity.getSharedPreferences("MyPrefGBA", Context.MODE_PRIVATE).getInt("count", 0));
    }
}

/*
 * All helpers are static and rely on Robolectric's paused main looper, where posted work runs only
 * when idle() is called. storeCount and the prompt helpers work with the same "count" in MyPrefGBA
 * that the activities read.
 */
package labs.onyx.gasbookingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the screen tests share: idling the main looper, waiting, finding views by text, the rate prompt's counter. */
final class TestHelper {

    private TestHelper() {
    }

    /**
     * Runs every task queued on the main looper that is due now. Tasks posted by those tasks also
     * run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for at most about 2 s (work on other threads posts back to it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked up to 200 times, 10 ms apart. The final assert fails the test
        // if it still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Finds the TextView under a view whose text is exactly the given text, or null. */
    static TextView find(View view, String text) {
        // contentEquals compares characters, so styled text matches too. The search is
        // depth-first, so the first match in child order wins, and a null text argument throws.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The one view under root that View.findViewsWithText finds for text and flags. */
    static View viewWithText(View root, CharSequence text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        // The search text is the failure message, and anything other than exactly one match fails.
        assertEquals(text.toString(), 1, found.size());
        return found.get(0);
    }

    /** Past the first run, with the rate-prompt counter at count. */
    static void storeCount(int count) {
        // commit writes synchronously, so the values are in place before an activity built
        // afterwards reads them. Setting firstrun to false skips first-run handling.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefGBA", Context.MODE_PRIVATE).edit()
                .putBoolean("firstrun", false).putInt("count", count).commit();
    }

    /** A back press brought the prompt titled title and the screen stays; once it is dismissed, back leaves. */
    static AlertDialog promptThenBackLeaves(Activity activity, String title) {
        // Idles first so a prompt posted by the back press is showing before it is read.
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(prompt).getTitle().toString());
        assertFalse(activity.isFinishing());
        prompt.dismiss();
        // The second back press, with no prompt showing, must finish the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        return prompt;
    }

    /** The banner hides on pause, shows again on resume and is emptied when the screen is destroyed. */
    static void assertBannerFollowsLifeCycle(ActivityController<?> controller, ViewGroup banner) {
        controller.pause();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The controller must pass through pause and stop before destroy. After destroy, the
        // banner has been emptied of children.
        controller.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }

    /**
     * Checks for a view intent opening the store page of this app's package.
     */
    static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=labs.onyx.gasbookingapp",
                String.valueOf(intent.getData()));
    }
}

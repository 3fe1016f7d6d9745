/*
 * Robolectric tests for the BharatGasRegistration screen. Each test opens the activity with a
 * gas_name extra, fills the two input fields and clicks a register button. It then checks what
 * follows: a snackbar, an interstitial placeholder, a Send SMS dialog, an SMS composer intent or a
 * hand-off to SelectState. When open gets true, the interstitial loads before the click, so the
 * flow waits behind the ad until closeAd. When it gets false, no ad is loaded and the flow goes on
 * at once.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.find;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BharatGasRegistrationTest {

    /**
     * The Robolectric application is the context for every intent, and its shadow records the
     * activities the screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen; with adLoaded the posted interstitial load has run. */
    private BharatGasRegistration open(String gasName, boolean adLoaded) {
        Intent intent = new Intent(app, BharatGasRegistration.class).putExtra("gas_name", gasName);
        if (adLoaded) {
            // setup() runs the lifecycle through visible, and the idle() call afterwards lets the
            // posted interstitial load complete, so isLoaded() is already true at the first click.
            BharatGasRegistration activity = Robolectric.buildActivity(BharatGasRegistration.class, intent).setup().get();
            idle();
            return activity;
        }
        // This branch never calls idle(), so the posted load stays queued and the screen treats
        // the interstitial as not loaded.
        return Robolectric.buildActivity(BharatGasRegistration.class, intent).create().start().resume().get();
    }


    /**
     * dc goes into the distributor phone field and cn into the consumer number field, and only the
     * first register button is clicked.
     */
    private static void registerNow(BharatGasRegistration activity, String dc, String cn) {
        activity.distributorPhone.setText(dc);
        activity.consumerNumberField.setText(cn);
        activity.registerNowButton.performClick();
    }

    /** Closes the interstitial placeholder the way a user does. */
    private static void closeAd() {
        // The placeholder ad is the most recent dialog; clicking the view whose text is "Close"
        // dismisses it, and idle() lets the dismissal continue the registration flow.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close").performClick();
        idle();
    }

    @Test
    public void titleAndLabelFollowGasName() {
        BharatGasRegistration activity = open("Indane", true);
        assertEquals("Indane Gas Registration", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Distributor Phone No. With Std Code", activity.distributorLabel.getText().toString());
    }

    @Test
    public void blankFieldShowsSnackbarAndSendsNothing() {
        BharatGasRegistration activity = open("Bharat", true);
        // A value of two spaces counts as blank, so the fields are trimmed before the emptiness
        // check.
        registerNow(activity, "  ", "222");

        assertNotNull(find(activity.findViewById(android.R.id.content),
                "Please fill the distributor code and consumer number first."));
        // The ad is still loaded, which shows that validation rejects the input before any
        // interstitial is shown.
        assertTrue(activity.interstitialAd.isLoaded());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bharatAfterInterstitialShowsSendSmsThatOpensComposer() {
        BharatGasRegistration activity = open("Bharat", true);
        registerNow(activity, "111", "222");
        // Straight after the click only the ad is up; the Send SMS dialog is built only after the
        // ad closes.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        closeAd();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send SMS", shadowOf(dialog).getTitle().toString());
        // The body is "REG " followed by dc and cn with a space between them, so 111 and 222 give
        // "REG 111 222".
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Content: REG 111 222"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:57333", sms.getDataString());
        assertEquals("REG 111 222", sms.getStringExtra("sms_body"));
    }

    @Test
    public void withoutInterstitialRegistrationStartsAtOnceAndCancelCloses() {
        BharatGasRegistration activity = open("Bharat", false);
        // With the ad not loaded, the click below goes straight to the dialog without any
        // interstitial step.
        assertFalse(activity.interstitialAd.isLoaded());
        registerNow(activity, "111", "222");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send SMS", shadowOf(dialog).getTitle().toString());
        // The negative button only dismisses the dialog; no intent is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void indaneAfterInterstitialProcessesThenHandsSmsToSelectState() throws Exception {
        BharatGasRegistration activity = open("Indane", true);
        registerNow(activity, "111", "222");
        closeAd();

        // For this gas name the flow shows a Processing dialog instead of Send SMS, and nothing
        // has started yet.
        AlertDialog processing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Processing...", shadowOf(processing).getTitle().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The test waits 700 ms of real time before idle(), so the delayed step that closes
        // Processing and starts SelectState is due when idle() runs.
        Thread.sleep(700);
        idle();

        assertFalse(processing.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectState.class.getName(), next.getComponent().getClassName());
        // The hand-off tags gas_name with a _Register_SMS suffix, and the content uses the prefix
        // "IOC " in place of "REG ".
        assertEquals("Indane_Register_SMS", next.getStringExtra("gas_name"));
        assertEquals("IOC 111 222", next.getStringExtra("SMS_Content"));
    }

    @Test
    public void secondButtonReadsAndChecksTheFieldsLikeTheFirst() {
        BharatGasRegistration activity = open("Bharat", false);
        activity.distributorPhone.setText("  ");
        // The second button rejects the blank field in the same way, and no dialog appears.
        activity.registerNowButton2.performClick();
        assertNotNull(find(activity.findViewById(android.R.id.content),
                "Please fill the distributor code and consumer number first."));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.distributorPhone.setText("111");
        activity.consumerNumberField.setText("222");
        // The second click reads the new field values at click time, so the dialog text reflects
        // 111 and 222.
        activity.registerNowButton2.performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("Content: REG 111 222"));
    }
}

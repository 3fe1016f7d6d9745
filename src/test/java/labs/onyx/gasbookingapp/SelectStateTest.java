/*
 * Robolectric tests of the SelectState list screen, which is opened with a "gas_name" extra and an
 * optional "SMS_Content" extra. The gas name picks the rows in stateEntries and whether tapping a
 * row calls or sends an SMS. Calls go through a permission request, a one-SIM confirmation or a
 * two-SIM chooser. SMS goes through a confirmation carrying the body. The tests also cover search
 * filtering, an interstitial shown before every other booking, the back rate prompt and the
 * banner. Started activities are read back from the shadow application in order with
 * getNextStartedActivity.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.assertBannerFollowsLifeCycle;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static labs.onyx.gasbookingapp.TestHelper.promptThenBackLeaves;
import static labs.onyx.gasbookingapp.TestHelper.storeCount;
import static labs.onyx.gasbookingapp.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;


import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class SelectStateTest {

    /**
     * The application is shared by intent building, permission grants and the started-activity
     * queue that the asserts read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null argument leaves that extra out entirely, which is how the missing gas_name case is
     * built. The controller is returned so lifecycle tests can pause and resume the same activity.
     */
    private ActivityController<SelectState> open(String gasName, String smsContent) {
        Intent intent = new Intent(app, SelectState.class);
        if (gasName != null) intent.putExtra("gas_name", gasName);
        if (smsContent != null) intent.putExtra("SMS_Content", smsContent);
        ActivityController<SelectState> c = Robolectric.buildActivity(SelectState.class, intent).setup();
        idle();
        return c;
    }

    private static ListView list(SelectState a) {
        return a.findViewById(R.id.listview);
    }

    /**
     * The idle after the click lets dialogs and intents posted by the item handler appear before
     * the asserts.
     */
    private static void tap(SelectState a, int row) {
        shadowOf(list(a)).performItemClick(row);
        idle();
    }

    /**
     * With both phone permissions granted, a call tap skips the permission request and goes
     * straight to a dialog.
     */
    private void grantPhone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void listFollowsGasName() {
        // Each pair is a gas name and the number expected on its first row. All Indane names share
        // 9000000001, and HP_SMS and both HP_Register names share 9000000301, while plain HP
        // starts at 9000000401.
        String[][] cases = {{"Indane", "9000000001"}, {"Indane_SMS", "9000000001"},
                {"Indane_Register_SMS", "9000000001"}, {"Bharat_SMS", "9000000101"},
                {"Bharat", "9000000201"}, {"HP_SMS", "9000000301"}, {"HP_Register_Call", "9000000301"},
                {"HP_Register_SMS", "9000000301"}, {"HP", "9000000401"}};
        for (String[] c : cases) {
            SelectState a = open(c[0], null).get();
            // The gas name is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], a.stateEntries.get(0).number);
            assertEquals(c[0], a.stateEntries.size(), list(a).getCount());
            // Each row displays the entry's name, not its number.
            assertEquals(a.stateEntries.get(0).name, list(a).getItemAtPosition(0));
            assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        }
        assertEquals("Delhi", open("Bharat", null).get().stateEntries.get(0).name);
        // An unknown or absent gas_name yields an empty list rather than a crash.
        assertEquals(0, list(open("Unknown", null).get()).getCount());
        assertEquals(0, list(open(null, null).get()).getCount());
    }

    @Test
    public void searchFiltersRowsAndShowsEmptyText() throws Exception {
        SelectState a = open("Bharat", null).get();
        View empty = a.findViewById(R.id.textViewEmptyList);
        // Filtering finishes asynchronously, so each query waits until the row count matches
        // before checking the empty text.
        search(a, "zzz", () -> list(a).getCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        search(a, "Guj", () -> list(a).getCount() == 1);
        assertEquals("Gujarat", list(a).getItemAtPosition(0));
        // With rows present, the empty text is INVISIBLE rather than GONE, so it keeps its layout
        // space.
        assertEquals(View.INVISIBLE, empty.getVisibility());
    }

    /**
     * setQuery with submit false means filtering follows the text change alone, without a submit.
     */
    private static void search(SelectState a, String query, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        ((SearchView) a.findViewById(R.id.searchview)).setQuery(query, false);
        waitFor(done);
        idle();
    }

    @Test
    public void callWithoutPermissionsAsksForThem() {
        SelectState a = open("HP", null).get();
        tap(a, 0);
        // Without permissions, a call tap requests both with code 101 and shows no dialog.
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void callWithOneSimConfirmsAndCalls() {
        grantPhone();
        SelectState a = open("Bharat", null).get();
        // The subscription is set after open and before the tap, because the SIM count is read
        // when the row is tapped. One active SIM gives a plain confirmation.
        shadowOf(a.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setCarrierName("Jio").buildSubscriptionInfo());
        // Row 1 of the Bharat list is Gujarat. Its number 9000000202 gets the +91 prefix in both
        // the message and the tel URI.
        tap(a, 1);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call Confirmation", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains("State Selected : Gujarat\nNumber : +919000000202"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919000000202", call.getDataString());
        // The confirmation closes once the call intent is sent.
        assertFalse(d.isShowing());
    }

    @Test
    public void callWithTwoSimsUsesChosenSim() {
        grantPhone();
        SelectState a = open("Indane", null).get();
        // Two active subscriptions in slots 0 and 1 bring up the chooser, which shows each carrier
        // name in parentheses.
        shadowOf(a.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setCarrierName("Jio").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setCarrierName("Airtel").buildSubscriptionInfo());
        TelecomManager telecom = a.getSystemService(TelecomManager.class);
        PhoneAccountHandle[] handles = new PhoneAccountHandle[2];
        for (int i = 0; i < 2; i++) {
            // The accounts are registered in slot order, so handles[i] is the handle expected for
            // slot i in the call intent.
            handles[i] = new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "sim" + i);
            telecom.registerPhoneAccount(PhoneAccount.builder(handles[i], "SIM" + i)
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        }
        int[] buttons = {R.id.bt_sim1, R.id.bt_sim2};
        // The same row is tapped once per SIM, so both chooser buttons are exercised on one
        // activity.
        for (int slot = 0; slot < 2; slot++) {
            tap(a, 0);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(" CALL Via", shadowOf(d).getTitle().toString());
            assertEquals("(Jio)", ((TextView) d.findViewById(R.id.textView_sim_name1)).getText().toString());
            assertEquals("(Airtel)", ((TextView) d.findViewById(R.id.textView_sim_name2)).getText().toString());
            d.findViewById(buttons[slot]).performClick();
            idle();
            Intent call = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:+919000000001", call.getDataString());
            // The chosen slot index is carried under two extra keys as well as the phone account
            // handle.
            assertEquals(slot, call.getIntExtra("com.android.phone.extra.slot", -1));
            assertEquals(slot, call.getIntExtra("slotIdx", -1));
            assertEquals(handles[slot], call.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void smsDialogSendsTheBodyForEachName() {
        // The columns are gas name, SMS_Content extra, expected body and recipient. Plain SMS
        // names send a fixed keyword. Register names send the passed content unchanged, and only
        // they add the registration text.
        String[][] cases = {{"Indane_SMS", null, "IOC", "9000000001"}, {"Bharat_SMS", null, "LPG", "9000000101"},
                {"HP_SMS", null, "HPGAS", "9000000301"}, {"Indane_Register_SMS", "IOC 12 34", "IOC 12 34", "9000000001"},
                {"HP_Register_SMS", "HP 12 34", "HP 12 34", "9000000301"}};
        for (String[] c : cases) {
            SelectState a = open(c[0], c[1]).get();
            tap(a, 0);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Send SMS", shadowOf(d).getTitle().toString());
            String msg = shadowOf(d).getMessage().toString();
            // The SMS recipient is the bare number, without the +91 that calls add.
            assertTrue(msg, msg.contains("Recipient: " + c[3] + "\nContent: " + c[2] + "\n"));
            assertEquals(c[1] != null, msg.contains("complete the registration"));
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent sms = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:" + c[3], sms.getDataString());
            assertEquals(c[2], sms.getStringExtra("sms_body"));
        }
        // Cancelling the SMS dialog closes it and starts nothing.
        SelectState a = open("HP_SMS", null).get();
        tap(a, 1);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void interstitialComesBeforeEveryOtherBooking() {
        // The consent flag is stored before opening, so an interstitial is loaded during setup.
        ConsentInformation.prefs(app).edit().putBoolean(ConsentInformation.GATHERED, true).commit();
        SelectState a = open("Bharat_SMS", null).get();
        var first = a.interstitialAd;
        assertNotNull(first);
        tap(a, 0);
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad shows as a plain Dialog, not an AlertDialog, which tells it apart from the
        // booking dialogs.
        assertFalse(ad instanceof AlertDialog);
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        // After dismissal, a replacement ad has been loaded and skipAdOnResume is set. Only then
        // is the SMS dialog shown.
        assertTrue(a.skipAdOnResume);
        assertNotNull(a.interstitialAd);
        assertNotSame(first, a.interstitialAd);
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send SMS", shadowOf(sms).getTitle().toString());
        sms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        tap(a, 1); // the next tap books at once
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // A fresh SMS dialog is shown, with no ad in between.
        assertNotSame(sms, next);
        assertTrue(next.isShowing());
        next.dismiss();
        a.finish(); // a failed show only drops the ad
        // This third tap is due an ad again. With the activity finishing, the show fails and no
        // new booking dialog is shown.
        tap(a, 0);
        assertNull(a.interstitialAd);
        assertSame(next, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backGoesThroughRatePrompt() {
        // With count 2 stored, this back press is the one that brings the share prompt.
        storeCount(2);
        SelectState a = open("HP", null).get();
        a.findViewById(R.id.bt_back).performClick();
        promptThenBackLeaves(a, "Share");
    }

    @Test
    public void bannerPlacedAndHiddenAroundDialogsAndLifecycle() {
        ActivityController<SelectState> c = open("HP_SMS", null);
        SelectState a = c.get();
        assertEquals(1, a.adViewContainer.getChildCount());
        assertSame(a.adView, a.adViewContainer.getChildAt(0));
        assertEquals("Ad", ((TextView) a.adView.getChildAt(0)).getText().toString());
        tap(a, 0);
        // The banner is hidden while a booking dialog is open and shown again after it is
        // cancelled.
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        assertBannerFollowsLifeCycle(c, a.adView);
    }
}

/*
 * Robolectric tests for the GasRegistration screen. They check the title and label chosen from
 * gas_name and the snackbar shown when a field is blank. They check the SelectState hand-off or
 * the Send SMS dialog for valid input, and interstitial loading gated on stored consent. They also
 * cover the rate prompt reached from the menu and from back, and banner placement. Every test
 * fills distributorInput and consumerNumberInput, then clicks registerButton or
 * secondRegisterButton; the dialog path hides the banner while the dialog is up.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.assertBannerFollowsLifeCycle;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static labs.onyx.gasbookingapp.TestHelper.promptThenBackLeaves;
import static labs.onyx.gasbookingapp.TestHelper.storeCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GasRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller without advancing it, so a test can stop after create() and look at
     * the screen before layout.
     */
    private ActivityController<GasRegistration> controller(String gasName) {
        return Robolectric.buildActivity(GasRegistration.class,
                new Intent(app, GasRegistration.class).putExtra("gas_name", gasName));
    }

    private GasRegistration open(String gasName) {
        return controller(gasName).setup().get();
    }

    private void fill(GasRegistration a, String dc, String cn) {
        a.distributorInput.setText(dc);
        a.consumerNumberInput.setText(cn);
    }

    @Test
    public void titleAndLabelFollowGasName() {
        // Converts 14sp to pixels with the test display metrics, so the label sizes below can be
        // compared in pixels.
        float sp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                app.getResources().getDisplayMetrics());
        for (String name : new String[] {"Bharat", "HP", "Indane"}) {
            GasRegistration a = open(name);
            assertEquals(name + " Gas Registration",
                    ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
            TextView label = a.findViewById(R.id.textView_dc);
            // This gas name uses the distributor_code string at a size above 14sp; the other names
            // use the phone label at exactly 14sp, within 0.01.
            if (name.equals("Bharat")) {
                assertEquals(app.getString(R.string.distributor_code), label.getText().toString());
                assertTrue(label.getTextSize() > sp14);
            } else {
                assertEquals("Distributor Phone No. With Std Code", label.getText().toString());
                assertEquals(sp14, label.getTextSize(), 0.01f);
            }
        }
    }

    @Test
    public void emptyOrBlankFieldShowsSnackbarAndSendsNothing() {
        GasRegistration a = open("Indane");
        ViewGroup content = a.findViewById(android.R.id.content);
        // Each case leaves one field empty or whitespace-only, and all of them are rejected.
        String[][] cases = {{"", "34"}, {"12", ""}, {" ", "34"}, {"12", "  "}};
        for (String[] c : cases) {
            int before = content.getChildCount();
            fill(a, c[0], c[1]);
            a.registerButton.performClick();
            idle();
            // Each snackbar adds one child to the content view, so the child at the old count is
            // the new bar: its first child is the text and its second is the OK action.
            assertEquals(before + 1, content.getChildCount());
            ViewGroup bar = (ViewGroup) content.getChildAt(before);
            assertEquals("Please fill the distributor code and consumer number first.",
                    ((TextView) bar.getChildAt(0)).getText().toString());
            assertEquals("OK", ((Button) bar.getChildAt(1)).getText().toString());
        }
        // Across all four cases nothing is started and no dialog is created.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void indaneAndHpHandTheSmsToSelectState() {
        // The gas_name suffix and the content prefix depend on the provider, with dc and cn added
        // after the prefix, separated by spaces.
        String[][] cases = {{"Indane", "Indane_Register_SMS", "IOC 12 34"},
                {"HP", "HP_Register_SMS", "HP 12 34"}};
        for (String[] c : cases) {
            GasRegistration a = open(c[0]);
            fill(a, "12", "34");
            a.registerButton.performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SelectState.class.getName(), started.getComponent().getClassName());
            assertEquals(c[1], started.getStringExtra("gas_name"));
            assertEquals(c[2], started.getStringExtra("SMS_Content"));
        }
    }

    @Test
    public void bharatShowsSendSmsDialogThatSendsOrCancels() {
        GasRegistration a = open("Bharat");
        fill(a, "12", "34");
        a.registerButton.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Send SMS", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("Recipient: 57333"));
        assertTrue(message, message.contains("Content: REG 12 34"));
        // The banner is made invisible while the Send SMS dialog shows.
        assertEquals(View.INVISIBLE, a.adView.getVisibility());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The recipient is the same number the dialog message lists, passed as an smsto URI, with
        // the body in sms_body.
        assertEquals("smsto:57333", sms.getDataString());
        assertEquals("REG 12 34", sms.getStringExtra("sms_body"));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, a.adView.getVisibility());

        a.registerButton.performClick();
        idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Each click builds a new dialog rather than reusing the first one.
        assertNotSame(dialog, second);
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, a.adView.getVisibility());
    }

    @Test
    public void secondButtonReadsAndChecksTheFieldsLikeTheFirst() {
        GasRegistration a = open("Indane");
        fill(a, "12", "34");
        a.secondRegisterButton.performClick();
        assertEquals("IOC 12 34",
                shadowOf(app).getNextStartedActivity().getStringExtra("SMS_Content"));

        fill(a, "", "");
        a.secondRegisterButton.performClick();
        // With both fields empty, the second button starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withConsentOneInterstitialIsKeptWithItsCallback() {
        GasRegistration none = open("Bharat");
        idle();
        // With no stored consent, no interstitial is ever loaded.
        assertNull(none.interstitialAd);

        // Storing GATHERED in the consent preferences before the screen opens lets it load an
        // interstitial.
        ConsentInformation.prefs(app).edit().putBoolean(ConsentInformation.GATHERED, true).commit();
        GasRegistration a = open("Bharat");
        idle();
        // The requested flag is false again once the load has completed.
        assertFalse(a.interstitialRequested);
        assertNotNull(a.interstitialAd);
        com.google.android.gms.ads.interstitial.InterstitialAd ad = a.interstitialAd;
        a.loadInterstitialAd();
        idle();
        // A second load call while an ad is already held keeps the same instance.
        assertSame(ad, a.interstitialAd);

        // Closing the shown ad runs InterstitialCallback type 1: Bharat sends at once, next ad loads.
        ad.show(a);
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("Send SMS",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNotNull(a.interstitialAd);
        // After the ad closes, a new interstitial is loaded to replace the one that was used.
        assertNotSame(ad, a.interstitialAd);
    }

    @Test
    public void backAndRateMenuGoThroughRatePrompt() {
        // Count 8 makes both the menu item and back lead to the rate prompt.
        storeCount(8);
        GasRegistration a = open("HP");
        shadowOf(a).clickMenuItem(R.id.rate_us_bar);
        idle();
        AlertDialog fromMenu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Did you like the app?", shadowOf(fromMenu).getTitle().toString());
        fromMenu.dismiss();

        a.onBackPressed();
        // Back builds its own rate dialog, so the dialog the helper gets back is a different
        // instance from the menu's.
        assertNotSame(fromMenu, promptThenBackLeaves(a, "Did you like the app?"));
    }

    @Test
    public void bannerPlacedOnFirstLayoutAndFollowsLifeCycle() {
        ActivityController<GasRegistration> c = controller("HP").create();
        GasRegistration a = c.get();
        // After create() alone, adView exists but is not attached; it is placed only on the first
        // layout.
        assertNull(a.adView.getParent());
        c.start().resume().visible();
        // resume().visible() lays out the window, and idle() runs the work posted from that
        // layout, which attaches the banner.
        idle();
        assertSame(a.adContainer, a.adView.getParent());
        assertEquals(1, a.adView.getChildCount());
        // The loaded test banner shows a single TextView with the text "Ad".
        assertEquals("Ad", ((TextView) a.adView.getChildAt(0)).getText().toString());

        assertBannerFollowsLifeCycle(c, a.adView);
    }
}

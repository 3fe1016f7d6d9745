package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import android.support.v4.media.RateUsManager;
import labs.onyx.gasbookingapp.GasRegistration;
import labs.onyx.gasbookingapp.R;

/**
 *
 * Handles dialog button click actions, chosen by type.
 */

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * The runtime class of param depends on type: types 0 to 5 cast it to RateUsManager, any other
     * type casts it to GasRegistration, and a mismatch throws ClassCastException when the button
     * is clicked.
     */
    public final Object param;
    public final int type;

    public ActionClickListener(final int type, final Object param) {

        this.type = type;

        this.param = param;
    }

    @Override
    public final void onClick (DialogInterface dialog, int v) {
        // Types 0, 4 and 5 open the same store page, and types 1 and 3 finish the activity. Every
        // branch starts an activity or finishes one.
        switch (this.type) {
            case 0: {
                // The .context field must be a Context here. For types 1 and 3 it must be an Activity.
                final RateUsManager target = (RateUsManager) this.param;

                Uri intentUri = Uri.parse ("https://play.google.com/store/apps/details?id=labs.onyx.gasbookingapp");

                Intent intent = new Intent (Intent.ACTION_VIEW, intentUri);

                ((Context) target.context).startActivity(intent);

                break;
            }
            case 1: {
                ((Activity) ( (RateUsManager) this.param) .context).finish();
               
                break;
            }
            case 2: {
                // For this type, .prefsEditor must be a SharedPreferences.Editor. commit() writes showshare
                // as false synchronously before the chooser starts, so the flag is already stored
                // even if startActivity throws.
                final RateUsManager target = (RateUsManager) this.param;

                ((SharedPreferences.Editor) target.prefsEditor).putBoolean("showshare", false);
                ((SharedPreferences.Editor) target.prefsEditor).commit();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String textshare = "Gas Booking App" + "\n\n" + "Say goodbye to the hassle with the Gas Booking App!\n" +
                        "Now, refill booking for your LPG gas is a breeze, anytime, anywhere.\n\n" +
                        "\uD83D\uDE80 Key Features:" + "\n" +
                        "• One-click cylinder booking for Bharat Gas, Indane Gas, and HP Gas." + "\n" +
                        "• New user registration for all LPG gas providers." + "\n" +
                        "• Safety tips for worry-free gas handling." + "\n" +
                        "• Intuitive and user-friendly interface for quick bookings." + "\n" +
                        "• Lightning-fast than other gas booking apps." + "\n" +
                         "and much more..." + "\n\n" +

                        "✨ so, what are you waiting for?" + "\n" +
                        "\uD83D\uDC49 Simplify your gas booking experience with the help of Gas Booking App!";

                // The string resource is resolved through the Context in .context and appended after a
                // blank line, below the fixed text.
                textshare = textshare + "\n\n" + ((Context) target.context).getResources().getString(R.string.share_normal);

                intent.putExtra(Intent.EXTRA_SUBJECT, "Gas Booking");

                intent.putExtra(Intent.EXTRA_TEXT, textshare);

                ((Context) target.context).startActivity(Intent.createChooser(intent, "Share via"));

                break;
            }
            case 3: {
                ((Activity) ( (RateUsManager) this.param) .context).finish();
         
                break;
            }
            case 4: {
                final RateUsManager target = (RateUsManager) this.param;

                Uri intentUri = Uri.parse ("https://play.google.com/store/apps/details?id=labs.onyx.gasbookingapp");

                Intent intent = new Intent (Intent.ACTION_VIEW, intentUri);

                ((Context) target.context).startActivity(intent);

                break;
            }
            case 5: {
                final RateUsManager target = (RateUsManager) this.param;

                Uri intentUri = Uri.parse ("https://play.google.com/store/apps/details?id=labs.onyx.gasbookingapp");

                Intent intent = new Intent (Intent.ACTION_VIEW, intentUri);

                ((Context) target.context).startActivity(intent);

                break;
            }
            default: {
                // This is the fallback for every type outside 0 to 5, so param must be a
                // GasRegistration.
                final GasRegistration target = (GasRegistration) this.param;

                // String concatenation turns a null recipientNumber into the text "null" in the
                // URI.
                Uri sms_uri = Uri.parse("smsto:" + target.recipientNumber);

                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, sms_uri);

                // sms_body is the extra that messaging apps read to prefill the message text.
                smsIntent.putExtra("sms_body"  ,  target.smsContent);

                target.startActivity(smsIntent);

                break;
            }
        }
    }
}

/*
 * Handles a dialog button by building an ACTION_SENDTO intent that uses the smsto: scheme with
 * recipientNumber and carries smsContent as sms_body. The message therefore opens in the messaging
 * app, where the user still has to send it. Both values are read from the activity at click time,
 * so they must be set before the dialog's button is pressed.
 */
package gas.booking.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * "Send" of the registration SMS dialog: opens the SMS composer with the text filled in.
 */
public final class SendSmsClickListener implements DialogInterface.OnClickListener {

    public final BharatGasRegistration activity;

    public SendSmsClickListener(BharatGasRegistration activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.recipientNumber));
        smsIntent.putExtra("sms_body", activity.smsContent);
        activity.startActivity(smsIntent);
    }
}

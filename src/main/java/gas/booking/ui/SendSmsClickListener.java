package gas.booking.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import labs.onyx.gasbookingapp.BharatGasRegistration;

/**
 * "Send" of the registration SMS dialog: opens the SMS composer with the text filled in.
 */
public final class SendSmsClickListener implements DialogInterface.OnClickListener {

    public final BharatGasRegistration a;

    public SendSmsClickListener(BharatGasRegistration a) {
        this.a = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + a.recipientNumber));
        smsIntent.putExtra("sms_body", a.smsContent);
        a.startActivity(smsIntent);
    }
}

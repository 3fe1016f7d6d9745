/*
 * Dialog button handler that opens a messaging app addressed to the stored phone number with the
 * stored text already filled in, started from the SelectState screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import labs.onyx.gasbookingapp.SelectState;

public final class SendSmsClickListener implements DialogInterface.OnClickListener {

    public final SelectState screen;
    public final String phone;
    public final String notificationText;

    public SendSmsClickListener(SelectState screen, String phoneNumber, String message) {
        this.screen = screen;
        this.phone = phoneNumber;
        this.notificationText = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ACTION_SENDTO with an smsto: URI limits the choice to messaging apps; unlike the dialer
        // listener, no prefix is added to the number.
        Uri smsUri = Uri.parse("smsto:" + phone);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        // "sms_body" is the extra that messaging apps read for the prefilled message text.
        smsIntent.putExtra("sms_body", notificationText);
        screen.startActivity(smsIntent);
    }
}

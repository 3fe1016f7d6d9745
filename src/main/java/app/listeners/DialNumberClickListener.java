/*
 * Dialog button handler that builds a tel: URI from the contact's number and starts it from the
 * owning SelectState screen, as either an ACTION_CALL or an ACTION_DIAL intent depending on the
 * type fixed at construction.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import labs.onyx.gasbookingapp.SelectState;
import model.Contact;

public final class DialNumberClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final SelectState owner;
    public final Contact contact;

    public DialNumberClickListener(SelectState owner, Contact contact, int type) {
        this.type = type;
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 places the call directly, any other type opens the dialer.
        switch (this.type) {
            case 0:
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_CALL);
                // The literal "+91" is put before contact.number unchanged, so a stored number
                // that already carries that prefix would appear twice in the URI.
                callIntent.setData(Uri.parse("tel:+91" + contact.number));
                owner.startActivity(callIntent);
                break;
            default:
                Intent dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:+91" + contact.number));
                // Being the last case, it needs no break.
                owner.startActivity(dialIntent);

        }
    }
}

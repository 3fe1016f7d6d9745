/*
 * A stateless dialog button handler. mode is stored but never read, so the shared INSTANCE built
 * with mode 0 closes any dialog it is attached to.
 */
package listeners;

import android.content.DialogInterface;

/**
 * The dialogs' dismiss button. Every mode only closes the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener(0);

    public final int mode;

    public CancelClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

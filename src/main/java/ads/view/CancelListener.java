package ads.view;

import android.content.DialogInterface;

import c5.Listener;

/**
 * Type 0 expects a WebDialog target and any other type a Listener. A mismatch fails with
 * ClassCastException on cancel.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    public final Object target;

    public CancelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (type) {
            case 0:
                // The user has cancelled the dialog.
                ((WebDialog) target).cancelled = true;
                return;
            default:
                // Tell the listener that the dialog was cancelled.
                ((Listener) target).handle();
                return;
        }
    }

}

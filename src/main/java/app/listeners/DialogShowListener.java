/*
 * Reacts to a dialog being shown by pausing the host's banner and making it invisible while
 * keeping its layout space.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import labs.onyx.gasbookingapp.GasRegistration;

/**
 * Pauses and hides GasRegistration's banner while one of its dialogs shows: mode 0 the processing
 * dialog, mode 1 the SMS dialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final GasRegistration host;
    public final int mode;

    public DialogShowListener(GasRegistration host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // A null adView skips everything, so a dialog can show before the banner exists.
        if (host.adView != null) {
            host.adView.pause();
            // Exceptions here are swallowed, after the ad has already been paused.
            try {
                if (host.adView.getVisibility() == View.VISIBLE) {
                    host.adView.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ignored) {
            }
        }
    }
}

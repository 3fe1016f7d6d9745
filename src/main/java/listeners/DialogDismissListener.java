/*
 * When a dialog closes, shows the host screen's banner again and resumes it. Mode picks which
 * screen's adView field to read. A null banner is skipped entirely.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdView;

import labs.onyx.gasbookingapp.GasRegistration;
import labs.onyx.gasbookingapp.MainActivity;

/**
 * Brings the banner back when a dialog closes: mode 0 for GasRegistration, mode 1 for
 * MainActivity.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Object host;
    public final int mode;

    public DialogDismissListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any mode other than 0 is treated as MainActivity.
        AdView adView = mode == 0 ? ((GasRegistration) host).adView : ((MainActivity) host).adView;
        if (adView != null) {
            // Only INVISIBLE is changed back, so a banner set to GONE stays hidden. Any exception
            // here is swallowed so that resume below still runs.
            try {
                if (adView.getVisibility() == View.INVISIBLE) {
                    adView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
            adView.resume();
        }
    }
}

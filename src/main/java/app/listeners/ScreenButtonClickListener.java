/*
 * One click handler serves two screens, chosen by mode. Mode 5 reads SafetyTips' interstitial, and
 * any other mode treats the host as SelectState and goes back.
 */
package app.listeners;

import android.view.View;

import labs.onyx.gasbookingapp.SafetyTips;
import labs.onyx.gasbookingapp.SelectState;

/**
 * Screen buttons: mode 5 is SafetyTips' Done, mode 6 SelectState's back arrow.
 */
public final class ScreenButtonClickListener implements View.OnClickListener {

    public final int mode;
    public final Object host;

    public ScreenButtonClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Every mode other than 5 falls into the SelectState branch, so a host of another type
        // there throws ClassCastException.
        if (mode == 5) {
            SafetyTips screen = (SafetyTips) host;
            // A loaded interstitial comes first; its dismissal leads to the processing dialog.
            if (screen.interstitialAd != null) {
                screen.interstitialAd.show(screen);
            } else {
                screen.showProcessingDialog();
            }
        } else {
            SelectState screen = (SelectState) host;
            // The animation starts before onBackPressed, so the arrow reacts visibly even as the
            // screen closes.
            screen.backButton.startAnimation(screen.backAnimation);
            screen.onBackPressed();
        }
    }
}

/*
 * Hides an ad banner while a dialog is shown: when the dialog appears, a visible banner is paused
 * and made INVISIBLE, the state that DismissVisibilityListener restores on dismissal. All three
 * branches behave the same, so type does not change the outcome.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdView;

public final class ShowVisibilityListener implements DialogInterface.OnShowListener {

    public final AdView adView;

    public final int type;

    public ShowVisibilityListener(AdView view, final int t) {
        this.type = t;
        this.adView = view;

    }

    @Override
    public final void onShow(DialogInterface dialog) {

        switch (this.type) {
            case 0: {
                if (null != this.adView) {
                    // Only a VISIBLE banner is touched, so a GONE banner stays hidden during the
                    // dialog and after it.
                    if (this.adView.getVisibility() == View.VISIBLE) {
                        // Pausing before hiding stops the ad's activity while it cannot be seen,
                        // and INVISIBLE rather than GONE keeps its layout space so the screen does
                        // not shift.
                        this.adView.pause();
                        this.adView.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
            case 1: {
                if (null != this.adView) {
                    if (this.adView.getVisibility() == View.VISIBLE) {
                        this.adView.pause();
                        this.adView.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
            default: {
                if (null != this.adView) {
                    if (this.adView.getVisibility() == View.VISIBLE) {
                        this.adView.pause();
                        this.adView.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
        }
    }
}

package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import labs.onyx.gasbookingapp.SelectState;

/**
 * Dialog show hook that hides SelectState's banner; every type, unknown ones included, runs the
 * same steps, so the id changes nothing.
 */
public final class ViewResetOnShowListener implements DialogInterface.OnShowListener {

    public final int type;
    public final SelectState selectState;

    public ViewResetOnShowListener(SelectState selectState,int type){
        this.type = type;
        this.selectState = selectState;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.type) {
            case 0: {
                // Hide the ad banner while the dialog is shown
                if (this.selectState.adView != null) {
                    // pause() runs before the visibility check, so it runs even when the banner is
                    // already hidden.
                    this.selectState.adView.pause();
                    // An exception from the visibility change is swallowed so the dialog still
                    // shows.
                    try {
                        if (this.selectState.adView.getVisibility() == View.VISIBLE) {
                            // INVISIBLE rather than GONE: ViewRestoreOnDismissListener only
                            // restores banners that are INVISIBLE, so GONE here would leave the
                            // banner hidden after dismissal.
                            this.selectState.adView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e){
                        //NOP
                    }
                }
            }
            break;
            case 1: {
                // Hide the ad banner while the dialog is shown
                if (this.selectState.adView != null) {
                    this.selectState.adView.pause();
                    try {
                        if (this.selectState.adView.getVisibility() == View.VISIBLE) {
                            this.selectState.adView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e){
                        //NOP
                    }
                }
            }
            break;
            case 2: {
                // Hide the ad banner while the dialog is shown
                if (this.selectState.adView != null) {
                    this.selectState.adView.pause();
                    try {
                        if (this.selectState.adView.getVisibility() == View.VISIBLE) {
                            this.selectState.adView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e){
                        //NOP
                    }
                }
            }
            break;
            default: {
                // Hide the ad banner while the dialog is shown
                if (this.selectState.adView != null) {
                    this.selectState.adView.pause();
                    try {
                        if (this.selectState.adView.getVisibility() == View.VISIBLE) {
                            this.selectState.adView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e){
                        //NOP
                    }
                }
            }
            break;
        }
    }
}

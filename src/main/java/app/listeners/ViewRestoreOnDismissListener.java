package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import labs.onyx.gasbookingapp.SelectState;

/**
 * Dismiss hook that undoes ViewResetOnShowListener; every type, unknown ones included, runs the
 * same steps.
 */
public final class ViewRestoreOnDismissListener implements DialogInterface.OnDismissListener {

    public final int type;
    public final SelectState act;

    public ViewRestoreOnDismissListener(SelectState host,int type){
        this.type = type;
        this.act = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.type) {
            case 0:{
                if (act.adView != null) {
                    // show the ad banner again
                    try {
                        // Only INVISIBLE is restored, the state the show hook sets; a banner
                        // hidden with GONE stays hidden.
                        if (act.adView.getVisibility() == View.INVISIBLE)
                            act.adView.setVisibility(View.VISIBLE);
                    } catch (Exception e){
                        //NOP
                    }
                    // Outside the try, so resume() still runs when the visibility change throws. The
                    // order mirrors the show hook: there pause() comes before hiding, here resume() comes
                    // after showing.
                    act.adView.resume();
                }
            }
            break;
            case 1:{
                if (act.adView != null) {
                    // show the ad banner again
                    try {
                        if (act.adView.getVisibility() == View.INVISIBLE)
                            act.adView.setVisibility(View.VISIBLE);
                    } catch (Exception e){
                        //NOP
                    }
                    act.adView.resume();
                }
            }
            break;
            case 2:{
                if (act.adView != null) {
                    // show the ad banner again
                    try {
                        if (act.adView.getVisibility() == View.INVISIBLE)
                            act.adView.setVisibility(View.VISIBLE);
                    } catch (Exception e){
                        //NOP
                    }
                    act.adView.resume();
                }
            }
            break;
            default:{
                if (act.adView != null) {
                    // show the ad banner again
                    try {
                        if (act.adView.getVisibility() == View.INVISIBLE)
                            act.adView.setVisibility(View.VISIBLE);
                    } catch (Exception e){
                        //NOP
                    }
                    act.adView.resume();
                }
            }
        }

    }
}

package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.tasks.p_2;
import labs.onyx.gasbookingapp.MainActivity;
import labs.onyx.gasbookingapp.SafetyTips;
import s4.k_2;

/**
 * Dialog show hook whose kind picks the host type: kind 0 treats the host as MainActivity, any
 * other kind as SafetyTips.
 */
public final class HideViewOnShowListener implements DialogInterface.OnShowListener{

    public final int kind;
    public final p_2 target;

    public HideViewOnShowListener(p_2 host,int caller_id){
        this.kind = caller_id;
        this.target = host;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                // This cast throws ClassCastException if the host does not match the kind.
                MainActivity act = (MainActivity) this.target;
                View adContainer = act.adView;
                // Hide the ad banner while the dialog is shown
                if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
                    act.adView.c();
                    act.adView.setVisibility(View.INVISIBLE);
                }
            }
            break;
            default: {
                k_2 adContainer =  ((SafetyTips)this.target).processingOverlay;
                // Hide the ad banner while the dialog is shown
                if (adContainer != null) {
                    ((SafetyTips)this.target).processingOverlay.c();
                    // Only the visibility change is guarded, and an exception from it is swallowed
                    // so showing the dialog goes on; c() above runs unguarded.
                    try {
                        if (((SafetyTips)this.target).processingOverlay.getVisibility() == View.VISIBLE) {
                            ((SafetyTips)this.target).processingOverlay.setVisibility(View.INVISIBLE);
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

package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import labs.onyx.gasbookingapp.MainActivity;
import labs.onyx.gasbookingapp.SafetyTips;

/**
 * Dialog show hook whose kind picks the host type: kind 0 treats the host as MainActivity, any
 * other kind as SafetyTips.
 */
public final class HideViewOnShowListener implements DialogInterface.OnShowListener{

    public final int kind;
    public final AppCompatActivity target;

    public HideViewOnShowListener(AppCompatActivity host,int kind){
        this.kind = kind;
        this.target = host;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                // This cast throws ClassCastException if the host does not match the kind.
                MainActivity act = (MainActivity) this.target;
                // Hide the ad banner while the dialog is shown
                if (act.adView != null && act.adView.getVisibility() == View.VISIBLE) {
                    act.adView.pause();
                    act.adView.setVisibility(View.INVISIBLE);
                }
            }
            break;
            default: {
                // Hide the ad banner while the dialog is shown
                if (((SafetyTips)this.target).adView != null) {
                    ((SafetyTips)this.target).adView.pause();
                    // Only the visibility change is guarded, and an exception from it is swallowed
                    // so showing the dialog goes on; pause() above runs unguarded.
                    try {
                        if (((SafetyTips)this.target).adView.getVisibility() == View.VISIBLE) {
                            ((SafetyTips)this.target).adView.setVisibility(View.INVISIBLE);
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

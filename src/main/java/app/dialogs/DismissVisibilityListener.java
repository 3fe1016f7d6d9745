package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdView;

public final class DismissVisibilityListener implements DialogInterface.OnDismissListener {

    public final AdView adView;

    public final int type;

    public DismissVisibilityListener(AdView view, final int t) {
        this.type = t;
        this.adView = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // Every branch runs the same steps, so type does not change what happens on dismiss.
        switch (this.type) {
            case 0: {
                if (null != this.adView) {
                    // Only INVISIBLE panels are restored, which is the state the show listener
                    // leaves. A GONE panel is left hidden. Visibility is set before resume() so the
                    // panel is visible when it starts.
                    if (this.adView.getVisibility() == View.INVISIBLE) {
                        this.adView.setVisibility(View.VISIBLE);
                        this.adView.resume();
                    }
                }

                break;
            }
            case 1: {
                if (null != this.adView) {
                    if (this.adView.getVisibility() == View.INVISIBLE) {
                        this.adView.setVisibility(View.VISIBLE);
                        this.adView.resume();
                    }
                }

                break;
            }
            default: {
                if (null != this.adView) {
                    if (this.adView.getVisibility() == View.INVISIBLE) {
                        this.adView.setVisibility(View.VISIBLE);
                        this.adView.resume();
                    }
                }

                break;
            }
        }
    }
}

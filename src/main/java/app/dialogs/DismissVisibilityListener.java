package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdView;

public final class DismissVisibilityListener implements DialogInterface.OnDismissListener {

    public final AdView panel;

    public final int type;

    public DismissVisibilityListener(AdView view, final int t) {
        this.type = t;
        this.panel = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        // Every branch runs the same steps, so type does not change what happens on dismiss.
        switch (this.type) {
            case 0: {
                final AdView view = this.panel;

                if (null != view) {
                    // Only INVISIBLE panels are restored, which is the state the show listener
                    // leaves. A GONE panel is left hidden. Visibility is set before resume() so the
                    // panel is visible when it starts.
                    if (view.getVisibility() == View.INVISIBLE) {
                        view.setVisibility(View.VISIBLE);
                        view.resume();
                    }
                }

                break;
            }
            case 1: {
                final AdView view = this.panel;

                if (null != view) {
                    if (view.getVisibility() == View.INVISIBLE) {
                        view.setVisibility(View.VISIBLE);
                        view.resume();
                    }
                }

                break;
            }
            default: {
                final AdView view = this.panel;

                if (null != view) {
                    if (view.getVisibility() == View.INVISIBLE) {
                        view.setVisibility(View.VISIBLE);
                        view.resume();
                    }
                }

                break;
            }
        }
    }
}

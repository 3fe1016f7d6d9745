package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.ads.AdView;

public final class ShowVisibilityListener implements DialogInterface.OnShowListener {

    public final AdView panel;

    public final int type;

    public ShowVisibilityListener(AdView view, final int t) {
        this.type = t;
        this.panel = view;

    }

    @Override
    public final void onShow(DialogInterface dialog) {

        // Every branch runs the same steps, so type does not change what happens on show.
        switch (this.type) {
            case 0: {
                final AdView view = this.panel;

                if (null != view) {
                    // Only a VISIBLE panel is hidden, and it becomes INVISIBLE rather than GONE.
                    // The dismiss listener restores INVISIBLE panels only, so the pair is
                    // symmetric. A panel that was already GONE stays untouched by both listeners,
                    // and a null panel is a no-op.
                    if (view.getVisibility() == View.VISIBLE) {
                        view.pause();
                        view.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
            case 1: {
                final AdView panel1 = this.panel;

                if (null != panel1) {
                    if (panel1.getVisibility() == View.VISIBLE) {
                        panel1.pause();
                        panel1.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
            default: {
                final AdView panel1 = this.panel;

                if (null != panel1) {
                    if (panel1.getVisibility() == View.VISIBLE) {
                        panel1.pause();
                        panel1.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
        }
    }
}

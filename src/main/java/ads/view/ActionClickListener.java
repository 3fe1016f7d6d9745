/*
 * Click listener for an AdDialog whose action code picks the response: 0 disposes the dialog
 * through the static AdDialog.dispose, and any other value reloads it.
 */
package ads.view;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final AdDialog target;

    public ActionClickListener(AdDialog adDialog, int action) {
        this.action = action;
        this.target = adDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AdDialog adDialog = this.target;
        switch (i) {
            case 0:
                AdDialog.dispose(adDialog);
                return;
            default:
                adDialog.reload();
                return;
        }
    }
}

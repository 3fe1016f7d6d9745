/*
 * A translucent dialog with no title bar that gives the presenter of its owning fragment first
 * claim on the back button.
 */
package ads.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * Fullscreen dialog that can be transparent.
 *
 */
public final class FullscreenDialog extends Dialog {

    public final FullscreenDialogFragment owner;

    public FullscreenDialog(final FullscreenDialogFragment owner, Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.owner = owner;
    }

    @Override
    public final void onBackPressed() {
        // The default dialog back handling runs only when the presenter returns false.
        if (!owner.presenter.handleBackPressed()) {
            super.onBackPressed();
        }

    }

}

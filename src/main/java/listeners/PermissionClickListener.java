/*
 * Serves both buttons of the permission dialog, chosen by mode. Mode 1 asks again through
 * MainActivity. Every other mode cancels the dialog, which, unlike a plain dismiss, also runs any
 * cancel listener set on it.
 */
package listeners;

import android.content.DialogInterface;

import labs.onyx.gasbookingapp.MainActivity;

/**
 * Buttons of the "Need Permission" dialog: mode 1 asks for the phone permissions again, mode 0
 * closes the dialog.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final int mode;

    public PermissionClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            activity.requestPhonePermissions();
        } else {
            dialog.cancel();
        }
    }
}

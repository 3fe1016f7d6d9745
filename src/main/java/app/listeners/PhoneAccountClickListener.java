/*
 * Click handler for a SIM choice in a dialog. It plays the screen's back animation on the dialog
 * layout and checks call permissions. It then writes a slot index under each of sixteen keys from
 * SelectState.simSlotExtraKeys, attaches the matching call-capable PhoneAccountHandle when one
 * exists, and starts the intent from the SelectState screen. When READ_PHONE_STATE is missing,
 * permissions are requested and the method returns without dismissing the dialog; in every other
 * path the dialog is dismissed.
 */
package app.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import java.util.List;

import labs.onyx.gasbookingapp.SelectState;

// Starts the call on the chosen SIM slot: type 0 uses the first slot, any other type the second.
public final class PhoneAccountClickListener implements View.OnClickListener {

    public final int type;
    public final SelectState screen;
    public final LinearLayout dialogLayout;
    /**
     * The intent comes from the caller and is changed in place before it is started.
     */
    public final Intent intent;
    public final AlertDialog simDialog;

    public PhoneAccountClickListener(SelectState screen, LinearLayout dialogLayout, Intent intent, AlertDialog simDialog,int type) {
        this.type = type;
        this.screen = screen;
        this.dialogLayout = dialogLayout;
        this.intent = intent;
        this.simDialog = simDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.dialogLayout.startAnimation(this.screen.backAnimation);
                if(this.screen.hasCallPermissions()) {
                    TelecomManager callManager = (TelecomManager) this.screen.activity.getSystemService(Context.TELECOM_SERVICE);
                    List<PhoneAccountHandle> phoneAccountHandleList = null;
                    // getCallCapablePhoneAccounts requires READ_PHONE_STATE, so this is checked on
                    // its own even after hasCallPermissions passes.
                    if (ContextCompat.checkSelfPermission(this.screen.activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        this.screen.requestCallPermissions();
                        return;
                    } else {

                        // getSystemService may return null; the list then stays null and the call
                        // starts with no account handle.
                        if (callManager != null)
                            phoneAccountHandleList = callManager.getCallCapablePhoneAccounts();

                        // Needs simSlotExtraKeys to hold at least 16 entries, otherwise indexing
                        // throws.
                        for (int i = 0; i < 16; i++) {
                            this.intent.putExtra(SelectState.simSlotExtraKeys[i], 0);
                        }
                        // With no call-capable accounts, no handle is attached and the call is
                        // started anyway.
                        if (phoneAccountHandleList != null && phoneAccountHandleList.size() > 0)
                            this.intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(0));
                        this.screen.startActivity(this.intent);
                    }
                } else {
                    this.screen.requestCallPermissions();
                }
                this.simDialog.dismiss();
                break;
            default:
                this.dialogLayout.startAnimation(this.screen.backAnimation);
                if(this.screen.hasCallPermissions()) {
                    List<PhoneAccountHandle> phoneAccountHandleList = null;
                    TelecomManager callManager = (TelecomManager) this.screen.activity.getSystemService(Context.TELECOM_SERVICE);

                    if (ContextCompat.checkSelfPermission(this.screen.activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        this.screen.requestCallPermissions();
                        return;
                    } else {
                        if (callManager != null)
                            phoneAccountHandleList = callManager.getCallCapablePhoneAccounts();

                        for (int i = 0; i < 16; i++)
                            this.intent.putExtra(SelectState.simSlotExtraKeys[i], 1);

                        // The second slot needs at least two accounts; on a phone with one account
                        // the slot extras say 1 but no handle is attached.
                        if (phoneAccountHandleList != null && phoneAccountHandleList.size() > 1)
                            this.intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, phoneAccountHandleList.get(1));
                        this.screen.startActivity(this.intent);
                    }
                } else {
                    this.screen.requestCallPermissions();
                }
                // Being the last case, it needs no break.
                this.simDialog.dismiss();
        }
    }
}

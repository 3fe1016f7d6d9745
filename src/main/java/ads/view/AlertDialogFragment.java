/*
 * Shows a parsed alert in a WebDialog and keeps it in step with DialogRegistry and BorderFactory.
 * onCreateDialog decodes the "Alert" bytes and reads the provider name. It then reuses a dialog
 * already held in the field, taking it out of DialogRegistry.pending, or builds and registers a
 * new one. onResume dismisses the fragment unless the dialog is neither cancelled nor finished,
 * the provider is still active and BorderFactory.current has this alert's id. Otherwise it resumes
 * the WebView, which onPause pauses.
 */
package ads.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import dc.BorderFactory;
import w2.InvalidProtocolException;
import w2.LiteMessage;
import z2.AlertData;

public final class AlertDialogFragment extends DialogFragment {

    public static final int DEFAULT_FLAGS = 0;

    public WebDialog dialog;

    public AlertData alert;

    public String providerName;

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AlertData alert = this.alert;
        String providerName = this.providerName;
        // Cancellation is reported only while the provider still has an active entry. The flag
        // says whether this alert is the one recorded as shown: shownId 7 with alert.id 7 gives
        // true, and a null shownId gives false.
        if (DialogRegistry.active.get(providerName) != null) {
            Integer shownId = DialogRegistry.shownAlertId;
            BorderFactory.onAlertCancelled(alert, shownId != null && shownId.intValue() == alert.id);
            DialogRegistry.shownAlertId = null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            byte[] bytes = getArguments().getByteArray("Alert");
            alert = (AlertData) LiteMessage.parse(AlertData.DEFAULT, bytes);
        } catch (InvalidProtocolException e) {
            // A parse failure is rethrown unchecked, so no dialog is built from bad bytes.
            throw new IllegalStateException(e);
        }
        providerName = getArguments().getString("AlertProviderName");
        WebDialog dialog = this.dialog;
        if (dialog == null) {
            dialog = new WebDialog(getActivity(), alert);
            WebDialog.register(dialog);
        } else {
            DialogRegistry.pending.remove(dialog);
        }
        dialog.setOnCancelListener(null);
        return dialog;
    }

    @Override
    public final void onPause() {
        // On a configuration change the fragment is dismissed instead of only pausing its WebView.
        if (getActivity().isChangingConfigurations()) {
            dismiss();
        } else {
            WebDialog dialog = (WebDialog) getDialog();
            if (dialog != null) {
                WebView webView = dialog.webView;
                if (webView != null) {
                    webView.onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebDialog dialog = (WebDialog) getDialog();
        if (dialog.cancelled
                || dialog.finished
                || DialogRegistry.active.get(providerName) == null
                || BorderFactory.current == null
                || BorderFactory.current.id != alert.id) {
            dismiss();
        } else {
            dialog.webView.onResume();
        }
    }

}

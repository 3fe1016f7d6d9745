/*
 * Final shared implementations for API-specific subclasses: sets one window flag, sets a view's
 * layer type, and pauses or resumes a WebView.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public abstract class WebViewCompatImpl extends WebViewCompat {
    @Override
    public final void setSecureWindow(Activity activity) {
        // Value and mask are equal, so this bit is set and all other window flags are kept.
        activity.getWindow().setFlags(16777216, 16777216);
    }

    @Override
    public final void setLayerType(View view) {
        // Passes a null Paint to the layer.
        view.setLayerType(1, null);
    }

    @Override
    public final void pauseWebView(WebView webView) {
        webView.onPause();
    }

    @Override
    public final void resumeWebView(WebView webView) {
        webView.onResume();
    }
}

/*
 * Links a WebView to the superclass's tracking of another view, created with the value 15 and a
 * name. A pauses the web view and x resumes it, both through the shared WebViewHelper instance.
 */
package ads.view;

import android.view.View;
import android.webkit.WebView;

import app.core.WebViewHelper;
import com.google.android.gms.internal.measurement.r4_2;

public final class WebViewTracker extends r4_2 {

    public final WebView webView;

    public WebViewTracker(final View viewToTrack, final String name, final WebView webView) {
        super(viewToTrack, 15, name);
        this.webView = webView;
    }

    @Override
    public final void A() {
        WebViewHelper.getInstance().pauseWebView(webView);
    }

    @Override
    public final void x() {
        WebViewHelper.getInstance().resumeWebView(webView);
    }

}

/*
 * Routes WebView page events to one of two owners chosen by mode, casting owner and host on every
 * callback. For a WebAdView it records the last URL, toggles the progress bar and error view, and
 * keeps one DelayedAction queued under the view's token with a remotely configured delay. For an
 * AdWebDialog it marks the dialog ready when a page finishes, runs its pending action, and drops
 * it from DialogRegistry.openDialogs when loading fails or the dialog can no longer be shown.
 */
package ads.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import actions.DelayedAction;
import app.core.ScheduledExecutor;
import links.UrlOpener;

// Mode 0 serves a WebAdView, any other mode serves an AdWebDialog.
public final class AdWebViewClient extends WebViewClient {
    public final int mode;
    /**
     * Must be a ProgressBar in mode 0 and an Activity in any other mode, because the callbacks
     * cast it to those types.
     */
    public final KeyEvent.Callback host;
    public final Object owner;

    public AdWebViewClient(Object owner, KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.host = callback;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                super.onPageFinished(webView, url);
                WebAdView adView = (WebAdView) obj;
                if (!adView.loadState.isActive()) {
                    RemoteConfig remoteConfig = ConfigSource.instance;
                    long remoteLong = RemoteConfig.getLong("rred_t", 10000);
                    // Clearing everything under the token keeps a single DelayedAction queued, so
                    // this 10 s default replaces the 30 s one posted when the page started.
                    adView.handler.removeCallbacksAndMessages(adView.token);
                    adView.handler.postAtTime(new DelayedAction(adView, 21, url), adView.token, SystemClock.uptimeMillis() + remoteLong);
                    break;
                }
                break;
            default:
                AdWebDialog adWebDialog = (AdWebDialog) obj;
                // A dismissed dialog, an empty URL or a destroyed activity means the dialog is
                // only removed from the registry and never marked ready.
                if (adWebDialog.dismissed || TextUtils.isEmpty(url) || ScheduledExecutor.isDestroyed((Activity) this.host)) {
                    DialogRegistry.openDialogs.remove(adWebDialog);
                    break;
                } else {
                    adWebDialog.ready = true;
                    Runnable runnable = adWebDialog.pendingAction;
                    if (runnable != null) {
                        runnable.run();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                super.onPageStarted(webView, url, bitmap);
                if (UrlUtils.isUrl(url)) {
                    ((WebAdView) obj).lastUrl = url;
                }
                WebAdView adView = (WebAdView) obj;
                // Progress shows and the error view hides (VISIBLE is 0, GONE is 8) only for URLs
                // the view loads itself.
                if (!WebAdView.shouldOverride(adView, url)) {
                    ((ProgressBar) this.host).setVisibility(0);
                    adView.errorView.setVisibility(8);
                }
                if (!adView.loadState.isActive()) {
                    RemoteConfig remoteConfig = ConfigSource.instance;
                    // With no remote value, DelayedAction 21 fires 30 s after the page started
                    // unless onPageFinished reschedules it.
                    long remoteLong = RemoteConfig.getLong("rload_t", 30000);
                    adView.handler.removeCallbacksAndMessages(adView.token);
                    adView.handler.postAtTime(new DelayedAction(adView, 21, url), adView.token, SystemClock.uptimeMillis() + remoteLong);
                    break;
                }
                break;
            default:
                super.onPageStarted(webView, url, bitmap);
                break;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int code, String description, String failingUrl) {
        int currentMode = this.mode;
        Object obj = this.owner;
        switch (currentMode) {
            case 0:
                super.onReceivedError(webView, code, description, failingUrl);
                // The error view and flag are set only when there is no connection; other load
                // errors change nothing here.
                if (!LayoutUtils.isConnected()) {
                    ((WebAdView) obj).errorView.setVisibility(0);
                    ((WebAdView) obj).hasError = true;
                    break;
                }
                break;
            default:
                AdWebDialog adWebDialog = (AdWebDialog) obj;
                int errorCode = AdWebDialog.ERROR_CODE;
                // Setting dismissed first makes a later onPageFinished remove the dialog instead
                // of marking it ready.
                adWebDialog.dismissed = true;
                DialogRegistry.openDialogs.remove(adWebDialog);
                if (adWebDialog.isShowing()) {
                    adWebDialog.dismiss();
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return WebAdView.shouldOverride((WebAdView) obj, url);
            default:
                AdWebDialog adWebDialog = (AdWebDialog) obj;
                // Returning false lets the WebView load the URL itself, which happens for the
                // original URL and for any link before the page is ready.
                boolean sameAsOriginal = url.equals(adWebDialog.webView.getOriginalUrl());
                boolean handled = false;
                if (!sameAsOriginal) {
                    if (url.equals("close://")) {
                        adWebDialog.cancel();
                    } else {
                        if (!adWebDialog.ready) {
                            return handled;
                        }
                        // Other links open through UrlOpener and return true, so the WebView never
                        // navigates away from the ad.
                        DialogRegistry.lastUrl = adWebDialog.config.url;
                        UrlOpener.open(adWebDialog.getOwnerActivity(), url, 4);
                    }
                    handled = true;
                }
                return handled;
        }
    }
}

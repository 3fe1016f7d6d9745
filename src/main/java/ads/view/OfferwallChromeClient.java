/*
 * WebChromeClient for the offerwall web view. Progress above a threshold, read once from remote
 * config with a default of 20, is posted as a ProgressRunnable through ScheduledExecutor. Console
 * messages are consumed, and JavaScript alerts are confirmed without any UI.
 */
package ads.view;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.callbacks.ProgressRunnable;
import app.core.ScheduledExecutor;

/**
 * Chrome client that reports loading progress above a configured threshold.
 */
public final class OfferwallChromeClient extends WebChromeClient {
  public final OfferwallView host;
  public final int progressThreshold;

  public OfferwallChromeClient(OfferwallView host) {
    this.host = host;
    progressThreshold = ConfigSource.remote.getInt("ophs", 20);
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    consoleMessage.sourceId();
    consoleMessage.lineNumber();
    consoleMessage.message();
    return true;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // Confirming the alert and returning true ends it without a dialog, so the page's script
    // continues.
    result.confirm();
    return true;
  }

  @Override
  public void onProgressChanged(final WebView view, int newProgress) {
    // The comparison is strict: with the default of 20, progress 20 is not reported but 21 is. The
    // super call still runs for every value.
    if (newProgress > progressThreshold) {
      ScheduledExecutor.post(new ProgressRunnable(this, newProgress, 1));
    }
    super.onProgressChanged(view, newProgress);
  }
}

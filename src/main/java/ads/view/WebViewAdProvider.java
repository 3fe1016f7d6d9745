package ads.view;

import android.webkit.WebView;

import com.google.android.gms.internal.measurement.r4_2;

/**
 * An {@link AdProvider} that always returns the same WebView adapter for non-empty sizes.
 */
public final class WebViewAdProvider extends AdProvider {
  public final WebAdapter adapter;

  public WebViewAdProvider(WebView webView, String baseUrl) {
    adapter = new WebAdapter(webView, baseUrl, webView);
  }

  @Override
  public r4_2 getAd(int width, int height) {
    // Zero width or height yields null; any other size, even negative, returns the one shared
    // adapter.
    if (width == 0 || height == 0) {
      return null;
    }
    return adapter;
  }
}

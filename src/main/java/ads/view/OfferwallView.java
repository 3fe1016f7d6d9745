/*
 * Builds and drives the offerwall: a web view that loads a server URL chosen by the ad source,
 * with a JavaScript bridge and a loading overlay on top. createView reads the placement options
 * and source from the arguments and starts a background LoadingRunnable. It then configures the
 * web view and combines it with the overlay. setLoading runs the loading step at once when
 * loadTask is ready, or, if asked, waits for it in OfferwallLoadTask. Back handling, pause, resume
 * and script disabling all act on the web view that createView built.
 */
package ads.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.a.c_2;
import com.google.android.gms.internal.ads.ui0;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import app.compat.ComponentWrapper;
import app.core.BackgroundTask;
import app.core.CacheFlushTask;
import app.core.DeviceInfo;
import app.core.PersistentCache;
import app.core.PrefFile;
import app.core.PrefsProvider;
import app.core.ScheduledExecutor;
import app.core.StateHolder;
import app.core.WebViewCompat;
import app.logging.Log2;
import app.model.AdSource;
import app.proto.Message;
import app.proto.MessageData;
import app.serialization.Serializer;
import app.serialization.SerializerConfig;
import version.info.TaggedWrapper;

/** The offerwall, shown in a web view. */
public final class OfferwallView extends BaseOfferView {

  /** A set containing all sources that are considered skippable. */
  public static final Set<AdSource> CLOSING_SOURCES = Collections.unmodifiableSet(new HashSet<AdSource>(
      Arrays.asList(AdSource.SKIPPED_INTERSTITIAL, AdSource.DIRECT,
          AdSource.USER_COMEBACK_INTERSTITIAL_EVENT,
          AdSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT)));

  public static final Serializer SERIALIZER = new Serializer(new SerializerConfig());
  public WebView webView;
  public LinearLayout container;
  public Bundle args;
  public String url;
  public AdPlacement options;
  public AdSource source;
  public c_2 adApiBridge;
  /**
   * This is elapsedRealtime, so changes to the wall clock do not affect it.
   */
  public final long openedAt;
  public boolean loading = false;
  public final StateHolder loadTask;
  public final ui0 uiHelper;

  public OfferwallView(AdHost host) {
    super(host);
    openedAt = SystemClock.elapsedRealtime();
    // setLoading checks the ready flag of loadTask, and OfferwallLoadTask blocks on its value in
    // the background.
    this.loadTask = new StateHolder(new TaggedWrapper(16, this));
    Math.random();
    String logFrequencyDoubleValue =
        PrefsProvider.get(PrefFile.MAIN.offerwall).getString("log_offerwall_chance", "0.0");
    Double.parseDouble(logFrequencyDoubleValue);
    uiHelper = new ui0();
  }

  /**
   * Serializes the message, gzips its bytes and returns them as an unpadded, URL-safe Base64 value
   * prefixed with "data=". If compression throws, the exception is swallowed and whatever bytes
   * were written are encoded.
   */
  public static String encodeGzipPayload(Message message) {
    SERIALIZER.serialize(message);
    byte[] data = ((MessageData) message.getData()).toBytes();
    ByteArrayOutputStream logOs = new ByteArrayOutputStream();
    try {
      OutputStream os = new GZIPOutputStream(logOs);
      os.write(data);
      os.flush();
      os.close();
    } catch (Exception e) {
    }
    // The buffer is read only after close has written the gzip trailer.
    data = logOs.toByteArray();
    return "data=" + Base64.encodeToString(data,
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  @Override
  public View createView(Bundle args, Bundle savedInstanceState) {
    this.args = args;
    options = (AdPlacement) args.getSerializable("intlop");
    // Without options, null is returned before any web view is made.
    if (options == null) {
      Log2.error("Can't show offerwall without options");
      return null;
    }
    source = AdSource.fromValue(args.getInt("src", -1));
    // The no-Play-Store source gets its own URL set; every other source, including a missing one
    // (read as -1), uses the offerwall URLs.
    url = (source == AdSource.NO_PLAY_STORE ? ServerUrls.noPlayUrls : ServerUrls.offerwallUrls)
        .toString();
    BackgroundTask.execute(new LoadingRunnable(this, 0));
    webView = WebViewCompat.createWebView(context);
    // Creating the web view can fail, and then no view is shown.
    if (webView == null) {
      return null;
    }
    adApiBridge = new c_2(host.getActivity(), true, new ComponentWrapper(15, this), options.adUnit);

    if (source == AdSource.NO_PLAY_STORE) {
      adApiBridge.setNoTracking();
    }

    // Clear the web view cache at most once every three days.
    PersistentCache cache = PrefsProvider.get(PrefFile.MAIN.cache);
    long now = System.currentTimeMillis();
    long lastClear = cache.getLong("last_cache_clear", 0L);
    // Traces: a lastClear of 0 stores now without clearing. Three or more days since the last
    // clear clears the cache and stores now. Less than three days resets now to lastClear, so
    // nothing is written. A clock behind lastClear stores now without clearing.
    if (lastClear != 0L && now >= lastClear) {
      if (now > 259200000L + lastClear) {
        webView.clearCache(true);
      } else {
        now = lastClear;
      }
    }
    if (now != lastClear) {
      synchronized (cache) {
        cache.values.put("last_cache_clear", now);
      }
      cache.pendingWrites.incrementAndGet();
      // A flush is scheduled 100 ms later only if none is pending, so several writes share one
      // flush.
      if (cache.flushScheduled.compareAndSet(false, true)) {
        ScheduledExecutor.postDelayed(new CacheFlushTask(cache, 1), 100L);
      }
    }
    WebViewCompat.configureSettings(webView);

    WebSettings settings = webView.getSettings();
    // Disable zoom.
    settings.setSupportZoom(false);

    settings.setSavePassword(false);
    settings.setSaveFormData(false);
    settings.setBlockNetworkImage(false);
    settings.setLoadsImagesAutomatically(true);

    settings.setDefaultTextEncodingName("UTF-8");

    // Page scripts reach the bridge as the global adApi.
    webView.addJavascriptInterface(adApiBridge, "adApi");
    webView.setWebChromeClient(new OfferwallChromeClient(this));
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.setWebViewClient(new OfferwallWebViewClient(0, this));
    webView.setVerticalScrollBarEnabled(true);
    webView.setHorizontalScrollBarEnabled(false);

    container = new LinearLayout(context);
    // This call runs the loading step only if loadTask is already ready; with false it never
    // starts a waiting task.
    setLoading(false);

    // Loading indicator: a rounded translucent box with a spinner and a text.
    LinearLayout loadingBox = container;
    int padding = WebViewCompat.dpToPx(16.0F);
    GradientDrawable background = new GradientDrawable();
    background.setColor(0x88000000);
    background.setCornerRadius(padding);
    ProgressBar progressBar = new ProgressBar(context);
    progressBar.setIndeterminate(true);
    progressBar.setIndeterminateTintList(ColorStateList.valueOf(0xFFCCCCCC));
    TextView loadingText = new TextView(context);
    loadingText.setText(LocalizedText.get(DeviceInfo.getInstance().language, 25));
    loadingText.setTextColor(0xFFCCCCCC);
    loadingText.setPadding(0, padding, 0, 0);
    loadingBox.setOrientation(LinearLayout.VERTICAL);
    // Gravity 1 is horizontal centering, and the -2 sizes below are WRAP_CONTENT.
    loadingBox.setGravity(1);
    loadingBox.setBackground(background);
    loadingBox.setPadding(padding, padding, padding, padding);
    loadingBox.addView(progressBar, -2, -2);
    loadingBox.addView(loadingText, -2, -2);

    RelativeLayout layout = InterstitialLauncher.combine(webView, container);
    // If the load is still not ready, OfferwallLoadTask waits for it and then runs the loading
    // step. If the step already ran directly, the loading flag makes this call return early.
    setLoading(true);
    return layout;
  }

  @Override
  public String getName() {
    return "offerwall";
  }

  @Override
  public boolean handleBack() {
    // Back first moves through the web view's history; false lets the host handle it.
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  @Override
  public void resumeWebView() {
    WebViewCompat.getInstance().resumeWebView(webView);
  }

  @Override
  public void pauseWebView() {
    WebViewCompat.getInstance().pauseWebView(webView);
    if (adApiBridge != null) {
      adApiBridge.onPause();
    }
  }

  @Override
  public void disableScripts() {
    webView.getSettings().setJavaScriptEnabled(false);
  }

  @Override
  public boolean isSkippable() {
    // A null source is not in the set, so it is not skippable.
    return CLOSING_SOURCES.contains(source);
  }

  public void setLoading(boolean syncEnabled) {
    if (loading){
      return;
    }
    LoadingRunnable setLoading = new LoadingRunnable(this, 1);
    if (loadTask.ready) {
      setLoading.run();
      // The flag is set only on this direct path; the waiting path leaves it false.
      loading = true;
    } else if (syncEnabled) {
      new OfferwallLoadTask(this, setLoading).execute();
    }
  }
}

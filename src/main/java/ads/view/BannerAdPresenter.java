/*
 * Drives a banner host. load decides once whether an ad may be shown, directly or through a
 * SampleDecider, and passes the answer to a CallbackDispatcher. measure turns the listener's
 * requested sizes and the parent's measure specs into exact pixel sizes. updateBannerView builds
 * the child view at those sizes from adFactory, and reportImpression logs one sample. The flag
 * fields keep load from running twice and the impression from being logged twice, and resume and
 * pause are passed on to the current banner view.
 */
package ads.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import app.core.Defaults;
import app.core.Dimensions;
import app.core.ScheduledExecutor;
import banner.BannerSize;
import banner.BannerView;
import com.google.android.gms.internal.measurement.r4_2;
import logging.Log2;
import widget.BannerHost;

/**
 * Helper class to hold the banner state and logic.
 */
public final class BannerAdPresenter implements BannerController {
  public final BannerHost host;
  public final BannerListener listener;

  // Fields for storing ad state
  public r4_2 bannerView;
  public AdProvider adFactory;
  /**
   * Set by the first load, so later load or update calls only report the impression.
   */
  public boolean adRequested;
  /**
   * Re-entry guard for load; in this class only the repeated-load path clears it.
   */
  public boolean loading;
  public boolean reported;
  /**
   * Size given to adFactory.create and to the child's layout params.
   */
  public int width;
  public int height;

  public final androidx.activity.i_2 resizeRunnable = new androidx.activity.i_2(12, this);

  public final CallbackDispatcher loadRunnable = new CallbackDispatcher(1, this);

  public BannerAdPresenter(BannerHost host, BannerListener listener) {
    this.host = host;
    this.listener = listener;

    // In edit mode, take the display density from the host's resources.
    if (host.isInEditMode2()) {
      Resources res = host.getContext2().getResources();
      if (res != null) {
        Dimensions.density = res.getDisplayMetrics().density;
      }
    }
  }

  @Override
  public void load() {
    if (loading) {
      return;
    }
    loading = true;
    if (adRequested) {
      reportImpression();
      listener.onLoadResult(adFactory != null);
      loading = false;
      return;
    }
    adRequested = true;
    final CallbackDispatcher cb = new CallbackDispatcher(0, this);
    // Edit mode or an enabled SDK config reports true at once; otherwise an ENGAGEMENT_TIMER of -1
    // reports false, and any other value hands the decision to an asynchronous SampleDecider.
    if (!host.isInEditMode2()) {
      if (!SdkConfig.instance.isEnabled()) {
        if (((Integer) Defaults.ENGAGEMENT_TIMER.get()).intValue() == -1) {
          cb.onResult(Boolean.FALSE);
          return;
        }
        new SampleDecider(this, cb).start(new Void[0]);
        return;
      }
    }
    cb.onResult(Boolean.TRUE);
  }

  @Override
  public void update() {
    if (adRequested) {
      reportImpression();
      return;
    }
    if (host.isAdReady() || host.isInEditMode2()) {
      load();
    }
  }

  @Override
  public void resume() {
    if (bannerView != null) {
      bannerView.A();
    }
  }

  @Override
  public void measure(int widthSpec, int heightSpec) {
    BannerSize bannerWidth = listener.widthSize;
    // RESPONSIVE resolves to LARGE on large screens and to STANDARD otherwise.
    if (bannerWidth == BannerSize.RESPONSIVE) {
      bannerWidth = ScheduledExecutor.isLargeScreen(host.getContext2())
          ? BannerSize.LARGE : BannerSize.STANDARD;
    }
    int maxWidth;
    // An unmapped index logs an error and falls through to the scaled 320 width. Case 3 uses ten
    // times the scaled 480, so under AT_MOST the parent's size wins whenever it is smaller.
    switch (AdTypeIndexMap.SIZE_INDEX[bannerWidth.ordinal()]) {
      default:
        Log2.error("Non resolved banner size: "
            + listener.widthSize, false);
      case 1:
        maxWidth = Dimensions.scale(320.f);
        break;
      case 2:
        maxWidth = Dimensions.scale(480.f);
        break;
      case 3:
        maxWidth = 10 * Dimensions.scale(480.f);
        break;
    }
    int mode = View.MeasureSpec.getMode(widthSpec);
    int maxSize = View.MeasureSpec.getSize(widthSpec);
    // AT_MOST caps the default, EXACTLY replaces it, and UNSPECIFIED keeps it; for example, a
    // default of 720 under AT_MOST 600 becomes 600.
    switch (mode) {
      case View.MeasureSpec.AT_MOST:
        maxWidth = Math.min(maxSize, maxWidth);
        break;
      case View.MeasureSpec.EXACTLY:
        maxWidth = maxSize;
        break;
    }
    BannerSize bannerHeight = listener.heightSize;
    if (bannerHeight == BannerSize.RESPONSIVE) {
      bannerHeight = ScheduledExecutor.isLargeScreen(host.getContext2())
          ? BannerSize.LARGE : BannerSize.STANDARD;
    }
    int maxHeight;
    // Height follows the same rules, with 50 and 90 as base sizes.
    switch (AdTypeIndexMap.SIZE_INDEX[bannerHeight.ordinal()]) {
      default:
        Log2.error("Non resolved banner size: "
            + listener.heightSize, false);
      case 1:
        maxHeight = Dimensions.scale(50.f);
        break;
      case 2:
        maxHeight = Dimensions.scale(90.f);
        break;
      case 3:
        maxHeight = 10 * Dimensions.scale(90.f);
        break;
    }
    mode = View.MeasureSpec.getMode(heightSpec);
    maxSize = View.MeasureSpec.getSize(heightSpec);
    switch (mode) {
      case View.MeasureSpec.AT_MOST:
        maxHeight = Math.min(maxSize, maxHeight);
        break;
      case View.MeasureSpec.EXACTLY:
        maxHeight = maxSize;
        break;
    }
    // Both sizes are forced to EXACTLY so the banner view takes exactly the computed size.
    widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth,
        View.MeasureSpec.EXACTLY);
    heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,
        View.MeasureSpec.EXACTLY);
    BannerView.setMeasuredSize((BannerView) host.bannerView, widthSpec, heightSpec);
    // In edit mode the new size is applied at once and only when it changed; otherwise
    // resizeRunnable is posted after any pending copy is removed, so repeated measures leave one
    // queued run.
    if (host.isInEditMode2()) {
      final int newWidth = ((BannerView) host.bannerView).getMeasuredWidth();
      final int newHeight = ((BannerView) host.bannerView).getMeasuredHeight();
      if (width == newWidth && height == newHeight) {
        return;
      }
      width = newWidth;
      height = newHeight;
      updateBannerView();
      return;
    }
    ((BannerView) host.bannerView).removeCallbacks(resizeRunnable);
    ((BannerView) host.bannerView).post(resizeRunnable);
  }

  @Override
  public void pause() {
    if (bannerView != null) {
      bannerView.x();
    }
  }

  /**
   * Rebuilds the banner at the current size; a null factory or a null result detaches the child
   * view.
   */
  public void updateBannerView() {
    bannerView =
        adFactory == null ? null : adFactory.create(width, height);
    if (bannerView == null) {
      host.setChildView(null, null);
    } else {
      listener.getClass();
      host.setChildView(
          (View) bannerView.v,
          new FrameLayout.LayoutParams(width, height));
    }
  }

  public void reportImpression() {
    if (reported || adFactory == null || bannerView == null) {
      return;
    }
    // Calls made before the host is ready leave reported false, so a later call can still log the
    // sample, once, keyed by the banner's tag.
    if (host.isAdReady() && !host.isInEditMode2()) {
      reported = true;
      final String tag = (String) bannerView.w;
      RateLimitedLogger.primary.logRateLimited(tag, "bcsample");
    }
  }
}

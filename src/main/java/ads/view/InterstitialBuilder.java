/*
 * Drives one interstitial placement through integer states: 1 idle, 2 preloading on the mediation
 * path, 3 loaded, 4 waiting out a cooldown before preloading, 5 and 6 showing, and 7 showing with
 * a preload queued. preload and showInterstitial check two cooldown limiters shared by all
 * builders and keyed by ad id. loadAd applies a frequency cap, and the show itself is posted as a
 * task. onInterstitialDismissed returns the builder to idle and starts any queued preload. The
 * builder asserts that it is used with a single activity.
 */
package ads.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import ads.api.AdListener;
import ads.api.AdSpec;
import ads.mediation.AdManagerImpl;
import ads.mediation.AdResponseCache;
import ads.mediation.InterstitialLoadTask;
import ads.mediation.PreloadedInterstitial;
import ads.proto.AdRequestInfo;
import ads.proto.AdSource;
import app.compat.ComponentWrapper;
import app.core.PrefFile;
import app.core.ScheduledExecutor;
import app.state.StateNames;
import app.util.Log2;

public final class InterstitialBuilder {
    /**
     * Set only on the mediation preload path; cancelPending dismisses and clears it.
     */
    public PreloadedInterstitial preloadedAd;
    public boolean preloadRequested;
    public final boolean preloadEnabled;
    public Activity activity;
    public final AdListener adListener;
    public long lastLoadTime;
    public final Handler handler;
    public final Runnable dismissCallback;
    /**
     * Shared by every builder. loadAd adds the ad id to fullscreenLimiter when the frequency cap
     * blocks a load and removes it after a load passes.
     */
    public static final ComponentWrapper fullscreenLimiter;
    public static final ComponentWrapper preloadLimiter;
    /**
     * cancelPending replaces listener with a fresh wrapper, so a dismissal that brings an older
     * wrapper fails the identity check in onInterstitialDismissed.
     */
    public ComponentWrapper listener;
    public final PreloadTask preloadRunnable;
    public final AdPlacement defaultAd;
    public int state;
    /**
     * The placement for the next load. loadAd may swap in a copy with an added tag, and both
     * preload and the on-demand show path reset it to defaultAd.
     */
    public AdPlacement pendingAd;
    public final AdRequestInfo adOptions;

    static {
        fullscreenLimiter = new ComponentWrapper(13);
        preloadLimiter = new ComponentWrapper(13);
    }

    public InterstitialBuilder(AdPlacement adPlacement, AdRequestInfo adRequestInfo, AdListener adListener, boolean preloadEnabled) {
        this.handler = new Handler(Looper.getMainLooper());
        this.preloadRunnable = new PreloadTask(this, 0);
        this.state = 1;
        this.defaultAd = adPlacement;
        this.pendingAd = adPlacement;
        this.adOptions = adRequestInfo;
        this.dismissCallback = null;
        this.adListener = adListener;
        this.preloadEnabled = preloadEnabled;
    }

    /**
     * States 2, 3, 4 and 7 mean a preload is already under way, queued or done, so the call only
     * logs. While a show runs (5 or 6) it moves to state 7, so dismissal triggers the preload.
     * Otherwise the larger of the two cooldowns decides: a positive value schedules
     * preloadRunnable and sets state 4, and zero goes on to load.
     */
    public final void preload() {
        String message;
        int i = 4;
        this.preloadRequested = true;
        int currentState = this.state;
        if (currentState != 2 && currentState != 3 && currentState != 4 && currentState != 7) {
            if (currentState == 5 || currentState == 6) {
                message = "Interstitial is showing, preload is scheduled for when interstitial is closed.";
                Log.println(i, "AppBrain", message);
                setState(7);
                return;
            }
            long fullscreenCooldown = fullscreenLimiter.getRemainingCooldown(this.pendingAd.adId);
            long remainingCooldown = preloadLimiter.getRemainingCooldown(this.pendingAd.adId);
            // Example: cooldowns of 3000 and 12000 ms give a delay of 12000 ms, logged as 12.0
            // sec.
            long max = Math.max(fullscreenCooldown, remainingCooldown);
            if (max > 0) {
                Log.println(4, "AppBrain", "Scheduling preload in " + (((double) max) / 1000.0d) + " sec.");
                setState(4);
                this.handler.postDelayed(this.preloadRunnable, max);
                return;
            }
            this.lastLoadTime = System.currentTimeMillis();
            AdSpec adSpec = AdPlacement.toAdSpec(this.pendingAd.adId);
            // The ad spec is taken from pendingAd before pendingAd is reset to defaultAd, so a
            // one-off tag does not reach later loads.
            this.pendingAd = this.defaultAd;
            // Without preloading enabled or mediation support for this spec, the direct path runs
            // instead and ends in state 1 or 3.
            if (!this.preloadEnabled || !AdManagerImpl.instance.supports(adSpec)) {
                loadAd(null);
                return;
            }
            // cancelPending dismisses any earlier preloaded ad and installs the new listener
            // wrapper before the new ad is built with it.
            setState(2);
            cancelPending();
            Activity activity2 = this.activity;
            ComponentWrapper componentWrapper = this.listener;
            PreloadedInterstitial preloaded = new PreloadedInterstitial(activity2, adSpec, AdResponseCache.getInstance().get(adSpec, 1), componentWrapper);
            this.preloadedAd = preloaded;
            // The load itself runs on the executor, not on the calling thread.
            PrefFile.DEFAULT.execute(new InterstitialLoadTask(preloaded, 0));
            return;
        }
        message = "Interstitial already preloaded, ignoring preload";
        Log.println(5, "AppBrain", message);
    }

    /**
     * Every state change cancels a scheduled preload, so leaving state 4 by any route stops the
     * delayed preload from running.
     */
    public final void setState(int state) {
        this.handler.removeCallbacks(this.preloadRunnable);
        this.state = state;
    }

    /**
     * Only binds the activity and starts a preload. The assertion flags reuse of the builder with
     * a different activity.
     */
    public synchronized void show(Context context) {
        Activity current = ScheduledExecutor.getActivity(context);
        Activity previous = this.activity;
        Log2.assertTrue("InterstitialBuilder used with multiple activities", previous == null || previous == current);
        this.activity = current;
        preload();
    }

    /**
     * Returns true only when a show task is posted. The call is refused while preloading or
     * waiting (states 2 and 4), while a show runs, during a cooldown, when the on-demand load is
     * capped, or when canShowNow says no. Each refusal posts dismissCallback if it is set.
     */
    public synchronized boolean showInterstitial(Context context, AdRequestInfo adRequestInfo, double d, AdSource adSource) {
        boolean z;
        Activity current = ScheduledExecutor.getActivity(context);
        Activity activity2 = this.activity;
        Log2.assertTrue("InterstitialBuilder used with multiple activities", activity2 == null || activity2 == current);
        this.activity = current;
        int currentState = this.state;
        if (currentState == 2 || currentState == 4) {
            Log.println(4, "AppBrain", "Interstitial is still preloading.");
        } else if (isShowing()) {
            Log.println(4, "AppBrain", "Interstitial is already showing.");
        } else {
            long remainingCooldown = Math.max(fullscreenLimiter.getRemainingCooldown(this.pendingAd.adId), preloadLimiter.getRemainingCooldown(this.pendingAd.adId));
            if (remainingCooldown > 0) {
                Log.println(4, "AppBrain", "Interstitial will be ready again in " + (((double) remainingCooldown) / 1000.0d) + " sec.");
            } else {
                if (this.state == 3) {
                    z = true;
                } else {
                    z = false;
                }
                // Not loaded yet: loads on demand with the "not_preloaded" tag, and lastLoadTime
                // is set to 0, which canShowNow receives below.
                if (!z) {
                    Log.println(4, "AppBrain", "Interstitial is not yet preloaded. Preloading now.");
                    this.pendingAd = this.defaultAd;
                    this.lastLoadTime = 0;
                    if (!loadAd("not_preloaded")) {
                        Runnable runnable = this.dismissCallback;
                        if (runnable != null) {
                            ScheduledExecutor.post(runnable);
                        }
                        return false;
                    }
                }
                Log2.assertTrue("Wrapped listener should always be initialized", this.listener != null);
                boolean canShow;
                // A mediation-preloaded ad skips the timing check; otherwise canShowNow decides
                // from the request info and lastLoadTime.
                if (this.preloadedAd != null || PrefsHolder.prefs.canShowNow(adRequestInfo, this.lastLoadTime)) {
                    canShow = true;
                } else {
                    canShow = false;
                }
                if (canShow) {
                    // State 5 marks a show of an already loaded ad and state 6 an on-demand one.
                    // onInterstitialDismissed uses the difference to force a preload after state
                    // 6.
                    setState(z ? 5 : 6);
                    Activity activity3 = this.activity;
                    boolean hasRequestInfo = adRequestInfo != null;
                    AdPlacement adPlacement = this.pendingAd;
                    ComponentWrapper componentWrapper = this.listener;
                    PreloadedInterstitial preloaded = this.preloadedAd;
                    ScheduledExecutor.post(new InterstitialShowTask(activity3, hasRequestInfo, adPlacement, componentWrapper, preloaded, d, adSource));
                }
                if (canShow) {
                    return true;
                }
            }
        }
        Runnable runnable = this.dismissCallback;
        if (runnable != null) {
            ScheduledExecutor.post(runnable);
        }
        return false;
    }

    /**
     * Applies the frequency cap stored under "last_intload_time". When the load is capped it sets
     * state 1, adds the ad id to the fullscreen limiter and returns false. Otherwise it sets state
     * 3, removes that entry and returns true. When an AdListener is set, it posts a PreloadTask
     * with mode 2 on failure or mode 1 on success.
     */
    public final boolean loadAd(String string) {
        ViewUtilsImpl prefs = PrefsHolder.prefs;
        boolean shouldShow = ViewUtilsImpl.shouldShowFrequencyCapped("last_intload_time", adOptions);
        ComponentWrapper limiter = fullscreenLimiter;
        AdListener adListener2 = adListener;
        if (!shouldShow) {
            setState(1);
            cancelPending();
            limiter.putEntry(this.pendingAd.adId);
            if (adListener2 != null) {
                ScheduledExecutor.post(new PreloadTask(this, 2));
            }
            return false;
        }
        setState(3);
        cancelPending();
        // The tag is appended with "&" unless already contained; e.g. extras "a=1" plus
        // "not_preloaded" gives "a=1&not_preloaded". Empty extras give the tag alone.
        if (!TextUtils.isEmpty(string)) {
            String extras = this.pendingAd.extras;
            // A tag already contained in the extras is not added again, so repeated calls do not
            // make the extras grow.
            boolean missing = extras == null || !extras.contains(string);
            if (missing) {
                AdPlacement adPlacement = this.pendingAd;
                if (!TextUtils.isEmpty(adPlacement.extras)) {
                    string = this.pendingAd.extras + "&" + string;
                }
                this.pendingAd = new AdPlacement(adPlacement, string);
            }
        }
        limiter.removeEntry(this.pendingAd.adId);
        if (adListener2 != null) {
            ScheduledExecutor.post(new PreloadTask(this, 1));
        }
        return true;
    }

    /**
     * States 5, 6 and 7 count as showing; state 7 also means a preload waits for the dismissal.
     */
    public final boolean isShowing() {
        int i = state;
        return i == 5 || i == 6 || i == 7;
    }

    /**
     * Only the currently installed wrapper is accepted. After state 7 it always preloads, after
     * state 6 only if a preload was ever requested, and after state 5 it just goes idle.
     */
    public synchronized boolean onInterstitialDismissed(AdListener adListener2) {
        if (adListener2 != this.listener) {
            return false;
        }
        if (!isShowing()) {
            Log2.warn("Unexpected state in onInterstitialDismissed: ".concat(StateNames.describe(this.state)));
            return false;
        }
        int i = this.state;
        setState(1);
        if (i != 7) {
            if (i != 6 || !this.preloadRequested) {
                return true;
            }
            Log.println(5, "AppBrain", "Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
        }
        preload();
        return true;
    }

    /**
     * The fresh wrapper makes any older one fail the check in onInterstitialDismissed, and any
     * preloaded ad is dismissed and dropped.
     */
    public final void cancelPending() {
        this.listener = new ComponentWrapper(14, this);
        PreloadedInterstitial preloaded = this.preloadedAd;
        if (preloaded != null) {
            preloaded.dismiss();
            this.preloadedAd = null;
        }
    }
}

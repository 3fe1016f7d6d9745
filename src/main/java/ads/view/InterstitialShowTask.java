/*
 * Tries to show an interstitial, first from a mediated ad and then through fallback paths. If the
 * mediated ad's group has a selected request, every other request in the group is cancelled and
 * the group is closed, so its ad is taken at most once. A loaded request is marked as opening and
 * handed to its adapter. On success a follow-up runnable is scheduled and the ad manager is told.
 * Otherwise the placement type and up to two random draws choose a placement popup, a launched
 * interstitial request or a final sourced fallback.
 */
package ads.view;

import android.app.Activity;
import android.util.Log;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.google.android.gms.internal.measurement.r4_2;

import ads.adapter.AdapterName;
import ads.callback.InterstitialCallback;
import ads.listener.AdListener;
import ads.mediation.AdManager;
import ads.mediation.AdState;
import ads.mediation.MediatedAd;
import ads.mediation.MediatedAdGroup;
import ads.mediation.MediatedAdRequest;
import ads.mediation.ShowError;
import ads.mediation.ShowRunnable;
import ads.tracking.AdSource;
import app.core.ScheduledExecutor;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialShowTask implements Runnable {
    public final boolean allowFallback;
    public final AdPlacement placement;
    public final Activity activity;
    public final AdListener adListener;
    public final MediatedAd mediatedAd;
    /**
     * Compared with Math.random(), so 0 never and 1 or more always picks the request-launch path
     * for placements other than types 2 and 3.
     */
    public final double popupChance;
    public final AdSource fallbackReason;

    public InterstitialShowTask(Activity activity, boolean allowFallback, AdPlacement placement,
                                InterstitialCallback adListener, MediatedAd mediatedAd, double popupChance, AdSource fallbackReason) {
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.placement = placement;
        this.adListener = adListener;
        this.mediatedAd = mediatedAd;
        this.popupChance = popupChance;
        this.fallbackReason = fallbackReason;
    }

    @Override
    public void run() {
        List interstitials = InterstitialLauncher.interstitials;
        boolean success = false;
        if (mediatedAd != null && !mediatedAd.finished) {
            MediatedAdGroup group = mediatedAd.group;
            MediatedAdRequest ad = null;
            // A later task that shares this group finds it closed, gets no ad and goes to the
            // fallbacks below.
            if (!group.closed && group.selected != null) {
                for (MediatedAdRequest request : (ArrayList<MediatedAdRequest>) group.requests) {
                    if (request != group.selected) {
                        request.cancel();
                    }
                }
                group.closed = true;
                ad = group.selected;
            }
            if (ad != null) {
                // A selected request in any other state leaves success false without reporting an
                // error to it.
                if (ad.state == AdState.LOADED) {
                    // The state changes before the adapter call, so the request is not left LOADED
                    // while the adapter shows it.
                    ad.state = AdState.OPENING;
                    Log.println(3, "AppBrain", "Showing mediated interstitial from " + ad.network.getName());
                    r4_2 holder = ad.adapterHolder;
                    boolean shown = false;
                    // A throw from the adapter is logged and counts as not shown, which leads to
                    // ShowError.ERROR below.
                    try {
                        shown = ((AppBrainInterstitialAdapter) holder.v).showInterstitial();
                    } catch (Throwable e) {
                        Log.println(4, "AppBrain", "Error showing interstitial: " + (AdapterName) holder.w + ", " + e);
                    }
                    if (shown) {
                        // follow up on the opened ad after the request's delay
                        ScheduledExecutor.schedule(new ShowRunnable(ad, 1), ad.showTimeout);
                        success = true;
                    } else {
                        ad.onShowResult(ShowError.ERROR);
                    }
                }
                if (success) {
                    AdManager.getInstance().onShown(mediatedAd.id);
                }
            }
        }
        if (!success) {
            int type = placement.type;
            // placements of type 2 always go straight to the mediation interstitial
            if (type == 3) {
                InterstitialLauncher.showPlacement(activity, allowFallback, placement, adListener);
                success = true;
            } else if (type != 2 && Math.random() < popupChance) {
                AdSource source = this.fallbackReason != null
                        ? fallbackReason : AdSource.SKIPPED_INTERSTITIAL;
                InterstitialRequest request = new InterstitialRequest(placement, source);
                request.listener = adListener;
                InterstitialLauncher.launch(activity, request);
                success = true;
            } else if (type != 2 && Math.random() < ConfigManager.getChance("apppopup", 0.05)) {
                InterstitialLauncher.showPlacement(activity, allowFallback, placement, adListener);
                success = true;
            }
            // Reached for type 2, or when both draws miss; fallbackReason is passed on unchanged,
            // even when it is null.
            if (!success) {
                InterstitialLauncher.showWithSource(activity, allowFallback, placement, adListener, fallbackReason);
            }
        }
    }
}

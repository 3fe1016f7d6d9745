/*
 * Runs on every layout pass of a screen, but uses that screen's bannerRequested flag so the banner
 * is set up only the first time. The switch only picks the flag, container and banner fields for
 * the host's class. The shared steps after it then set the ad unit, replace the container's
 * children with the banner and request an ad. Each screen must give a non-null flag, container and
 * adView before the first layout.
 */
package ui;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.concurrent.atomic.AtomicBoolean;

import labs.onyx.gasbookingapp.GasBooking;
import labs.onyx.gasbookingapp.GasRegistration;
import labs.onyx.gasbookingapp.MainActivity;
import labs.onyx.gasbookingapp.R;
import labs.onyx.gasbookingapp.SafetyTips;
import labs.onyx.gasbookingapp.SelectState;

/**
 * Places a screen's banner into its container and loads it on the first layout, once per screen:
 * mode 7 GasBooking, 8 GasRegistration, 9 MainActivity, 10 SafetyTips, 11 SelectState.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final Object host;

    public GlobalLayoutHandler(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        AtomicBoolean placed;
        FrameLayout container;
        AdView adView;
        // mode must match the host's class or the cast throws. Any mode that is not listed, not
        // only 11, is read as SelectState.
        switch (mode) {
            case 7:
                placed = ((GasBooking) host).bannerRequested;
                container = ((GasBooking) host).adContainer;
                adView = ((GasBooking) host).adView;
                break;
            case 8:
                placed = ((GasRegistration) host).bannerRequested;
                container = ((GasRegistration) host).adContainer;
                adView = ((GasRegistration) host).adView;
                break;
            case 9:
                placed = ((MainActivity) host).bannerRequested;
                container = ((MainActivity) host).adContainer;
                adView = ((MainActivity) host).adView;
                break;
            case 10:
                placed = ((SafetyTips) host).bannerRequested;
                container = ((SafetyTips) host).adViewContainer;
                adView = ((SafetyTips) host).adView;
                break;
            default:
                placed = ((SelectState) host).bannerRequested;
                container = ((SelectState) host).adViewContainer;
                adView = ((SelectState) host).adView;
                break;
        }
        // getAndSet returns the old value and sets true in one atomic step. A later layout pass,
        // such as the one caused by adding the banner below, sees true and skips.
        if (!placed.getAndSet(true)) {
            // The ad unit id must be set before loadAd; it is read from resources through the
            // container's context.
            adView.setAdUnitId(container.getContext().getString(R.string.banner_ad_unit_id));
            // Clearing the container first means it ends up holding only the banner, whatever it
            // held before.
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}

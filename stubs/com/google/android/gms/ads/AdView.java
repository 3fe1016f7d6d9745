// Stand-in for Google Mobile Ads' AdView: a plain placeholder banner, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


public class AdView extends FrameLayout {
    private String adUnitId;
    private TextView placeholder;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Shows the "Ad" placeholder on the main thread, once. */
    public void loadAd(AdRequest request) {
        // This stub checks neither ad size nor unit id and sends no request; the SDK throws if
        // either is unset and fetches the ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || loaded) {
                return;
            }
            placeholder = AdPlaceholder.label(getContext());
            int height = (int) (50 * getResources().getDisplayMetrics().density);
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            loaded = true;
        });
    }

    /** The placeholder never refreshes, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        if (placeholder != null) {
            removeView(placeholder);
            placeholder = null;
        }
        loaded = false;
    }
}

/*
 * Decides in the background whether a banner load is sampled and passes the Boolean to the
 * callback. The value loaded off the calling thread is the API level reported by WebViewCompat;
 * when it is below 5000, the answer is always false.
 */
package ads.view;

import app.core.BackgroundTask;
import app.core.ResultCallback;
import app.core.WebViewCompat;

public final class SampleDecider extends BackgroundTask {
    public final ResultCallback callback;
    public final BannerAdPresenter owner;

    public SampleDecider(BannerAdPresenter bannerAdPresenter, CallbackDispatcher callback) {
        this.owner = bannerAdPresenter;
        this.callback = callback;
    }

    @Override
    public final Object loadValue() {
        return Integer.valueOf(WebViewCompat.getInstance().getApiLevel());
    }

    @Override
    public final void onValueLoaded(Object obj) {
        boolean sampled;
        if (((Integer) obj).intValue() >= 5000) {
            double random = Math.random();
            String str;
            if (this.owner.listener.mediated) {
                RemoteConfig remoteConfig = ConfigSource.instance;
                str = "bmedsample";
            } else {
                RemoteConfig remoteConfig2 = ConfigSource.instance;
                str = "bsample";
            }
            // The remote rate is read from "bmedsample" for mediated listeners and from "bsample"
            // otherwise. It defaults to 1.0 and is clamped to 0..1. With a rate of 0.3, a load is
            // sampled when the random draw is below 0.3, so about 30% of loads.
            if (random < Math.max(0.0d, Math.min(1.0d, RemoteConfig.getDouble(str, 1.0d)))) {
                sampled = true;
            } else {
                sampled = false;
            }
        } else {
            sampled = false;
        }
        Boolean result = sampled;
        this.callback.onResult(result);
    }
}

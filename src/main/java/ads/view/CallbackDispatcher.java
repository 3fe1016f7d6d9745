/*
 * Sends one result to one of three handlers, chosen by kind; target holds the object to act on.
 * Kind 0 receives a Boolean for a banner presenter. When it is true, the presenter may load
 * through the shared AdManager; otherwise it installs a native ad factory. Kind 1 receives the
 * provider from that load and falls back to a native factory on null. Any other kind stores the
 * value into a cached preference, together with a timestamp.
 */
package ads.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

import java.util.List;

import ads.api.AdSpec;
import app.core.CachedValue;
import app.core.PrefFile;
import app.core.Prefs;
import app.core.PrefsEditor;
import app.core.PrefsProvider;
import app.core.ResultCallback;

public final class CallbackDispatcher implements ResultCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        int kind = this.kind;
        boolean loaded = true;
        switch (kind) {
            case 0:
                // Unboxing throws on null, so kind 0 needs a non-null Boolean.
                boolean booleanValue = (Boolean) obj;
                Object owner = target;
                Integer adId = null;
                if (booleanValue) {
                    BannerAdPresenter bannerAdPresenter = (BannerAdPresenter) owner;
                    boolean isInEditMode2 = bannerAdPresenter.host.isInEditMode2();
                    MediatedAd mediatedAd = bannerAdPresenter.listener;
                    boolean useMediation = false;
                    // Edit mode never takes the AdManager path. Otherwise that path is taken with
                    // the remote "nbp" probability, 0.05 by default, which is about one load in
                    // twenty.
                    if (!isInEditMode2) {
                        RemoteConfig remoteConfig2 = ConfigSource.instance;
                        double probability = RemoteConfig.getDouble("nbp", 0.05d);
                        if (Math.random() < probability) {
                            useMediation = true;
                        }
                    }
                    Context hostContext = bannerAdPresenter.host.getContext2();
                    List list = LayoutUtils.items;
                    // Views created from this context use the light device-default theme, whatever
                    // the host's theme is.
                    ContextThemeWrapper themedContext = new ContextThemeWrapper(hostContext, android.R.style.Theme_DeviceDefault_Light);
                    if (useMediation) {
                        CallbackDispatcher callbackDispatcher = bannerAdPresenter.loadRunnable;
                        AdSpec adSpec = mediatedAd.adSpec;
                        if (adSpec != null) {
                            adId = adSpec.id;
                        }
                        // The shared AdManager is created on first use.
                        if (AdManager.instance == null) {
                            AdManager.instance = new AdManager();
                        }
                        // The handler reports back through the presenter's loadRunnable
                        // dispatcher, so the listener is notified when that result arrives, not
                        // here.
                        AdManager.instance.load(adId, mediatedAd.tag, new BannerResultHandler(themedContext, mediatedAd, callbackDispatcher));
                    } else {
                        bannerAdPresenter.adFactory = new NativeAdFactory(themedContext, mediatedAd);
                        bannerAdPresenter.updateBannerView();
                        bannerAdPresenter.reportImpression();
                        // adFactory is read again after updateBannerView and reportImpression, so
                        // loaded reflects its value at that point. The listener is told before
                        // loading is cleared.
                        if (bannerAdPresenter.adFactory == null) {
                            loaded = false;
                        }
                        bannerAdPresenter.listener.onAdLoaded(loaded);
                        bannerAdPresenter.loading = false;
                        return;
                    }
                    return;
                }
                // A false result clears the factory and runs the same finish steps as the native
                // path.
                BannerAdPresenter bannerAdPresenter2 = (BannerAdPresenter) owner;
                bannerAdPresenter2.adFactory = null;
                bannerAdPresenter2.updateBannerView();
                bannerAdPresenter2.reportImpression();
                if (bannerAdPresenter2.adFactory == null) {
                    loaded = false;
                }
                bannerAdPresenter2.listener.onAdLoaded(loaded);
                bannerAdPresenter2.loading = false;
                return;
            case 1:
                AdProvider adProvider = (AdProvider) obj;
                Object owner3 = target;
                // A null provider, for example after no WebView or no candidate package, is
                // replaced by a native factory built from the host context.
                if (adProvider == null) {
                    BannerAdPresenter bannerAdPresenter3 = (BannerAdPresenter) owner3;
                    adProvider = new NativeAdFactory(bannerAdPresenter3.host.getContext2(), bannerAdPresenter3.listener);
                }
                BannerAdPresenter bannerAdPresenter4 = (BannerAdPresenter) owner3;
                bannerAdPresenter4.adFactory = adProvider;
                bannerAdPresenter4.updateBannerView();
                bannerAdPresenter4.reportImpression();
                if (bannerAdPresenter4.adFactory == null) {
                    loaded = false;
                }
                bannerAdPresenter4.listener.onAdLoaded(loaded);
                bannerAdPresenter4.loading = false;
                return;
            default:
                CachedValue cachedValue = (CachedValue) target;
                // Holding the cached value's lock keeps the in-memory value, the stored copy and
                // the wall-clock timestamp updated together for code that synchronises on it.
                synchronized (cachedValue) {
                    Prefs prefs = PrefsProvider.get(PrefFile.DEFAULT.name);
                    PrefsEditor edit = new PrefsEditor(prefs);
                    cachedValue.value = obj;
                    cachedValue.store(edit, obj);
                    edit.putLong(cachedValue.timestampKey, System.currentTimeMillis());
                    PrefFile.commit(edit);
                    cachedValue.stored = false;
                }
                return;
        }
    }
}

/*
 * Receives the outcome of an interstitial load and relays it to the listener, which must be a
 * MediatedAdRequest or the casts throw ClassCastException. A failure is mapped to NO_FILL or ERROR
 * before forwarding. On success the ad is stored on the adapter and given an InterstitialCallback
 * of type 0, so later show, click and dismiss events reach the same listener, and only then is
 * onLoaded called.
 */
package ads.interstitial;

import com.appbrain.mediation.AdMobAppBrainInterstitialAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.callback.ResultCallback;

import mediation.MediatedAdRequest;
import mediation.ShowError;

public final class AdMobLoadCallback extends ResultCallback {
	
	public final AdStateListener listener;
	public final AdMobAppBrainInterstitialAdapter adapter;
	
	public AdMobLoadCallback(AdMobAppBrainInterstitialAdapter adapter, AdStateListener listener) {
		super(3);
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		// Only the no-fill code becomes NO_FILL; every other load error code is reported as the
		// generic ERROR.
		ShowError error = loadAdError.code == AdRequest.ERROR_CODE_NO_FILL ? ShowError.NO_FILL : ShowError.ERROR;
		((MediatedAdRequest) listener).onFailed(error);
	}

	@Override
	public final void onAdLoaded(Object result) {

			AdMobAppBrainInterstitialAdapter.setInterstitialAd(adapter, (InterstitialAd) result);
			// The callback is attached before onLoaded, so an ad shown in response to onLoaded
			// already routes its events back to the listener.
			AdMobAppBrainInterstitialAdapter.getInterstitialAd(adapter).setFullScreenContentCallback(new InterstitialCallback(this, 0));
			((MediatedAdRequest) listener).onLoaded();
	}

	// Not supported by this callback.
	@Override
	public final boolean accept(ResultCallback result) {
		throw new UnsupportedOperationException();
	}
	
}

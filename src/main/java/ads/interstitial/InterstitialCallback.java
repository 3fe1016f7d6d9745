/*
 * Routes full-screen interstitial events to one of four handlers chosen by the type fixed at
 * construction. Type 0 forwards to the MediatedAdRequest reached through an AdMobLoadCallback
 * target. Type 1, type 2 and any other value treat the target as an InterstitialLoadCallback whose
 * host is a GasRegistration, SafetyTips or SelectState screen. Screen handlers clear the host's
 * stored interstitial when it is dismissed or fails to show. On dismissal they also set the
 * screen's skip-on-resume flag and then continue that screen's own flow.
 */
package ads.interstitial;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.ads.FullScreenContentCallback;
import gas.booking.ui.ProcessingTimerTask;
import com.google.android.ump.UserMessagingPlatform;

import app.listeners.DialogShowListener;
import app.listeners.InterstitialLoadCallback;

import ads.callback.ResultCallback;

import java.util.EnumSet;
import java.util.Timer;

import labs.onyx.gasbookingapp.GasRegistration;
import labs.onyx.gasbookingapp.SafetyTips;
import labs.onyx.gasbookingapp.SelectState;

import mediation.AdState;
import mediation.MediatedAdRequest;
import mediation.ShowError;

public final class InterstitialCallback extends FullScreenContentCallback {
	/**
	 * Picks the branch in every switch: 0 is mediation, 1 GasRegistration, 2 SafetyTips, and any
	 * other value SelectState.
	 */
	public final int type;
	/**
	 * Must be an AdMobLoadCallback for type 0 and an InterstitialLoadCallback otherwise, or the
	 * casts in the handlers throw ClassCastException.
	 */
	public final ResultCallback target;
	
	public InterstitialCallback(ResultCallback target, int type) {
		this.type = type;
		this.target =target;
	}


	@Override
	public final void onAdDismissedFullScreenContent() {
		switch (type) {
		case 0: {
			MediatedAdRequest listener = (MediatedAdRequest) ((AdMobLoadCallback) target).listener;
			// markClosed and onAdClosed run only when tryChangeState reports success for a move to
			// closed from OPENING or OPENED.
			if (listener.tryChangeState("closed", EnumSet.of(AdState.OPENING, AdState.OPENED))) {
				listener.markClosed();
				listener.callback.onAdClosed();
			}
			break;
		}
		case 1: {
			Log.d("Interstitial", "Ad dismissed fullscreen content.");
			InterstitialLoadCallback listener = (InterstitialLoadCallback) target;
			GasRegistration screen = (GasRegistration) listener.host;
			screen.interstitialAd = null;
			screen.skipNextResume = true;
			// A replacement ad is requested only when consent allows ad requests; the registration
			// step below runs either way.
			if (UserMessagingPlatform.getConsentInformation(screen.getApplicationContext()).canRequestAds()) {
				screen.loadInterstitialAd();
			}

			// gasName must be non-null here. For Bharat the SMS is sent at once; any other
			// provider gets a non-cancelable dialog, and a fresh Timer runs a ProcessingTimerTask
			// once after 600 ms, with the dialog and timer handed to it.
			if (screen.gasName.equals("Bharat")) {
				screen.sendRegistrationSms();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(screen.context);
				builder.setTitle("Processing...");
				builder.setMessage("Please Wait !!!");
				builder.setCancelable(false);
				var alertDialog = builder.create();
				alertDialog.setOnShowListener(new DialogShowListener(screen, 0));
				alertDialog.show();
				Timer timer = new Timer();
				timer.schedule(new ProcessingTimerTask(screen, alertDialog, timer, 1), 600);
			}

			break;
		}
		case 2: {
			Log.d("AdmobInterstitial", "Ad dismissed fullscreen content.");

			InterstitialLoadCallback listener = (InterstitialLoadCallback) target;
			SafetyTips screen = (SafetyTips) listener.host;
			screen.interstitialAd = null;
			screen.skipAdOnResume = true;
			screen.showProcessingDialog();
			break;
		}
		default: {
			Log.d("Interstitial", "Ad dismissed fullscreen content.");

			InterstitialLoadCallback listener = (InterstitialLoadCallback) target;
			SelectState screen = (SelectState) listener.host;
			screen.interstitialAd = null;
			screen.skipAdOnResume = true;
			if (UserMessagingPlatform.getConsentInformation(screen.getApplicationContext()).canRequestAds()) {
				screen.loadInterstitialAd();
			}
			// Booking starts whether or not a new ad was requested.
			screen.startBooking();
		}}

	}

	@Override
	public final void onAdFailedToShowFullScreenContent() {
		switch (type) {
		case 0: {
			// Show failures always reach the mediation listener as the generic ERROR, never
			// NO_FILL.
			AdStateListener listener = ((AdMobLoadCallback) target).listener;
			((MediatedAdRequest) listener).onFailed(ShowError.ERROR);
			break;
		}
		case 1: {
			Log.e("Interstitial", "Ad failed to show fullscreen content.");

			InterstitialLoadCallback listener = (InterstitialLoadCallback) target;
			GasRegistration screen = (GasRegistration) listener.host;
			// Only the stored ad is dropped here; unlike dismissal, no reload or registration step
			// follows.
			screen.interstitialAd = null;
			break;
		}
		case 2: {
			Log.e("AdmobInterstitial", "Ad failed to show fullscreen content.");

			InterstitialLoadCallback listener = (InterstitialLoadCallback) target;
			SafetyTips screen = (SafetyTips) listener.host;
			screen.interstitialAd = null;
			screen.skipAdOnResume = true;
			// SafetyTips goes on to its processing dialog the same way whether the ad was
			// dismissed or failed to show.
			screen.showProcessingDialog();
			break;
		}
		default: {
			Log.e("Interstitial", "Ad failed to show fullscreen content.");

			InterstitialLoadCallback listener = (InterstitialLoadCallback) target;

			SelectState screen = (SelectState) listener.host;
			screen.interstitialAd = null;
		}}

	}

	@Override
	public final void onAdImpression() {
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		// Shown and clicked events are forwarded only on the mediation path; every other type
		// ignores them.
		switch (type) {
		case 0: {
			AdStateListener listener = ((AdMobLoadCallback) target).listener;
			((MediatedAdRequest) listener).onShown();
			break;
		}
		default:
		}

	}

	@Override
	public final void onAdClicked() {
		switch (type) {
		case 0: {
			AdStateListener listener = ((AdMobLoadCallback) target).listener;
			((MediatedAdRequest) listener).onClicked();
			break;
		}
		default:
		}

	}
}

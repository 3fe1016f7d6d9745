/*
 * Hosts an interstitial offer view inside a DialogFragment. A DialogPresenter creates the view,
 * handles resume and keeps the start time, and exposes the current BaseOfferView through its
 * offerView field. Pause stops the view and pauses its web view, stop only stops it, and destroy
 * stops it and disables its scripts. Saving state stores the start time and the view's own state.
 * Each of these callbacks checks offerView for null first.
 */
package ads.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.ScheduledExecutor;

import com.appbrain.AppBrainActivity;

/** A dialogfragment that displays an interstitial */
public final class AppBrainDialogFragment extends DialogFragment implements AdHost {
  public final DialogPresenter presenter = new DialogPresenter();

  @Override
  public boolean isFinished() {
    // The fragment counts as finished as soon as it is no longer attached to an activity, for
    // example after it has been dismissed.
    return !isAdded();
  }

  @Override
  public boolean isDismissable() {
    return false;
  }

  @Override
  public boolean tryShowAppBrain() {
    // The separate activity is launched only when ScheduledExecutor allows a dialog for the
    // current activity; otherwise false is returned and the caller must handle the interstitial
    // another way.
    if (ScheduledExecutor.canShowDialog(getActivity())) {
      AppBrainActivity.d(getActivity(), getArguments());
      return true;
    }
    return false;
  }

  @Override
  public void close() {
    // Allowing state loss lets close work even after onSaveInstanceState, where a plain dismiss
    // would throw.
    dismissAllowingStateLoss();
  }

  @Override
  public Context getContext() {
    // This is the hosting activity, so it is null while the fragment is detached.
    return getActivity();
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Dialog dialog = getDialog();
    BaseOfferView offerView = presenter.offerView;
    View view;
    if (offerView == null) {
      view = null;
    } else {
      view = offerView.getView();
    }
    if (dialog != null && view != null) {
      // The existing view is wrapped again and set as the dialog content, so it is laid out for
      // the new configuration without recreating it.
      dialog.setContentView(BaseOfferView.wrapView(view));
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AppBrainDialog dialog = new AppBrainDialog(this, getActivity());
    InterstitialLauncher.configureDialog(dialog);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return BaseOfferView.wrapView(presenter.createView(this, savedInstanceState));
  }

  @Override
  public void onDestroy() {
    BaseOfferView offerView = presenter.offerView;
    if (offerView != null) {
      BaseOfferView.onStopped(offerView);
      presenter.offerView.getName();
      presenter.offerView.disableScripts();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    BaseOfferView offerView = presenter.offerView;
    if (offerView != null) {
      BaseOfferView.onStopped(offerView);
      presenter.offerView.getName();
      presenter.offerView.pauseWebView();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.resume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The start time is written before the super call, so it sits in the same bundle as the view's
    // saved state.
    outState.putLong("StartTime", presenter.startTime);
    BaseOfferView offerView = presenter.offerView;
    if (offerView != null) {
      offerView.saveState(outState);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStop() {
    BaseOfferView offerView = presenter.offerView;
    if (offerView != null) {
      BaseOfferView.onStopped(offerView);
    }
    super.onStop();
  }
}

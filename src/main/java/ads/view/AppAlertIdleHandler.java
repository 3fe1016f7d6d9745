/*
 * Runs when the message queue goes idle. It stores the service in the shared registry and, if the
 * activity has no alert yet, creates an AppAlertDialog, attaches an AlertTask built from the
 * activity, callback, service and dialog, sizes the content and opens it. Every path returns
 * false, so the handler runs once and is then removed from the queue.
 */
package ads.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.MessageQueue;
import android.view.View;

import java.util.Set;

import alerts.AlertCallback;
import tasks.AlertTask;

/**
 * Idle handler that registers the AppAlert service and shows the alert dialog
 * unless the activity already has one.
 */
public final class AppAlertIdleHandler implements MessageQueue.IdleHandler {
  public final Activity activity;
  public final AlertCallback callback;
  public final AppAlertService service;

  public AppAlertIdleHandler(Activity activity, AlertCallback callback,
      AppAlertService service) {
    this.activity = activity;
    this.callback = callback;
    this.service = service;
  }

  @Override
  public boolean queueIdle() {
    // The service is put in the registry before the duplicate checks, so it is replaced even when
    // no dialog opens.
    AppAlertRegistry.services.put("AppAlertService", this.service);
    Set<AppAlertDialog> webViews = AppAlertRegistry.dialogs;
    for (AppAlertDialog webView : webViews) {
      if (webView.getOwnerActivity() == activity) {
        return false;
      }
    }
    // A fragment with this tag also counts as an alert already on screen, so no second dialog is
    // created.
    if (activity.getFragmentManager().findFragmentByTag(
        "appbrain.internal.AppAlertWebViewManager") == null) {
      final AppAlertDialog bs = new AppAlertDialog(activity, callback);
      AppAlertRegistry.dialogs.add(bs);
      bs.pendingTask = new AlertTask(
          activity, callback, service, bs, 4, 0);
      View rootView = bs.rootView;
      if (rootView != null) {
        // Size the content to the visible area of the activity window.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        rootView.layout(0, 0, rect.width(), rect.height());
      }
      AppAlertDialog.open(bs);
    }
    return false;
  }
}

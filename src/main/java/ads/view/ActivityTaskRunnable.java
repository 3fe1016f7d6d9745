/*
 * Schedules an ActivityAction for the stored activity through Defaults.defaultOptions with the
 * value 2; an action of 0 builds the ActivityAction with true, and any other action builds it with
 * false.
 */
package ads.view;

import android.app.Activity;

import actions.ActivityAction;

public final class ActivityTaskRunnable implements Runnable {
  public final Activity activity;
  public final int action;

  public ActivityTaskRunnable(Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void run() {
    switch (action) {
      case 0:
        Defaults.defaultOptions.schedule(
            activity, 2, new ActivityAction(activity, true, 0));
        break;
      default:
        Defaults.defaultOptions.schedule(
            activity, 2, new ActivityAction(activity, false, 0));
    }
  }
}

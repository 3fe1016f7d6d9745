package ads.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Interface that is implemented by an activity or dialog that hosts a view that wants to
 * interact with the container.
 */
public interface AdHost {
  Bundle getArguments();

  /**
   * The dialog fragment reports true once it is detached from its activity.
   */
  boolean isFinished();

  boolean isDismissable();

  /** Returns true if we were able to find a suitable AppBrain activity to host the interstitial. */
  boolean tryShowAppBrain();

  void close();

  /** Same as Fragment.getActivity. */
  Activity getActivity();
}

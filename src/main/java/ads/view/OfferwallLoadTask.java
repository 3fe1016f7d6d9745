package ads.view;

import app.core.BackgroundTask;

/** Runs the given callback after the offerwall view's load task has completed. */
public final class OfferwallLoadTask extends BackgroundTask {
  public final OfferwallView owner;
  public final Runnable callback;

  public OfferwallLoadTask(OfferwallView owner, LoadingRunnable callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onPostExecute(Object result) {
    callback.run();
  }

  /**
   * Runs off the main thread; the value is discarded, and only completion matters before the
   * callback runs.
   */
  @Override
  public Object doInBackground() {
    owner.loadTask.getValue();
    return null;
  }
}

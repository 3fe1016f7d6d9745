/*
 * A Runnable whose mode picks its work on an OfferwallView: mode 0 only calls the owner's
 * loadTask, and any other mode loads the URL that loadTask yields into the web view.
 */
package ads.view;

public final class DelayedLoadTask implements Runnable {
    public final int mode;
    public final OfferwallView owner;

    public DelayedLoadTask(OfferwallView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                owner.loadTask.get();
                break;

            default:

                OfferwallView offerwallView = owner;

                offerwallView.webView.loadUrl((String) offerwallView.loadTask.get());

                // Posts an androidx.activity.i_2, built from 16 and this task, to run on the
                // container 2500 ms later.
                offerwallView.container.postDelayed(new androidx.activity.i_2(16, this), 2500);

        }
    }
}

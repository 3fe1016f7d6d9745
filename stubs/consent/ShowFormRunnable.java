// Stand-in for UMP's merged form runnable: does nothing, for compiling.
package consent;

import android.support.v4.media.RateUsManager;

public class ShowFormRunnable implements Runnable {
    public final RateUsManager handler;
    public final int mode;

    public ShowFormRunnable(RateUsManager handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}

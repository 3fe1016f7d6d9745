// Stand-in for UMP's merged form runnable: does nothing, for compiling.
package consent;

import android.support.v4.media.b_2;

public class ShowFormRunnable implements Runnable {
    public final b_2 handler;
    public final int mode;

    public ShowFormRunnable(b_2 handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}

// Stand-in for Google Mobile Ads' background initialization task: finishes initialization.
package z4;

import android.content.Context;

public class g2_2 implements Runnable {
    private final i2_2 manager;
    private final Context context;

    public g2_2(i2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.g(context);
    }
}

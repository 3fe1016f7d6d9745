// Stand-in for Google Mobile Ads' AdLoadCallback (R8-merged; the int is the merge id): no-op defaults.
package callbacks;

import s4.l_2;

public class BaseCallback {
    public BaseCallback(int kind) {
    }

    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(l_2 error) {
    }
}

/*
 * Mutable holder of pending and shown ad lists, retry count and loading flag.
 */
package ads.view;

import java.util.ArrayList;

public final class PendingAds {
    public ArrayList pendingList;
    public ArrayList shownList;
    public int retryCount;
    public boolean loading;
}

// Stand-in for Firebase measurement's deferred event task: records its arguments, for compiling.
package menu;

import android.os.Bundle;
import android.util.Log;

import app.adapter.ObjectHolder;

public class DeferredTask implements Runnable {
    public final ObjectHolder holder;
    public final String appId;
    public final String eventName;
    public final Bundle params;
    public final int mode;

    public DeferredTask(ObjectHolder holder, String appId, String eventName, Bundle params, int mode) {
        this.holder = holder;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
        Log.d("Measurement", "Event " + eventName + " for " + appId);
    }
}

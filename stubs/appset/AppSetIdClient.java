// Stand-in for Play services' app set ID client: no ID is available, for compiling.
package appset;

import com.google.android.gms.internal.ads.TaskFutures;

import tasks.AsyncResult;

public class AppSetIdClient {
    public AppSetIdClient fallbackClient;

    public AsyncResult getAppSetIdInfo() {
        return TaskFutures.forException(new Exception("App set ID is not available."));
    }
}

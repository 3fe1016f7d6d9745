// Stand-in for Play services' app set ID client: no ID is available, for compiling.
package com.google.android.gms.appset;

import com.google.android.gms.internal.ads.TaskFutures;

import com.google.android.gms.tasks.Task;

public class AppSetIdClient {
    public AppSetIdClient fallbackClient;

    public Task getAppSetIdInfo() {
        return TaskFutures.forException(new Exception("App set ID is not available."));
    }
}

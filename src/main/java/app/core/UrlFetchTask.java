/*
 * Downloads one URL and gives the outcome to every ResultCallback listed for that URL in loader.a.
 * load() wraps the response body in a FetchResult, or null on a 404 or any Throwable. deliver()
 * passes that result to each callback and then removes the URL's entry.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class UrlFetchTask extends BackgroundTask {
    public final androidx.lifecycle.y_2 loader;
    public final String url;

    public UrlFetchTask(androidx.lifecycle.y_2 loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public final Object load() {
        // Throws NullPointerException here, before any request, when loader is null.
        loader.getClass();
        FetchResult result;
        try {
            HttpResponse response = HttpClient.getInstance().fetch(url, false, null);
            if (response.statusCode == 404) {
                new IOException("Http 404");
                result = new FetchResult(null);
            } else {
                result = new FetchResult(response.body);
            }
        } catch (Throwable e) {
            // Because Throwable is caught, errors of any kind yield FetchResult(null) instead of
            // propagating.
            result = new FetchResult(null);
        }
        return result;
    }

    @Override
    public final void deliver(Object result) {
        FetchResult fetchResult = (FetchResult) result;
        // Callbacks run while loader.a's lock is held. The URL's entry is removed even when no
        // list was found.
        synchronized (loader.a) {
            List callbacks = (List) loader.a.get(url);
            if (callbacks != null) {
                Iterator it = callbacks.iterator();
                while (it.hasNext()) {
                    ((ResultCallback) it.next()).onResult(fetchResult);
                }
            }
            loader.a.remove(url);
        }
    }
}

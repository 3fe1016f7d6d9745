/*
 * Single-method callback; UrlFetchTask calls onResult with a FetchResult for each listener waiting
 * on a URL.
 */
package app.core;

public interface ResultCallback {
    void onResult(Object result);
}

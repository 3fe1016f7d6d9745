/*
 * Holds a fetched response body; UrlFetchTask sets data to null on a 404 or on any Throwable.
 */
package app.core;

public final class FetchResult {
    public final byte[] data;

    public FetchResult(byte[] data) {
        this.data = data;
    }
}

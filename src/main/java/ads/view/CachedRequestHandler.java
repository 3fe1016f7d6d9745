/*
 * A single shared request handler that is built on the mediation server URLs and answers lookups
 * from its own ResponseCache, keyed by request and request type.
 */
package ads.view;

import data.Message;
import network.RequestBase;
import protocol.RequestMessage;

public final class CachedRequestHandler extends RequestBase {
    public static CachedRequestHandler instance;

    public final ResponseCache cache = new ResponseCache(0);

    public CachedRequestHandler() {
        super(ServerUrls.mediationUrls);
    }

    @Override
    public final Message lookup(RequestMessage request, String requestType) {
        return cache.find(request, requestType);
    }

    /**
     * The synchronized lock stops two threads from each creating a handler with its own separate
     * cache.
     */
    public static synchronized CachedRequestHandler getInstance() {
        if (instance == null) {
            instance = new CachedRequestHandler();
        }
        return instance;
    }
}

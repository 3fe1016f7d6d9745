/*
 * Fetches a Response for one FetchKey off the main thread and hands it to the ResultCache that
 * started the task. doInBackground builds a Request from only the key fields that are set, sends
 * it and parses the reply. A null reply or any exception yields null. onPostExecute wraps a
 * response in a LoadResult, caches it under the key, and passes it or null to every callback
 * waiting on that key.
 */
package ads.view;

import android.text.TextUtils;

import a3.ApiClient;
import app.core.BackgroundTask;
import app.core.ResultCallback;
import w2.BytesParser;
import w2.MessageReader;
import z2.AdSource;
import z2.Request;
import z2.RequestBuilder;
import z2.Response;

import java.util.List;

public final class FetchRequestTask extends BackgroundTask {

    public final ResultCache owner;

    public final FetchKey key;

    public FetchRequestTask(ResultCache owner, FetchKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object doInBackground() {
        RequestBuilder builder = Request.newBuilder();
        FetchKey key = this.key;
        AdSource source = key.source;
        if (source != null) {
            builder.prepare();
            Request request = (Request) builder.instance;
            // Bit 2 marks sourceId as present, and bit 0x40 below does the same for limit.
            request.presentFields |= 2;
            request.sourceId = source.id;
        }
        Integer count = key.count;
        if (count != null) {
            int limit = count;
            builder.prepare();
            Request request = (Request) builder.instance;
            request.presentFields |= 0x40;
            request.limit = limit;
        }
        String query = key.query;
        // A null or empty query is left out of the request.
        if (!TextUtils.isEmpty(query)) {
            builder.setQuery(query);
        }
        Response response = null;
        try {
            ApiClient client = AdTaskFactory.getInstance();
            Request request = (Request) builder.build();
            MessageReader reader = Response.DEFAULT.reader();
            byte[] bytes = client.send(request, "ba");
            response = (Response) (bytes == null ? null : ((BytesParser) reader).parseBytes(bytes));
        } catch (Exception e) {
            // A failed request yields no response.
        }
        return response;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Response result = (Response) obj;
        ResultCache owner = this.owner;

        LoadResult cached;
        if (result == null) {
            cached = null;
        } else {
            cached = new LoadResult(owner, result);
        }

        final FetchKey key = this.key;
        // A failed fetch is cached too, as a CachedResult holding null. Only a response whose
        // isNoCache is true is kept out of the cache.
        if (cached == null || !cached.response.isNoCache()) {
            owner.results.put(key, new CachedResult(cached));
        }

        // Removing the waiter list both clears it for the key and hands it to this loop. The list
        // must exist, since it is iterated without a null check.
        for (ResultCallback callback : (List<ResultCallback>) owner.waiters.remove(key)) {
            callback.onResult(cached);
        }
    }

}

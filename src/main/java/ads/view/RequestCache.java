package ads.view;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RequestCache {
     public final HashMap resultsByKey = new HashMap();
     public final HashMap pendingByKey = new HashMap();
     public static RequestCache instance;
     public String token;

     public final void requestValue(Integer clientAppCode, String typeCode, BannerResultHandler handler) {
          CacheKey cacheKey = new CacheKey(clientAppCode, typeCode);

          // Lookup the memory cache
          ExpiringValue expiringValue = (ExpiringValue) resultsByKey.get(cacheKey);
          // Only unexpired hits are served; expired entries stay in the map until a new fetch
          // replaces them.
          if (expiringValue != null && expiringValue.expiresAt > SystemClock.elapsedRealtime()) {
               handler.onResult(expiringValue.result);
               return;
          }

          // Not in cache. See if a request is pending.
          boolean isProcessing = pendingByKey.containsKey(cacheKey);
          List pending = (List) pendingByKey.get(cacheKey);
          if (pending == null) {
               pending = new ArrayList();
               pendingByKey.put(cacheKey, pending);
          }

          // Add the handler to the pending list.
          pending.add(handler);

          // If not already pending, start a request.
          if (!isProcessing) {
               SystemClock.elapsedRealtime();
               new FetchRequestTask(this, cacheKey).execute();
          }
     }

}

/*
 * Lazily created singleton factory, bound to ServerUrls.adUrlsPath, that turns a request and a
 * string value into a Message by delegating to its builder.
 */
package ads.view;

import com.google.android.gms.internal.ads.ui0;

import factory.BaseFactory;
import messages.Message;
import requests.Request;

public final class AdTaskFactory extends BaseFactory {
    public static AdTaskFactory instance;
    public final ui0 builder = new ui0(2);

    public AdTaskFactory() {
        super(ServerUrls.adUrlsPath);
    }

    @Override
    public final Message create(Request request, String value) {
        return this.builder.c(request, value);
    }

    public static synchronized AdTaskFactory getInstance() {
        AdTaskFactory result;
        synchronized (AdTaskFactory.class) {
            // Built on the first call; the class lock stops concurrent callers from creating two
            // instances.
            if (instance == null) {
                instance = new AdTaskFactory();
            }
            result = instance;
        }
        return result;
    }
}

/*
 * Builds the fixed server endpoints once, at class load. Each UrlSpec starts from a
 * comma-separated list of default hosts and a config key in urlKey. Some also get a default path
 * in defaultUrl with its own key in fallbackKey. Each public field gets a copy taken after
 * resolve. The two ad endpoints share one host spec, one with a path and one without; the
 * offerwall and no-play endpoints share another host spec with different paths.
 */
package ads.view;

import app.core.UrlSpec;

public abstract class ServerUrls {
    public static final UrlSpec mediationUrls;
    public static final UrlSpec adUrlsPath;
    public static final UrlSpec adUrls;
    public static final UrlSpec apiUrls;
    public static final UrlSpec noPlayUrls;
    public static final UrlSpec offerwallUrls;

    static {
        UrlSpec urlSpec = new UrlSpec("https://sdk.appbrain.com,https://sdk-b.apptornado.com", 0);
        urlSpec.urlKey = "pserver";
        urlSpec.defaultUrl = "/api/pb?action=";
        urlSpec.fallbackKey = "ppath";
        apiUrls = urlSpec.resolve().copy();
        UrlSpec urlSpec2 = new UrlSpec("https://applift-a.apptornado.com,https://applift-b.apptornado.com", 0);
        urlSpec2.urlKey = "adserver";
        UrlSpec copy = urlSpec2.resolve().copy();
        adUrls = copy;
        UrlSpec resolve = copy.resolve();
        resolve.defaultUrl = "/api/pb?action=";
        resolve.fallbackKey = "ppath";
        adUrlsPath = resolve.copy();
        UrlSpec urlSpec3 = new UrlSpec("https://applift-a.apptornado.com", 0);
        urlSpec3.urlKey = "owserver";
        UrlSpec copy2 = urlSpec3.resolve().copy();
        UrlSpec resolve2 = copy2.resolve();
        resolve2.defaultUrl = "/offerwall/";
        resolve2.fallbackKey = "offer_url";
        offerwallUrls = resolve2.copy();
        UrlSpec resolve3 = copy2.resolve();
        resolve3.defaultUrl = "/no-google-play";
        resolve3.fallbackKey = "noplaypath";
        noPlayUrls = resolve3.copy();
        UrlSpec urlSpec4 = new UrlSpec("https://mediation1.apptornado.com", 0);
        urlSpec4.urlKey = "medserver";
        urlSpec4.defaultUrl = "/api/mediation?action=";
        mediationUrls = urlSpec4.resolve().copy();
    }
}

/*
 * Turns a loaded ad response into a banner provider and passes it, or null, to the wrapped
 * callback. An HTML response becomes a WebView that loads the markup, exposes a JavaScript bridge,
 * and carries the response URL extended with the ad id and tag. Any other response goes through a
 * weighted random pick over packages that are not installed and differ from the manager's last
 * shown package. The pick is then paired with a design and style. When a WebView cannot be created
 * or no package qualifies, the callback gets null.
 */
package ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ads.api.AdSpec;
import ads.data.IntList;
import ads.proto.AdResponse;
import app.core.ContextHolder;
import app.core.RandomHolder;
import app.core.ResultCallback;
import app.core.ScheduledExecutor;
import app.core.WebViewCompat;
import app.tasks.MixedHelper;

public final class BannerResultHandler implements ResultCallback {
    public final ResultCallback resultCallback;
    public final Context context;
    public final MediatedAd config;

    public BannerResultHandler(ContextThemeWrapper contextThemeWrapper, MediatedAd mediatedAd, CallbackDispatcher callbackDispatcher) {
        this.resultCallback = callbackDispatcher;
        this.context = contextThemeWrapper;
        this.config = mediatedAd;
    }

    @Override
    public final void onResult(Object obj) {
        Context context = this.context;
        LoadResult loadResult = (LoadResult) obj;
        AdProvider adProvider = null;
        // A null result skips all work and reports null.
        if (loadResult != null) {
            AdResponse response = loadResult.response;
            if (response.isHtml()) {
                WebView webView = WebViewCompat.createWebView(context);
                // createWebView may return null, which leaves adProvider null.
                if (webView != null) {
                    WebViewCompat.configureSettings(webView);
                    webView.loadData(response.html, "text/html", "UTF-8");
                    webView.addJavascriptInterface(new com.appbrain.a.c_2(ScheduledExecutor.getActivity(context), false, new WebViewAdProvider(context, this.config), this.config.adSpec), "appbrain");
                    MixedHelper query = new MixedHelper(16);
                    AdSpec adSpec = this.config.adSpec;
                    if (adSpec != null) {
                        query.appendParam("id", String.valueOf(adSpec.id));
                        String tag = LayoutUtils.tagOf(this.config.tag);
                        if (tag != null) {
                            query.appendParam("tag", tag);
                        }
                    }
                    // The html=1 flag is appended after the id and tag parameters built above.
                    adProvider = new WebViewBanner(webView, response.url + query.toString() + "&html=1");
                }
            } else {
                // Candidates are packages that are neither installed nor the last one shown.
                List arrayList = new ArrayList();
                AdManager manager = loadResult.manager;
                for (int i = 0; i < response.packages.size(); i++) {
                    String str = (String) response.packages.get(i);
                    if (!str.equals(manager.lastPackage) && ContextHolder.getPackageInfo(str) == null) {
                        arrayList.add(Integer.valueOf(i));
                    }
                }
                int selectedIndex = -1;
                // Random.nextInt needs a positive bound, so the candidates' weights are expected
                // to add up to more than zero.
                if (!arrayList.isEmpty()) {
                    int totalWeight = 0;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Integer num = (Integer) it.next();
                        totalWeight += ((IntList) response.weights).getInt(num.intValue());
                    }
                    // Weighted random pick among the candidates.
                    int remaining = RandomHolder.random.nextInt(totalWeight);
                    Iterator it2 = arrayList.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Integer num2 = (Integer) it2.next();
                        int index = num2.intValue();
                        // Each candidate owns a slice as wide as its weight. With weights 2, 5 and
                        // 3 (total 10) and a draw of 4: 4-2=2, then 2-5=-3, which is below zero,
                        // so the second candidate wins.
                        remaining -= ((IntList) response.weights).getInt(index);
                        if (remaining < 0) {
                            // Remembering the pick excludes it from the next response's
                            // candidates, so the same package is not chosen twice in a row.
                            manager.lastPackage = (String) response.packages.get(num2.intValue());
                            index = num2.intValue();
                            selectedIndex = index;
                            break;
                        }
                    }
                }
                BannerSpec bannerSpec = null;
                if (selectedIndex >= 0) {
                    bannerSpec = new BannerSpec(response, selectedIndex);
                }
                if (bannerSpec != null) {
                    boolean hasImage = !TextUtils.isEmpty(bannerSpec.image);
                    int[] imageDesigns = BannerDesigns.IMAGE_DESIGNS;
                    int design = this.config.designIndex;
                    boolean isImageDesign = Arrays.binarySearch(imageDesigns, design) >= 0;
                    // The configured design is kept only if it lies in 0..3 and its image need
                    // matches the pick. Otherwise a design is drawn at random, and image designs
                    // are allowed only when the package has an image. binarySearch needs
                    // IMAGE_DESIGNS to be sorted.
                    if (design < 0 || design >= 4 || hasImage != isImageDesign) {
                        List candidates = new ArrayList();
                        for (int i = 0; i < 4; i++) {
                            if (hasImage || Arrays.binarySearch(BannerDesigns.IMAGE_DESIGNS, i) < 0) {
                                candidates.add(Integer.valueOf(i));
                            }
                        }
                        design = (Integer) candidates.get(RandomHolder.random.nextInt(candidates.size()));
                    }
                    BannerStyle style;
                    // Maps designs 0..3 to their styles. After the check above the design is
                    // always in 0..3, so the throw is not reached.
                    if (design != 0) {
                        if (design != 1) {
                            if (design != 2) {
                                if (design != 3) {
                                    throw new IllegalStateException("Invalid index for SingleAppBannerRenderer: ".concat(String.valueOf(design)));
                                }
                                style = new BannerStyle(2, 0);
                            } else {
                                style = new BannerStyle(3, null);
                            }
                        } else {
                            style = new BannerStyle(0, 0);
                        }
                    } else {
                        style = new BannerStyle(1, 0);
                    }
                    // Only styles that report usesColor receive the configured colour scheme; all
                    // others get 0.
                    int colorScheme = style.usesColor ? this.config.colorScheme : 0;
                    adProvider = new ItemViewFactory(context, design, colorScheme, style, this.config, bannerSpec);
                }
            }
        }
        // Called once per result, with null when nothing could be built.
        this.resultCallback.onResult(adProvider);
    }
}

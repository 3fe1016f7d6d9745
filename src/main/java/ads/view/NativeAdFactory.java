/*
 * Builds a native ad view for a given size. It maps the size key to a base type that picks the
 * template and view creator, packs slot, size, template and type into one ad code, localizes two
 * labels, and returns the view with query parameters naming that code and the ad item.
 */
package ads.view;

import android.content.Context;
import android.widget.RelativeLayout;

import app.tasks.MixedHelper;
import com.google.android.gms.internal.measurement.r4_2;
import kinds.SizeKind;
import model.AdItem;

public final class NativeAdFactory extends AdProvider {

    public static final int[] sizeMap = {
            0, 1, 2, 3
    };

    public static final int[] typeMap = {
            23, 4, 24
    };

    public final Context context;
    public final AdConfig config;

    public NativeAdFactory(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public final r4_2 createAdapter(int x, int y) {
        final int key = AdProvider.buildKey(x, y);
        int baseType = AdTypeIndex.indices[SizeKind.fromCode(key)];

        int templateType;
        AdViewCreator viewCreator;
        // Base type 2 forces template 7 with the default creator, 3 yields no adapter, and
        // anything else uses the configured template.
        if (baseType == 2) {
            templateType = 7;
            viewCreator = AdTemplates.defaultCreator;
        } else if (baseType == 3) {
            return null;
        } else {
            templateType = config.templateIndex;
            viewCreator = AdTemplates.viewCreators[templateType];
        }

        final AdItem item = config.item;
        final int layoutCode = config.slot;

        int sizeIndex = config.sizeId;
        int typeIndex = config.typeId;
        // Example: slot 3, sizeId 1, template 7, typeId 2 give 3 + 128 + 112 + 2048 = 2291; fields
        // stay distinct only while slot < 16, template < 8, sizeId < 8.
        int adCode = (layoutCode + sizeIndex * 128 + templateType * 16 + typeIndex * 1024);
        ClickHandler clickHandler = new ClickHandler(this, item, adCode);

        AdStyle style = AdTemplates.styles[layoutCode];
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        // sizeId must be 0 to 3 and typeId 0 to 2, or the lookup tables throw.
        String topic = StringRes.localize(lang, sizeMap[sizeIndex]);
        String forText = StringRes.localize(lang, typeMap[typeIndex]);

        RelativeLayout adView = viewCreator.createView(context, new AdDialogConfig(
                topic, forText, style, x, y, clickHandler));

        MixedHelper queryParams = new MixedHelper(16);
        queryParams.appendParam("bt", String.valueOf(adCode));
        // Without an item only bt is sent; tag is added only when LayoutUtils.getTag returns
        // non-null.
        if (item != null) {
            queryParams.appendParam("id", String.valueOf(item.id));
            String tagStr = LayoutUtils.getTag(config.tag);
            if (tagStr != null) {
                queryParams.appendParam("tag", tagStr);
            }
        }
        return new r4_2(adView, 15, queryParams.toString());
    }
}

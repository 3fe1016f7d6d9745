/*
 * Builds the view for one ad slot from an AdInfo, an AdRequest and a theme picked by rotation.
 * createView maps the slot size to a slot key, then builds a click link with a bt parameter and an
 * optional id and tag. It rewrites the image URL to a size that fits the slot where the host
 * allows it, and bundles content, image link, theme and slot size into a ViewContext. The style's
 * variant then picks one of five private builders, which share Sizing from the ViewContext and
 * ThemeUtils helpers for drawables and layout. The view is returned together with the click link.
 */
package ads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.r4_2;
import a9.UrlBuilder;
import dc.BorderFactory;
import app.tasks.MixedHelper;
import k.ClickHandler;
import r1.Formats;
import r2.AdMeta;
import s.SlotTypes;
import app.core.ImageHosts;
import app.core.ImageLoader;
import app.core.ScreenMetrics;
import app.core.TextLabel;
import v9.AdContent;
import version.info.ToggleAction;
import y2.BorderDrawable;

import java.net.URI;
import java.net.URISyntaxException;

public final class ItemViewFactory extends AdProvider {

    public final Context context;

    public final int slotKey;

    public final int rotation;

    public final Style style;

    public final AdRequest request;

    public final AdInfo ad;

    /**
     * The style is stored as given and later cast back to AdStyle in createView.
     */
    public ItemViewFactory(Context context, int slotKey, int rotation, AdStyle style, AdRequest request, AdInfo ad) {
        this.context = context;
        this.slotKey = slotKey;
        this.rotation = rotation;
        this.style = style;
        this.request = request;
        this.ad = ad;
    }

    @Override
    public final r4_2 createView(int slotWidth, int slotHeight) {

        // Resolve the slot key. Fall back to the default slot key if necessary,
        // or do not create a view at all.

        Style style;
        // The slot key comes from the slot size, and SlotTypeMap turns its slot type into a case.
        // Case 2 falls back to the default style with key 7, and case 3 creates no view. Any other
        // value keeps the key and style given to the constructor.
        int slotKey = AdProvider.slotKey(slotWidth, slotHeight);
        switch (SlotTypeMap.indices[SlotTypes.typeOf(slotKey)]) {
            case 2:
                style = ThemeUtils.defaultStyle;
                slotKey = 7;
                break;
            case 3:
                return null;
            default:
                slotKey = this.slotKey;
                style = this.style;
                break;
        }

        // Build the click link. The bt parameter encodes the slot key and
        // the theme index.

        Theme theme = ThemeUtils.themes[rotation];
        MixedHelper query = new MixedHelper(16);
        // bt packs key and rotation into one number: slotKey 7 and rotation 2 give 7 * 1000 + 4096
        // + 2 = 11098.
        query.appendParam("bt", String.valueOf(slotKey * 1000 + 4096 + rotation));
        AdMeta info = request.info;
        // id and tag are added only when the request carries info. tag is added only when
        // InterstitialLauncher.tagOf returns non-null.
        if (info != null) {
            query.appendParam("id", String.valueOf(info.id));
            String tag = InterstitialLauncher.tagOf(request.tag);
            if (tag != null) {
                query.appendParam("tag", tag);
            }
        }
        String href = ad.clickBase + query.toString();

        // Click handler

        ClickHandler onClick = new ClickHandler(this, 3, href);

        // Create rendered ad content: ad info + on-click + optimized image url

        AdContent content = new AdContent();
        content.title = ad.title;
        content.body = ad.body;
        content.imageUrl = ad.imageUrl;
        content.onClick = onClick;

        // Only urls with a size suffix or from known image hosts can be resized
        String imageUrl = ad.url;
        URI uri = null;
        // A null, empty or unparsable URL leaves uri null, so the URL is used as it is.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                uri = new URI(imageUrl);
            } catch (URISyntaxException e) {
                uri = null;
            }
            // A path already ending in a size suffix such as =s200, =w640 or =h90-c counts as
            // resizable. Otherwise the host must pass the identicons check or end with an entry of
            // ImageHosts.hosts, or uri is cleared and the URL is left untouched.
            if (uri != null && (uri.getPath() == null || !uri.getPath().matches(".*=(s|w|h)[0-9]+(-c)?$"))) {
                boolean knownHost = false;
                if (uri.getHost() != null) {
                    if (uri.getHost().endsWith("media-host.example") && uri.getPath().startsWith("/identicons/")) {
                        knownHost = true;
                    } else {
                        for (Object host : ImageHosts.hosts) {
                            if (uri.getHost().endsWith((String) host)) {
                                knownHost = true;
                                break;
                            }
                        }
                    }
                }
                if (!knownHost) {
                    uri = null;
                }
            }
        }
        if (uri != null) {
            // The size is the slot height capped at 1600: a 250 slot gives 250 and a 2000 slot
            // gives 1600. A size of 0 or less strips the old suffix without adding a new one.
            int size = Math.min(slotHeight, 1600);
            // Any existing size suffix is cut from the path, and the URI is rebuilt from its other
            // parts. A failed rebuild is rethrown unchecked.
            String path = uri.getPath().replaceFirst("=(s|w|h)[0-9]+(-c)?$", "");
            try {
                imageUrl = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(),
                        path, uri.getQuery(), uri.getFragment()).toString();
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
            if (size > 0) {
                // The new suffix is Formats.pattern(3) filled in with the size, appended through
                // UrlBuilder.
                imageUrl = UrlBuilder.of(imageUrl).append(String.format(Formats.pattern(3), size)).toString();
            }
        }
        // A URL starting with / becomes absolute by prefixing Endpoints.baseUrl, and a null URL
        // stays null.
        String imageHref = imageUrl != null && imageUrl.startsWith("/") ? Endpoints.baseUrl + imageUrl : imageUrl;

        ViewContext vc = new ViewContext(content, imageHref, theme, slotWidth, slotHeight);
        // Both the constructor style and ThemeUtils.defaultStyle are cast to AdStyle without a
        // check. Variants 0 to 3 pick a builder, and any other value gives the card layout.
        AdStyle adStyle = (AdStyle) style;
        View view;
        switch (adStyle.variant) {
            case 0:
                view = createViewClassic(vc);
                break;
            case 1:
                view = createViewRect(vc, adStyle);
                break;
            case 2:
                view = createViewImage(vc, adStyle, imageHref);
                break;
            case 3:
                view = createViewMinimal(vc, theme);
                break;
            default:
                view = createViewCard(vc, theme, content, slotWidth, slotHeight);
                break;
        }
        return new r4_2(view, 15, href);
    }

    /**
     * Creates a view with a white foreground and shader-filled backgrounds.
     */
    private View createViewRect(ViewContext vc, AdStyle adStyle) {
        // Sizing is taken for a 320 by 50 layout, and toPx scales the icon size 50 and padding 12
        // to it. A new Theme is used here instead of the rotation theme.
        Sizing cs = vc.sizeFor(320, 50);
        Theme t = new Theme();
        int sz = cs.toPx(50.0F);
        int pad = cs.toPx(12.0F);

        // Foreground content
        ShapeDrawable foreground = ThemeUtils.solidDrawable(Color.WHITE, cs);
        RectShape shape = new RectShape();
        ShapeDrawable background = new ShapeDrawable(shape);
        // Two separate RectShape drawables get gradient shaders 0 and 1 from the style. The first,
        // wrapped by BorderFactory.pressedStateOf, goes in as the second drawable, and the second
        // becomes the last argument.
        background.setShaderFactory(new GradientShaderFactory(0, adStyle));
        StateListDrawable mask = BorderFactory.pressedStateOf(background);
        shape = new RectShape();
        background = new ShapeDrawable(shape);
        background.setShaderFactory(new GradientShaderFactory(1, adStyle));

        return ThemeUtils.buildView(context, vc, cs, t, foreground, mask, sz, pad, 0, false, true, background);
    }

    /**
     * Creates a view that only shows the ad image.
     */
    private View createViewImage(ViewContext vc, AdStyle adStyle, String imageHref) {
        ImageView image = new ImageView(context);
        ImageLoader loader = ImageLoader.getInstance();
        ImageLoadCallback callback = new ImageLoadCallback(adStyle, image, vc);
        // The loader is locked while load runs, so the call cannot overlap other code that
        // synchronizes on the same ImageLoader.
        synchronized (loader) {
            loader.load(image, imageHref, callback);
        }
        return image;
    }

    /**
     * Creates a view using the colors of the theme.
     */
    private View createViewMinimal(ViewContext vc, Theme t) {
        // This builder uses the rotation theme throughout: its icon color for the foreground, a
        // border built from borderColor, accent and ThemeUtils.darken of the accent, and its
        // gradient colors. The icon size here is 60 instead of 50.
        Sizing cs = vc.sizeFor(320, 50);
        int sz = cs.toPx(60.0F);
        int pad = cs.toPx(12.0F);

        // Foreground content
        ShapeDrawable foreground = ThemeUtils.solidDrawable(t.iconColor, cs);
        int accent = t.accentColor;
        int darkAccent = ThemeUtils.darken(accent);
        int borderWidth = cs.toPx(1.0F);
        BorderDrawable background = BorderFactory.createBorder(t.borderColor, accent, darkAccent, borderWidth, 0.0F);

        return ThemeUtils.buildView(
                context, vc, cs, t, foreground, background, sz, pad, 0,
                false, false, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { t.gradientStart, t.gradientEnd }));
    }

    /**
     * Creates a card-style view.
     */
    private View createViewCard(ViewContext vc, Theme t, AdContent content, int slotWidth, int slotHeight) {

        // Sizing here is taken for a 100 by 200 layout, unlike the 320 by 50 used by the other
        // builders.
        Sizing cs = vc.sizeFor(100, 200);
        int pad = cs.toPx(4.0F);
        int ypad = cs.toPx(8.0F);

        ImageView image = new ImageView(context);
        ImageLoader.getInstance().loadInto(image, (String) content.imageUrl);
        // The image side is the smallest of a third of the slot height, half the slot width and 50
        // scaled by ScreenMetrics. For a 300 by 600 slot where 50 scales to 100, that is min(200,
        // min(150, 100)) = 100.
        int image_size = Math.min(slotHeight / 3, Math.min(slotWidth / 2, ScreenMetrics.scale(50.0F)));
        LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(image_size, image_size);
        image_params.bottomMargin = cs.toPx(16.0F);
        image_params.leftMargin = pad;
        image_params.rightMargin = pad;
        image_params.topMargin = pad;

        // Title

        TextLabel text = new TextLabel(context);
        text.setText((String) content.title);
        // A slot no wider than 90 scaled by ScreenMetrics lets the title wrap to 5 lines, and a
        // wider one to 4.
        text.setMaxLines(slotWidth > ScreenMetrics.scale(90.0F) ? 4 : 5);
        text.setTypeface(Typeface.SANS_SERIF);
        text.setTextSize(16.0F * cs.fontScale);
        text.setTextColor(t.textColor);
        text.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A weight of 1 lets the title take the
        // height left between the image and the button panel.
        LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(-1, -2);
        text_params.leftMargin = pad;
        text_params.rightMargin = pad;
        text_params.bottomMargin = ypad;
        text_params.weight = 1.0F;

        // Action button

        int butt_pad = cs.toPx(8.0F);
        ImageView button = new ImageView(context);
        button.setImageDrawable(ThemeUtils.solidDrawable(t.iconColor, cs));
        button.setPadding(butt_pad, butt_pad, butt_pad, butt_pad);
        button.setBackground(BorderFactory.createBorder(t.borderColor, t.accentColor, ThemeUtils.darken(t.accentColor), cs.toPx(1.0F), 0.0F));
        // The button sends clicks to the ClickHandler built in createView, cast to
        // View.OnClickListener.
        button.setOnClickListener((View.OnClickListener) content.onClick);

        // The button fills its FrameLayout, and that panel gets a fixed height of 60 through
        // toolbar_params when added to the card.
        FrameLayout.LayoutParams button_params = new FrameLayout.LayoutParams(-1, -1);
        button_params.gravity = Gravity.BOTTOM;
        button_params.setMargins(pad, ypad, pad, pad);
        FrameLayout button_panel = new FrameLayout(context);
        button_panel.addView(button, button_params);

        // Bottom panel

        LinearLayout.LayoutParams toolbar_params = new LinearLayout.LayoutParams(-1, cs.toPx(60.0F));
        toolbar_params.gravity = Gravity.BOTTOM;

        // Main view

        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { t.gradientStart , t.gradientEnd });
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackground(background);
        view.addView(image, image_params);
        view.addView(text, text_params);
        view.addView(button_panel, toolbar_params);

        // Click handler toggles the button margins

        ViewGroup.MarginLayoutParams previous = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        int leftMargin = previous.leftMargin;
        int rightMargin = previous.rightMargin;
        int topMargin = previous.topMargin;
        int bottomMargin = previous.bottomMargin;
        ToggleAction action = new ToggleAction(19, null);
        view.setOnClickListener(new MarginToggleListener(
                button,
                action,
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin));

        return view;
    }

    /**
     * Creates a classic mobile ad view.
     */
    private View createViewClassic(ViewContext vc) {
        // A new Theme and fixed colors are used here instead of the rotation theme, with a corner
        // radius of 4 passed to buildView.
        Sizing cs = vc.sizeFor(320, 50);
        Theme t = new Theme();
        int sz = cs.toPx(50.0F);
        int pad = cs.toPx(4.0F);
        int radius = cs.toPx(4.0F);

        // Downward arrow icon
        Path path = new Path();
        // The arrow is drawn in a 38 by 38 space. Its shaft runs from x 14 to 23 down to y 19, and
        // its head spans x 9 to 29 and meets at (19, 30). PathShape scales it to the 48 by 48
        // intrinsic size.
        path.moveTo(14.0F, 7.0F);
        path.lineTo(23.0F, 7.0F);
        path.lineTo(23.0F, 19.0F);
        path.lineTo(29.0F, 19.0F);
        path.lineTo(19.0F, 30.0F);
        path.lineTo(9.0F, 19.0F);
        path.lineTo(14.0F, 19.0F);
        path.close();
        PathShape focus_shape = new PathShape(path, 38.0F, 38.0F);

        ShapeDrawable foreground = new ShapeDrawable(focus_shape);
        foreground.setIntrinsicHeight(cs.toPx(48.0F));
        foreground.setIntrinsicWidth(cs.toPx(48.0F));
        foreground.getPaint().setColor(Color.WHITE);
        BorderDrawable background = BorderFactory.createBorder(-14653729, -14653729, ThemeUtils.darken(-14653729), cs.toPx(1.0F), 0.0F);
        return ThemeUtils.buildView(
                context, vc, cs, t, foreground, background, sz, pad, radius,
                true, true, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { -14474461, -13421773 }));
    }

}

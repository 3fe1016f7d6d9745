/*
 * Packs many small, unrelated implementations into one class. The final int kind decides what the
 * payload is and which interface methods make sense, so callers must invoke only the methods that
 * match the kind they constructed. Kind 7 wraps a ContentInfo, 8 content info built from URIs, 14
 * a weak map from activities to listener sets, 16 an offerwall view that yields a request URL, and
 * 24 to 27 loader factories; default-kind instances hold a HashSet such as the one
 * LibraryVersionList reads. Static helpers keep a lazily created lifecycle registry and animate
 * view margins.
 */
package version.info;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import accessibility.ViewCommand;

import ads.view.AdCallback;
import ads.view.AdController;
import ads.view.AdHandleWrapper;
import ads.view.AdIdRegistry;
import ads.view.AdState;
import ads.view.BannerAdPresenter;
import ads.view.BaseOfferView;
import ads.view.DelayedTextListener;
import ads.view.LifecycleCallbacks;
import ads.view.LifecycleListener;
import ads.view.ListEncoder;
import ads.view.OfferwallView;

import anim.MarginAnimation;

import app.core.PersistentCache;
import app.core.PrefFile;
import app.core.PrefsEditor;
import app.core.PrefsProvider;
import app.core.Supplier;
import app.input.InputContentInfoWrapper;
import app.tasks.MixedHelper;

import banner.BannerHolder;
import banner.Placement;

import common.IntCallback;
import common.IntListener;
import common.MultiHolder;

import coordinator.ChildLayoutParams;

import defaults.DefaultLoader;

import engine.JobFactory;
import engine.JobListener;
import engine.ReleaseListener;

import events.EventCallback;

import executor.TaskExecutor;

import fetch.ContentFetcher;
import fetch.Fetcher;

import fontdata.FontData;

import fonts.StyleExtractor;

import hashing.DigestHolder;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import loader.ByteConverter;
import loader.ConverterLoader;
import loader.HelperLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.ResourceLoader;
import loader.UriLoaderFactory;

import proto.AdSource;
import proto.OfferwallRequest;
import proto.OfferwallRequestBuilder;

import providers.InstanceProvider;

import util.ObjectPool;
import util.ObjectUtils;

import viewcompat.ContentInfoSource;
import viewcompat.Insets;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewHelper;
import viewcompat.ViewRegistry;

/**
 * Multi-purpose callback whose behaviour is selected by {@code kind}.
 */
public class TaggedWrapper implements IntCallback, IntListener, InsetsListener, StyleExtractor, ContentInfoSource, ViewCommand, AdCallback, Supplier, EventCallback, ByteConverter, LoaderFactory, UriLoaderFactory, InstanceProvider {

    public static volatile TaggedWrapper sharedInstance = null;
    public final int kind;
    /**
     * Its type depends on kind and it is never reassigned; methods cast it to the type their kind
     * expects, so a call that does not match the kind throws ClassCastException.
     */
    public final Object payload;

    /**
     * Kind 8: on API 25 and later the two URIs and the description go into an
     * InputContentInfoWrapper, and older devices get a fallback object built from the same three
     * values.
     */
    public TaggedWrapper(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new InputContentInfoWrapper(uri, clipDescription, uri2);
        } else {
            this.payload = new androidx.activity.result.c_2(uri, clipDescription, uri2, 9, 0);
        }
    }

    public TaggedWrapper(final ContentInfo payload) {
        this.kind = 7;
        Objects.requireNonNull(payload);
        this.payload = (ContentInfo) payload;
    }

    /**
     * Created by registerActivityListener as a kind 14 wrapper whose payload maps each activity to
     * its set of listeners.
     */
    public static TaggedWrapper lifecycleRegistry;

    /**
     * A null activity only logs a warning at level 5 and returns. While the registry is null, a
     * call creates it and registers application-wide lifecycle callbacks bound to it. Destroyed
     * activities are skipped; otherwise the listener joins the activity's set, which is created on
     * demand, and a repeated listener is held once.
     */
    public static void registerActivityListener(final Activity key, final LifecycleListener value) {
        if (key == null) {
            Log.println(5, "AppBrain",
                    "Activity not found from Context, couldn't register lifecycle listener."
                            + " Mediated ads may not work optimally.");
            return;
        }
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new TaggedWrapper(14);
            key.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(0, lifecycleRegistry));
        }
        final TaggedWrapper reg = lifecycleRegistry;
        if (key.isDestroyed()) {
            return;
        }
        // Weak keys let an activity and its listener set drop out once nothing else references the
        // activity.
        Set set = (Set) ((WeakHashMap) reg.payload).get(key);
        if (set == null) {
            set = new HashSet<>();
            ((WeakHashMap) reg.payload).put(key, set);
        }
        set.add(value);
    }

    /**
     * Returns at once while an earlier animation on the view is still running, so rapid calls
     * don't stack. Otherwise it animates each margin over 200 ms from its current value by the
     * difference to the target; for example, a left margin going from 10 to 40 gives start 10 and
     * delta 30. The view's layout params must be MarginLayoutParams.
     */
    public static void animateMargins(final View animatedView, final int newMarginLeft,
            final int newMarginTop, final int newMarginRight, final int newMarginBottom,
            final DelayedTextListener animationListener) {
        if (animatedView.getAnimation() != null && !animatedView.getAnimation().hasEnded()) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) animatedView
                .getLayoutParams();
        int oldMarginLeft = layoutParams.leftMargin;
        int oldMarginRight = layoutParams.rightMargin;
        int oldMarginTop = layoutParams.topMargin;
        int oldMarginBottom = layoutParams.bottomMargin;
        Animation animation = new MarginAnimation(animatedView, newMarginLeft, newMarginRight, newMarginTop,
                newMarginBottom, oldMarginLeft, newMarginLeft - oldMarginLeft, oldMarginRight,
                newMarginRight - oldMarginRight, oldMarginTop, newMarginTop - oldMarginTop,
                oldMarginBottom, newMarginBottom - oldMarginBottom);
        animation.setDuration(200L);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        animatedView.startAnimation(animation);
    }

    /**
     * Removes the listener from every activity's set; emptied sets stay in the map until their
     * activity is collected.
     */
    public static void unregisterActivityListener(final LifecycleListener listener) {
        final TaggedWrapper registry = lifecycleRegistry;
        if (registry == null) {
            return;
        }
        Iterator<Set> it = ((WeakHashMap) registry.payload).values().iterator();
        while (it.hasNext()) {
            it.next().remove(listener);
        }
    }

    /**
     * Kind 11 gets a HashMap, 14 a WeakHashMap, 24 a helper that receives this wrapper, 27 a
     * default helper, and every other kind a HashSet.
     */
    public TaggedWrapper(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.payload = new HashMap();
                break;
            case 14:
                this.payload = new WeakHashMap();
                return;
            case 24:
                this.payload = new MixedHelper(25, this);
                return;
            case 27:
                this.payload = new MixedHelper();
                break;
            default:
                this.payload = new HashSet();
                break;
        }
    }

    /**
     * Used for kinds whose payload the caller supplies, such as a ContentResolver, Resources, a
     * CoordinatorLayout, a DrawerLayout or ad objects; nothing checks the payload against the
     * kind.
     */
    public TaggedWrapper(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    /**
     * Kind 16 builds the offerwall request URL; every other kind returns the install time in
     * seconds.
     */
    @Override
    public final Object supply() {
        switch (kind) {
            case 16:
                // Each field follows the builder pattern: copyOnWrite first, then the value plus
                // its presence bit (32 orientation, 2 source, 4 bt, 8 bo, 64 placement).
                OfferwallRequestBuilder r = OfferwallRequest.newBuilder();
                Configuration configuration = ((OfferwallView) payload).context.getResources()
                        .getConfiguration();
                int orientation = configuration.orientation;
                r.copyOnWrite();
                ((OfferwallRequest) r.instance).bitField |= 32;
                ((OfferwallRequest) r.instance).orientation = orientation;
                AdSource adSource = ((OfferwallView) payload).source;
                r.copyOnWrite();
                OfferwallRequest r0 = (OfferwallRequest) r.instance;
                adSource.getClass();
                r0.bitField |= 2;
                r0.source = adSource.code;
                // -1 counts as absent, so bt is sent only when the options hold some other value.
                int i = ((OfferwallView) payload).options.getInt(
                        "bt", -1);
                if (i != -1) {
                    r.copyOnWrite();
                    ((OfferwallRequest) r.instance).bitField |= 4;
                    ((OfferwallRequest) r.instance).bt = i;
                }
                if (((OfferwallView) payload).options
                        .containsKey("bo")) {
                    boolean b = ((OfferwallView) payload).options.getBoolean("bo");
                    r.copyOnWrite();
                    ((OfferwallRequest) r.instance).bitField |= 8;
                    ((OfferwallRequest) r.instance).bo = b;
                }
                Placement placement = ((OfferwallView) payload).settings.placement;
                if (placement != null) {
                    r.copyOnWrite();
                    ((OfferwallRequest) r.instance).bitField |= 64;
                    ((OfferwallRequest) r.instance).placementId = placement.id;
                }
                // For example, extra params "x=1" in fullscreen give the mode "x=1&full".
                String mode;
                if (((OfferwallView) payload).display.isFullscreen()) {
                    mode = "full";
                } else {
                    mode = "frag";
                }
                String extraParam = ((OfferwallView) payload).settings.extraParams;
                if (!TextUtils.isEmpty(extraParam)) {
                    mode = extraParam + "&" + mode;
                }
                r.setMode(mode);
                // Uses "?" or "&" depending on whether the base URL already has a query, then
                // appends the request wrapped under "ow" with the encoded item list, passed
                // through encodeGzipPayload.
                final String url = ((OfferwallView) payload).baseUrl + (!
                        ((OfferwallView) payload).baseUrl.contains("?") ? "?"
                                : "&") + OfferwallView.encodeGzipPayload(
                        ((OfferwallView) payload).uiHelper
                                .wrap(r.build(), "ow", ((ListEncoder)
                                        ((OfferwallView) payload).uiHelper.encoder)
                                        .encode((List) ((OfferwallView) payload).uiHelper.items, true)));
                OfferwallView offerwall = ((OfferwallView) payload);
                long opened = offerwall.openedAt;
                List BIDS = (List) offerwall.uiHelper
                        .items;
                if (BIDS == null) {
                    BIDS = Collections.EMPTY_LIST;
                }
                return url;
            default:
                // A failed read is swallowed and treated like a missing value, 0.
                PersistentCache pf = PrefsProvider.get(PrefFile.current.name);
                int isv = 0;
                try {
                    isv = (int) pf.getLong("installed-since", 0L);
                } catch (Exception e) {
                }
                // The first call stores the current time in seconds, so later calls return that
                // same value; the long is narrowed to int.
                if (isv == 0) {
                    isv = (int) (System.currentTimeMillis() / 1000);
                    pf = PrefsProvider.get(PrefFile.current.name);
                    PrefsEditor editor = new PrefsEditor(pf);
                    editor.putInt("installed-since", isv);
                    PrefFile.apply(editor);
                }
                return isv;
        }
    }

    /**
     * Kind 13 creates and starts a banner presenter from the holder's options and ad; other kinds
     * mark the controller's ad as clicked.
     */
    @Override
    public final void onCreated() {
        switch (this.kind) {
            case 13:
                BannerHolder l2 = ((BannerHolder) payload);
                l2.presenter = new BannerAdPresenter(l2.options, new AdHandleWrapper(l2.ad));
                ((BannerHolder) payload).presenter.start();
                break;
            default:
                AdIdRegistry.updateState(BaseOfferView.forAd(((AdController) payload).adId), AdState.AD_CLICKED);
                break;
        }

    }

    @Override
    public final void onCreationFailed() {
        AdController.handleFailure(((AdController) payload));
    }

    @Override
    public final void onDismissed() {
        ((AdController) payload).handleDismiss();
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Kind 21 builds a JobFactory from the MultiHolder's seven values in order: four executors, a
     * job listener, a release listener and a pool. Other kinds return a new SHA-256 digest holder
     * on each call; Java platforms must provide SHA-256, so the wrapped exception is not expected.
     */
    @Override
    public final Object get() {

        switch (kind) {
            case 21:
                final MultiHolder holder = (MultiHolder) payload;
                return new JobFactory(
                        (TaskExecutor) holder.first,
                        (TaskExecutor) holder.second,
                        (TaskExecutor) holder.third,
                        (TaskExecutor) holder.fourth,
                        (JobListener) holder.fifth,
                        (ReleaseListener) holder.sixth,
                        (ObjectPool) holder.seventh
                );
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (final NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }

    }

    @Override
    public void onStateChanged(int i) {

    }

    @Override
    public final int getWeight(Object obj) {
        return ((FontData) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontData) obj).italic;
    }

    @Override
    public final Fetcher buildFetcher(Uri uri) {
        return new ContentFetcher(
                ((ContentResolver) this.payload),
                uri, 0
        );
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return ((ContentInfo) this.payload);
    }

    @Override
    public void onValueChanged(int i) {

    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.payload).getSource();
    }

    /**
     * ByteBuffer.wrap shares the array instead of copying it, matching the ByteBuffer class
     * reported by getDataClass.
     */
    @Override
    public final Object convert(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    /**
     * Kind 24 uses its own helper, 25 pairs the Resources payload with the factory's
     * Uri-to-InputStream loader, 26 uses this wrapper as byte converter, and every other kind
     * needs a MixedHelper payload, as the kind 27 constructor makes.
     */
    @Override
    public final Loader build(MultiLoaderFactory multiModelLoaderFactory) {
        switch (kind) {
            case 24:
                return new HelperLoader(1, (MixedHelper) payload);
            case 25:
                return new ResourceLoader(
                        (Resources) payload,
                        multiModelLoaderFactory.build(Uri.class, InputStream.class));
            case 26:
                return new ConverterLoader(this);
            default:
                return new DefaultLoader((MixedHelper) payload);
        }

    }

    /**
     * Locks the same monitor that LibraryVersionList.describe uses; the returned view is live and
     * shows later additions.
     */
    public final Set getUnmodifiableSet() {
        synchronized (((Set) payload)) {
            return Collections.unmodifiableSet(((Set) payload));
        }
    }

    /**
     * Acts only when the insets differ from the layout's previous ones. The layout skips drawing
     * only when the top system inset is zero and it has no background. Unless the insets are
     * already consumed, they pass in child order to children that fit system windows and have a
     * delegate, and then a layout pass is requested.
     */
    @Override
    public final Insets
    onApplyInsets(final View view, Insets windowInsetsCompat2) {
        final CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) this.payload);
        if (!ObjectUtils.equal(
                coordinatorLayout.H, windowInsetsCompat2)) {
            coordinatorLayout.H = windowInsetsCompat2;
            final boolean draw = windowInsetsCompat2.getSystemTop() > 0;
            coordinatorLayout.I = draw;
            if (!draw && coordinatorLayout.getBackground() == null) {
                coordinatorLayout.setWillNotDraw(true);
            } else {
                coordinatorLayout.setWillNotDraw(false);
            }
            final InsetsImpl positionOnGrid = windowInsetsCompat2.impl;

            if (!positionOnGrid.isConsumed()) {
                for (int l = coordinatorLayout.getChildCount(), i = 0; i < l; ++i) {
                    final View child = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewRegistry.entries;
                    final ChildLayoutParams params = (ChildLayoutParams) child.getLayoutParams();
                    if (ViewHelper.fitsSystemWindows(child) && params.delegate != null) {
                        // The behaviour may consume the insets; later children then get none.
                        windowInsetsCompat2 = params.delegate.onApplyWindowInsets(coordinatorLayout, child, windowInsetsCompat2);
                        if (windowInsetsCompat2.impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as the children's behaviours left them.
        return windowInsetsCompat2;

    }

    /**
     * Returns true only when DrawerLayout.p accepts the view and j does not give 2 for it, after
     * calling c on it with true.
     */
    @Override
    public final boolean perform(View view) {
        if (DrawerLayout.p(view) && ((DrawerLayout) payload).j(view) != 2) {
            ((DrawerLayout) payload).c(view, true);
            return true;
        }
        return false;
    }

    /**
     * Kind 7 prints the wrapped ContentInfo inside "ContentInfoCompat{...}"; other kinds use
     * Object's default.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 7:
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            default:
                return super.toString();
        }

    }

}

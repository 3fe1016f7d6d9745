/*
 * A single wrapper class whose type code, set by the constructor, decides what the target field
 * holds and so which of its many interface methods make sense to call. Each method casts target to
 * the type it expects, so calling a method meant for another role throws ClassCastException. The
 * roles include an interstitial listener that ignores stale callbacks and forwards the rest to the
 * controller's listener, and a map of per-ad failure backoffs that the interstitial code drives
 * through recordFailure and clearCooldown. Other roles cover font matching and typeface loading, a
 * protobuf field writer, a database-backed id counter, menu and action bar callbacks, and loader
 * factories. Beyond type and target, the only shared state is the class-wide lock that
 * nextJobSchedulerId uses.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.b_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.BackgroundInitSwitch;
import com.google.android.gms.internal.ads.AdsExecutors;
import com.google.android.gms.internal.ads.ox0;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.tc;
import com.google.android.gms.internal.ads.wy0;
import com.google.android.gms.internal.ads.FlagKey;

import actionbar.InfoMatcher;
import actionbar.ToolbarActionBar;

import adcallback.Hashing;

import adconfig.AdSdk;

import ads.view.AdCallback;
import ads.view.AdIdRegistry;
import adcore.AdSettings;
import ads.view.AdState;
import ads.view.BaseOfferView;
import adcore.CooldownEntry;
import adcore.InterstitialController;
import adcore.OfferwallListener;
import ads.view.OfferwallView;

import adrequest.AdRequest;
import adrequest.AdSize;

import ads.AdContainer;
import ads.AdKey;
import ads.AdListener;

import app.core.LruMap;
import adutil.OverlayController;
import adutil.UiExecutor;

import api.ApiClient;
import api.ParcelableMessage;
import api.ProxyHolder;

import base.Log2;
import base.ValueBox;
import base.ValueCopy;
import base.ValueFactory;
import base.ValueHolder;

import binder.BinderProxy;
import binder.BinderRequest;

import binderutil.BinderConstants;

import callback.ResultListener;

import fetcher.AssetDataFetcher;
import fetcher.DataFetcher;
import fetcher.DataRewinder;
import fetcher.UriDataFetcher;

import fileutil.FileHelper;

import fontcompat.FontMatcher;
import fontcompat.TypefaceCompat;

import fontprovider.FontInfo;

import fontres.FontEntry;
import fontres.FontFamily;
import fontres.TypefaceCallback;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.DelegatingLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriFetcherFactory;

import manager.ManagerFragment;
import manager.TreeNode;

import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuCallback;
import menu.PresenterCallback;
import androidx.appcompat.view.menu.SubMenuBuilder;

import menuview.MenuPresenter;
import menuview.MenuViewCallback;

import metrics.MetricsHolder;

import oscompat.HandlerHelper;

import remote.RemoteCall;

import result.ResultCallback;

import state.StateNames;

import viewcompat.Api29Helper;
import viewcompat.Api30Helper;
import viewcompat.BannerTask;
import viewcompat.BaseHelper;

import workmodel.Preference;

import version.info.TaggedWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose wrapper; {@link #type} selects which role {@link #target} plays.
 */
public class ComponentWrapper implements MenuCallback, PresenterCallback, MenuViewCallback, AdListener,
        OfferwallListener, DataRewinder, LoaderFactory, AssetFetcherFactory, ByteConverter, UriFetcherFactory,
        TreeNode, ox0, RemoteCall, ValueFactory, ResultListener {

    /**
     * Role selector, fixed at construction. It is read again only by createLoader and toString.
     */
    public final int type;
    /**
     * Role-specific object that each method casts to its own expected type. The no-target
     * constructor creates it itself, and the other constructors are given it or wrap it.
     */
    public final Object target;

    public ComponentWrapper(int type) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        this.type = type;
        // Types 6, 11, 13 and 17 build their own target. Any other code passed to this constructor
        // gets an empty ConcurrentHashMap, which the cooldown and typeface-cache methods expect.
        if (type == 6) {
            int sdk = Build.VERSION.SDK_INT;
            this.target = sdk >= 30 ? new Api30Helper() : sdk >= 29 ? new Api29Helper() : new BaseHelper();
            return;
        }
        // Type 11 holds a Handler bound to the main looper.
        if (type == 11) {
            int sdk = Build.VERSION.SDK_INT;
            Handler handler = null;
            Looper mainLooper = Looper.getMainLooper();
            if (sdk >= 28) {
                handler = HandlerHelper.createHandler(mainLooper);
            } else {
                try {
                    // Before API 28 the three-argument Handler constructor is not public, so it is
                    // reached by reflection with the boolean set to true.
                    handler = (Handler) Handler.class.getDeclaredConstructor(
                            Looper.class, Handler.Callback.class, Boolean.TYPE)
                            .newInstance(mainLooper, null, Boolean.TRUE);
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                    handler = new Handler(mainLooper);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw ((RuntimeException) cause);
                    }
                    if (!(cause instanceof Error)) {
                        throw new RuntimeException(cause);
                    }
                    throw ((Error) cause);
                }
            }
            this.target = handler;
            return;
        }
        if (type != 13) {
            if (type != 17) {
                this.target = new ConcurrentHashMap();
                return;
            } else {
                // Capacity is ceil(133.3333282470703) + 1, which is 134 + 1 = 135.
                this.target = new LruMap((int) Math.ceil(133.3333282470703d) + 1);
                return;
            }
        }
        // Type 13 wraps an AdCallback that refers back to this wrapper.
        this.target = new AdCallback(0, this);
    }

    /**
     * Returns the entry that best fits a style bitmask, or null when entries is empty.
     */
    public static Object selectBestMatch(Object[] entries, int desiredWeight, FontMatcher matcher) {
        // Bit 0 of the style asks for weight 700 instead of 400, and bit 1 asks for italic.
        int targetWeight = (desiredWeight & 1) == 0 ? 400 : 700;
        boolean deriveItalic = (desiredWeight & 2) != 0;
        Object bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object entry : entries) {
            int weightDiff = Math.abs(matcher.getWeight(entry) - targetWeight);
            // Weight distance counts double and an italic mismatch adds only 1, so any weight
            // difference outweighs italic. For style 3 (700, italic), a 600 italic entry scores
            // 200 and a 700 upright entry scores 1, so the upright one wins.
            int score = (matcher.isItalic(entry) == deriveItalic ? 0 : 1) + (weightDiff * 2);
            // The strict comparison keeps the earliest entry when scores tie.
            if (bestMatch == null || bestScore > score) {
                bestMatch = entry;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    /**
     * Flags are initialized first because both branches below read them.
     */
    public static void showBannerAd(Context context, AdRequest adRequest, Hashing callback) {
        AdSize adSize = AdSize.BANNER;
        AdsFlags.initialize(context);
        // The banner is built on AdsExecutors.SECOND_BACKGROUND only when both flags are on.
        // Otherwise it is built directly on the calling thread.
        if (BackgroundInitSwitch.j.isOn()) {
            AdSdk adSdk = AdSdk.instance;
            FlagKey flag = AdsFlags.K9;
            // The flag value is unboxed directly, so a missing K9 entry in the flags map would
            // throw NullPointerException.
            if (((Boolean) adSdk.flags.get(flag)).booleanValue()) {
                AdsExecutors.SECOND_BACKGROUND.execute(new BannerTask(context, adSize, adRequest, null, callback, 2));
                return;
            }
        }
        new rq(context, adSize, adRequest.data, null, 0).r(callback);
    }

    /**
     * Forgets the backoff for one ad, so the next failure starts again at two seconds. It shares
     * the instance lock with recordFailure and getRemainingCooldown.
     */
    public final synchronized void clearCooldown(AdKey key) {
        ((Map) this.target).remove(key);
    }

    public final boolean isInEditMode() {
        return ((AdContainer) this.target).isInEditMode();
    }

    /**
     * Returns the milliseconds left in the ad's cooldown, or 0 if there is no entry, it has run
     * out, or it ended more than 30 minutes ago.
     */
    public final synchronized long getRemainingCooldown(AdKey key) {
        CooldownEntry entry = (CooldownEntry) ((Map) this.target).get(key);
        if (entry != null) {
            // 1800000 ms is 30 minutes after the cooldown ends. Past that, an entry counts as
            // stale here and is purged by recordFailure.
            if (SystemClock.elapsedRealtime() <= entry.startTime + entry.duration + 1800000) {
                long remaining = (entry.startTime + entry.duration) - SystemClock.elapsedRealtime();
                if (remaining < 0) {
                    return 0L;
                }
                return remaining;
            }
        }
        return 0L;
    }

    /**
     * Visibility 0 is View.VISIBLE, so showing needs a loaded web view, a visible container and
     * ads enabled in settings.
     */
    public final boolean canShow() {
        AdContainer adContainer = (AdContainer) this.target;
        int id = AdContainer.DEFAULT_ID;
        return adContainer.webView != null && adContainer.getVisibility() == 0 && AdSettings.instance.isEnabled();
    }

    /**
     * Picks the best entry for the style, loads it from its resource, caches it by font key, and
     * maps the Typeface's native handle back to its family in the target map.
     */
    public Typeface createTypefaceFromFamily(Context context, FontFamily family, Resources resources, int style) {
        TaggedWrapper matcher = new TaggedWrapper(6, this);
        FontEntry bestEntry = (FontEntry) selectBestMatch(family.entries, style, matcher);
        if (bestEntry == null) {
            return null;
        }
        Typeface typeface = TypefaceCompat.impl.createTypefaceFromResource(context, resources,
                bestEntry.resourceId, bestEntry.fileName, style);
        long nativeInstance = 0;
        if (typeface != null) {
            String fontKey = TypefaceCompat.createFontKey(resources, bestEntry.resourceId, bestEntry.fileName, 0, style);
            TypefaceCompat.fontCache.put(fontKey, typeface);
        }
        if (typeface != null) {
            try {
                // The native handle is read from a hidden Typeface field through reflection. If
                // that fails it stays 0 and no family mapping is stored, but the typeface is still
                // returned.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    /**
     * An empty array gives null. Otherwise the best match by weight and italic is opened through
     * the content resolver.
     */
    public Typeface createTypefaceFromFontInfo(Context context, FontInfo[] fonts, int style) {
        InputStream inputStream = null;
        if (fonts.length < 1) {
            return null;
        }
        FontInfo bestFont = findBestFont(style, fonts);
        try {
            // openInputStream's FileNotFoundException is an IOException and turns into null. The
            // stream is closed in finally on every path.
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            return createTypefaceFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FileHelper.closeQuietly(inputStream);
        }
    }

    /**
     * Fonts are loaded from a path, so the stream is first copied into a temporary cache file.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        File cacheFile = FileHelper.createCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            boolean copied = FileHelper.copyStreamToFile(cacheFile, inputStream);
            if (copied) {
                return Typeface.createFromFile(cacheFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temporary file is deleted on every path, including failed copies and
            // RuntimeExceptions from loading.
            cacheFile.delete();
        }
    }

    /**
     * Works like createTypefaceFromStream but copies the raw resource with the given id. Path and
     * style are not used.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int id, String path, int style) {
        File cacheFile = FileHelper.createCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            boolean copied = FileHelper.copyResourceToFile(cacheFile, resources, id);
            if (copied) {
                return Typeface.createFromFile(cacheFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            cacheFile.delete();
        }
    }

    /**
     * Delegates to selectBestMatch with a matcher built over this wrapper.
     */
    public FontInfo findBestFont(int targetWeight, FontInfo[] candidates) {
        return (FontInfo) selectBestMatch(candidates, targetWeight, new InfoMatcher(5, this));
    }

    /** Returns the stored id for {@code key} and stores the next one, wrapping to 0 after the maximum. */
    public final int nextId(String key) {
        ((WorkDatabase) this.target).c();
        // The call before the try and the f() call in finally bracket the read and write, and f()
        // runs even if they throw.
        try {
            Long storedValue = ((WorkDatabase) this.target).j().b(key);
            int nextValue = 0;
            int currentValue = storedValue != null ? storedValue.intValue() : 0;
            // Stored ids go 0, 1, 2, and so on. A missing key returns 0 and stores 1, and a stored
            // Integer.MAX_VALUE returns MAX_VALUE and stores 0 instead of overflowing.
            if (currentValue != Integer.MAX_VALUE) {
                nextValue = currentValue + 1;
            }
            ((WorkDatabase) this.target).j().e(new Preference(key, nextValue));
            ((WorkDatabase) this.target).h();
            return currentValue;
        } finally {
            ((WorkDatabase) this.target).f();
        }
    }

    /**
     * Returns an id within [minInclusive, maxInclusive] and moves the stored counter forward.
     */
    public final int nextJobSchedulerId(int minInclusive, int maxInclusive) {
        // Locks on the class, so all instances sharing the same database take their ids one at a
        // time.
        synchronized (ComponentWrapper.class) {
            int id = nextId("next_job_scheduler_id");
            // Out of range, the counter is reset to min + 1 and min is returned. For a range of 0
            // to 5 with 6 stored, nextId returns 6, then 1 is stored and 0 is returned.
            if (id >= minInclusive && id <= maxInclusive) {
                minInclusive = id;
            } else {
                ((WorkDatabase) this.target).j().e(new Preference("next_job_scheduler_id", minInclusive + 1));
            }
            return minInclusive;
        }
    }

    /**
     * Type 19 only. Rewinds the descriptor to offset 0 so each reader starts at the beginning of
     * the file.
     */
    @Override
    public final ParcelFileDescriptor rewindAndGet() {
        try {
            TaggedWrapper wrapper = (TaggedWrapper) this.target;
            try {
                Os.lseek(((ParcelFileDescriptor) wrapper.value).getFileDescriptor(), 0L, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                throw new IOException(e);
            }
            return (ParcelFileDescriptor) wrapper.value;
        } catch (Throwable t) {
            // Checked exceptions escape unchanged through sneakyThrow, even though this method
            // declares none.
            throw sneakyThrow(t);
        }
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream) this.target).writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) this.target).writeBytes(fieldNumber, value);
    }

    /**
     * Doubles go out as their raw IEEE 754 bits in a fixed 64-bit field, and floats do the same
     * with 32 bits.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Enums use the int32 varint encoding.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A group's body is written between a start-group tag (wire type 3) and an end-group tag (wire
     * type 4) with the same field number.
     */
    public final void writeGroup(int fieldNumber, Schema schema, Object value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        b_2 message = (b_2) value;
        // start-group and end-group tags around the message body
        output.writeTag(fieldNumber, 3);
        // The schema writes through output.wrapper, which the CodedOutputStream constructor below
        // sets to this wrapper.
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * Signed int64 uses the same varint bytes as uint64, since negative values are sent as their
     * 64-bit two's-complement form.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object value) throws IOException {
        ((CodedOutputStream) this.target).writeMessage(fieldNumber, (b_2) value, schema);
    }

    /**
     * sfixed values share the fixed-width encoding of fixed values. Only how the bits are read
     * differs.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    /** Writes a ZigZag-encoded 32-bit value. */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /** Writes a ZigZag-encoded 64-bit value. */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * For the ZigZag writers above, the shift and xor map 0, -1, 1, -2 to 0, 1, 2, 3, so small
     * negative numbers stay short as varints.
     */
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    /**
     * Each call wraps the box's inner ValueBox in a new ValueCopy.
     */
    @Override
    public final Object create() {
        ValueBox box = (ValueBox) this.target;
        return new ValueCopy((ValueBox) box.inner);
    }

    /**
     * Marks the offer shown in this view as clicked in the shared id registry.
     */
    @Override
    public final void onAdClicked() {
        AdIdRegistry.updateState(BaseOfferView.getOfferId(((OfferwallView) this.target).offerData), AdState.AD_CLICKED);
    }

    @Override
    public final void onShowOfferWall() {
        Log2.info("AdJavaScriptInterface.showOfferWall() called from offerwall");
    }

    @Override
    public final void onClose() {
        ((OfferwallView) this.target).closeOffer();
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Interstitial callbacks check under the controller's lock that this wrapper is still the
     * active listener, so callbacks from a replaced listener are dropped. The outer listener is
     * then called after the lock is released.
     */
    @Override
    public final void onClick() {
        InterstitialController controller = (InterstitialController) this.target;
        ComponentWrapper shared = InterstitialController.sharedWrapper;
        synchronized (controller) {
            if (this != controller.activeListener) {
                return;
            }
            boolean showing = controller.isShowing();
            // Log2.check logs the state name when the controller is not showing, and the click is
            // then dropped.
            Log2.check("Unexpected state in onInterstitialClick: ".concat(StateNames.describe(controller.state)), showing);
            if (!showing) {
                return;
            }
        }
        AdListener listener = ((InterstitialController) this.target).listener;
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Records the event's token unless flag V9 is on, then maps the event code to an overlay event
     * for the controller.
     */
    public final void handleOverlayEvent(wy0 event) {
        OverlayController controller = (OverlayController) this.target;
        String token = event.b;
        // The token is updated before the switch, so even a reset event (8157) first stores it and
        // then clears it.
        if (!TextUtils.isEmpty(token)) {
            FlagKey flag = AdsFlags.V9;
            if (!((Boolean) AdSdk.instance.flags.get(flag)).booleanValue()) {
                controller.token = token;
            }
        }
        int code = event.a;
        HashMap params;
        String eventName;
        // Codes 8152, 8153 and 8155 send the opened, clicked and close events with empty
        // parameters. Other codes outside the listed cases are ignored.
        switch (code) {
            case 8152:
                params = new HashMap<>();
                eventName = "onLMDOverlayOpened";
                break;
            case 8153:
                params = new HashMap<>();
                eventName = "onLMDOverlayClicked";
                break;
            case 8155:
                params = new HashMap<>();
                eventName = "onLMDOverlayClose";
                break;
            // Resets the controller's token, pending request and opened flag without sending any
            // event.
            case 8157:
                controller.token = null;
                controller.pendingRequest = null;
                controller.opened = false;
                return;
            // These three codes all send the failed-to-open event and carry the code as a decimal
            // string under "error".
            case 8160:
            case 8161:
            case 8162: {
                HashMap errorParams = new HashMap<>();
                errorParams.put("error", String.valueOf(code));
                controller.sendEvent("onLMDOverlayFailedToOpen", errorParams);
                return;
            }
            default:
                return;
        }
        controller.sendEvent(eventName, params);
    }

    @Override
    public final void cleanup() {
    }

    /**
     * Records the time since startTime, which must come from System.currentTimeMillis for the
     * result to make sense.
     */
    @Override
    public final void h(int eventId, long startTime) {
        ((MetricsHolder) this.target).eventLogger.recordLatency(eventId, System.currentTimeMillis() - startTime);
    }

    /**
     * Sends the target message as a one-way binder call and then finishes the task with a null
     * result.
     */
    @Override
    public final void accept(ApiClient client, Object taskSource) {
        try {
            Parcelable message = (ParcelableMessage) this.target;
            ProxyHolder holder = (BinderRequest) client;
            ResultCallback callback = (ResultCallback) taskSource;
            tc proxy = (BinderProxy) holder.getProxy();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.w);
            int flag = BinderConstants.flag;
            // The parcel holds an int 0 for a null message, or 1 followed by the message's own
            // fields.
            if (message == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                message.writeToParcel(parcel, 0);
            }
            try {
                // The last argument, 1, is IBinder.FLAG_ONEWAY, so no reply parcel is passed and
                // the call does not wait for the remote side. The parcel is recycled even if
                // transact throws.
                proxy.v.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // The result is set only after transact returns without throwing. Any failure is
            // rethrown through sneakyThrow instead.
            callback.setResult(null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final DataFetcher buildFetcher(Uri uri) {
        return new UriDataFetcher((ContentResolver) this.target, uri, 1);
    }

    /**
     * finishListener decides whether this dismissal counts. Only then are the outer listener and
     * the dismiss callback run.
     */
    @Override
    public final void onDismissed(boolean dismissed) {
        InterstitialController controller = (InterstitialController) this.target;
        ComponentWrapper shared = InterstitialController.sharedWrapper;
        if (controller.finishListener(this)) {
            AdListener listener = ((InterstitialController) this.target).listener;
            if (listener != null) {
                listener.onDismissed(dismissed);
            }
            Runnable dismissCallback = ((InterstitialController) this.target).dismissCallback;
            if (dismissCallback != null) {
                // The dismiss callback is handed to UiExecutor instead of being run on the calling
                // thread.
                UiExecutor.execute(dismissCallback);
            }
        }
    }

    @Override
    public final AssetDataFetcher buildAssetFetcher(AssetManager assetManager, String path) {
        return new AssetDataFetcher(assetManager, path, 0);
    }

    @Override
    public final void m(int eventId, long startTime, String details) {
        ((MetricsHolder) this.target).eventLogger.recordEvent(eventId, System.currentTimeMillis() - startTime, null, null, details);
    }

    /**
     * Returns false for the presenter's own menu. For a submenu it records the id of the submenu's
     * item and then asks the presenter's callback.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        MenuPresenter presenter = (MenuPresenter) this.target;
        if (menu == presenter.menu) {
            return false;
        }
        presenter.openSubMenuId = ((SubMenuBuilder) menu).item.id;
        PresenterCallback callback = presenter.callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
        // When the overflow menu is showing, a mode change closes the panel. Otherwise the panel
        // opens only if onPreparePanel agrees.
        if (actionBar.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            actionBar.windowCallback.onPanelClosed(108, menu);
        } else if (actionBar.windowCallback.onPreparePanel(0, null, menu)) {
            actionBar.windowCallback.onMenuOpened(108, menu);
        }
    }

    /**
     * Pairs with getDataClass: bytes are handed out as an InputStream.
     */
    @Override
    public final Object convert(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Type 20 wraps the asset manager held in target. Every other type gets a DelegatingLoader
     * over this wrapper.
     */
    @Override
    public final Loader createLoader(LoaderRegistry registry) {
        switch (this.type) {
            case 20:
                return new AssetLoader((AssetManager) this.target, this);
            default:
                return new DelegatingLoader(this);
        }
    }

    @Override
    public final void onPresented() {
        InterstitialController controller = (InterstitialController) this.target;
        ComponentWrapper shared = InterstitialController.sharedWrapper;
        synchronized (controller) {
            if (this != controller.activeListener) {
                return;
            }
            boolean showing = controller.isShowing();
            Log2.check("Unexpected state in onInterstitialPresented: ".concat(StateNames.describe(controller.state)), showing);
            if (!showing) {
                return;
            }
        }
        AdListener listener = ((InterstitialController) this.target).listener;
        if (listener != null) {
            listener.onPresented();
        }
    }

    /**
     * Only type 23 adds its fragment to the text.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 23:
                return super.toString() + "{fragment=" + (ManagerFragment) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onResult(ValueHolder value) {
        ((AtomicReference) this.target).set(value);
    }

    /**
     * A load is accepted only while the controller is in state 2. Success clears the ad's backoff
     * and moves the controller to state 3 before the outer listener is told.
     */
    @Override
    public final void onLoaded() {
        InterstitialController controller = (InterstitialController) this.target;
        ComponentWrapper shared = InterstitialController.sharedWrapper;
        synchronized (controller) {
            if (this != controller.activeListener) {
                return;
            }
            int state = controller.state;
            if (state != 2) {
                Log2.warn("Unexpected state in onInterstitialLoaded: ".concat(StateNames.describe(state)));
                return;
            }
            Log2.check("wrappedListener.onAdLoaded() should only be called when mediating", controller.mediator != null);
            InterstitialController.backoffTracker.clearCooldown(controller.config.adId);
            controller.setState(3);
        }
        AdListener listener = ((InterstitialController) this.target).listener;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public final void onFailedToLoad(int errorCode) {
        InterstitialController controller = (InterstitialController) this.target;
        ComponentWrapper shared = InterstitialController.sharedWrapper;
        boolean notify;
        synchronized (controller) {
            if (this != controller.activeListener) {
                return;
            }
            // A load error while showing ends the current listener, and the outer listener is
            // notified only if finishListener returned true.
            if (controller.isShowing()) {
                Log.println(5, "AppBrain", "Interstitial loading error while showing");
                notify = controller.finishListener(this);
            } else {
                int state = controller.state;
                if (state != 2) {
                    Log2.warn("Unexpected state in onInterstitialFailedToLoad: ".concat(StateNames.describe(state)));
                    return;
                }
                Log2.check("wrappedListener.onAdFailedToLoad() should only be called when mediating",
                        controller.mediator != null);
                // A failed load during state 2 doubles the ad's backoff through the shared tracker
                // and returns the controller to state 1.
                InterstitialController.backoffTracker.recordFailure(controller.config.adId);
                controller.setState(1);
                notify = true;
            }
        }
        // notify stays false only when finishListener refuses during showing. Every other path
        // that reaches here has set it to true.
        if (!notify) {
            return;
        }
        AdListener listener = ((InterstitialController) this.target).listener;
        if (listener != null) {
            listener.onFailedToLoad(errorCode);
        }
    }

    public final Context getContext() {
        return ((AdContainer) this.target).getContext();
    }

    /**
     * Existing children are always removed, so passing null simply clears the container.
     */
    public final void setContentView(View view, FrameLayout.LayoutParams params) {
        ((AdContainer) this.target).removeAllViews();
        if (view != null) {
            ((AdContainer) this.target).addView(view, params);
        }
    }

    /** Drops expired entries and doubles the cooldown for {@code key}, starting at two seconds. */
    public final synchronized void recordFailure(AdKey key) {
        // Entries that ended more than 30 minutes ago are purged on every failure, so the map does
        // not keep ads that have stopped failing.
        Iterator iterator = ((Map) this.target).values().iterator();
        while (iterator.hasNext()) {
            CooldownEntry stale = (CooldownEntry) iterator.next();
            if (SystemClock.elapsedRealtime() > stale.startTime + stale.duration + 1800000L) {
                iterator.remove();
            }
        }
        // Removing and then putting again refreshes the entry's position for every key and resets
        // its start time to now.
        CooldownEntry entry = (CooldownEntry) ((Map) this.target).remove(key);
        if (entry == null) {
            entry = new CooldownEntry();
            entry.startTime = SystemClock.elapsedRealtime();
            entry.duration = 2000L;
        } else {
            entry.startTime = SystemClock.elapsedRealtime();
            long duration = entry.duration;
            // The doubling stops once the duration passes 128 s, giving 2, 4, 8, 16, 32, 64, 128
            // and then 256 s, after which it stays at 256 s.
            if (duration <= 128000L) {
                entry.duration = duration * 2L;
            }
        }
        ((Map) this.target).put(key, entry);
    }

    /**
     * Closing a submenu also closes its root menu before the presenter's callback is told.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((MenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * General constructor for roles whose target is made by the caller, with no checks on type or
     * target.
     */
    public ComponentWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The descriptor is wrapped with tag 20, and rewindAndGet later reads it back from that
     * wrapper.
     */
    public ComponentWrapper(ParcelFileDescriptor descriptor) {
        this.type = 19;
        this.target = new TaggedWrapper(20, descriptor);
    }

    public ComponentWrapper(CodedOutputStream output) {
        this.type = 7;
        Charset charset = Internal.a;
        // A null stream is rejected before any field is set.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        // Links the stream back to this wrapper, which writeGroup then passes to the schema when
        // writing nested fields.
        output.wrapper = this;
    }

    /**
     * Type 4 keeps the typeface callback as its target.
     */
    public ComponentWrapper(TypefaceCallback callback) {
        this.type = 4;
        this.target = callback;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass through without being declared. The
        // method never returns, and its RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}

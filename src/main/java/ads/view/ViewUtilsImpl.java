/*
 * Gathers unrelated view, ads and loading helpers in one class that implements many callback and
 * factory interfaces. The int mode field picks how an instance behaves in the mode-switched
 * methods. Static helpers wire lifecycle reporting into activities, set up a CSI reporter, and
 * build frequency caps from remote config. Other helpers check those caps against timestamps in
 * the main preference file, style and lay out a banner, and reach View internals by reflection,
 * caching the lookups in static fields. getInstance lazily creates one shared instance with mode
 * 0. Conversion events are built as messages and submitted to the Tracker's executor.
 */
package ads.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adsinternal.AdRuntime;
import app.core.BannerTextView;
import app.core.Executor2;
import app.core.PersistentCache;
import app.core.PrefFile;
import app.core.PrefsEditor;
import app.core.PrefsProvider;
import app.core.WebViewCompat;
import concurrency.ThrowableHandler;
import csi.CsiReporter;
import decoding.DecodeListener;
import drawables.DrawableFactory;
import loading.DataLoader;
import loading.DataLoaderFactory;
import loading.DataLoaderRegistry;
import loading.FileDataLoader;
import loading.FileDataOpener;
import loading.ImageUrl;
import loading.UriDataLoader;
import loading.UrlDataLoader;
import messages.ConversionEvent;
import messages.ConversionEventBuilder;
import messages.FrequencyCap;
import messages.FrequencyCapBuilder;
import recycle.BitmapRecycler;
import state.StateController;
import state.StateOwner;
import support.OpenerAdapter;
import tracking.ConversionListener;

import com.google.android.gms.internal.ads.aq0;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.i8_2;
import com.google.android.gms.internal.ads.p8_2;
import com.google.android.gms.internal.ads.qf1;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.un1;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.ya_2;
import com.google.android.gms.internal.ads.yu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewUtilsImpl
        implements ConversionListener, BannerTemplate,
        DecodeListener,
        DataLoaderFactory,
        FileDataOpener,
        ThrowableHandler,
        com.google.android.gms.internal.ads.e0_2, com.google.android.gms.internal.ads.r0_2,
        w4_2, e5_2, qf1, aq0
{
    /**
     * Shared instance, created on the first getInstance call with mode 0. The constructors
     * themselves never set it.
     */
    public static ViewUtilsImpl instance;

    /**
     * Cached reflective handle for View's mViewFlags. viewFlagsFetched records that the lookup was
     * tried, so a failed lookup is not repeated and this field stays null.
     */
    public static Field viewFlagsField;

    public static boolean viewFlagsFetched = false;

    /**
     * Cached reflective handle for View.setFrame. setFrameFetched plays the same once-only role as
     * the flag field pair above.
     */
    public static Method setFrameMethod;

    public static boolean setFrameFetched = false;

    /**
     * Selects behaviour in mode-switched methods. createLoader returns a file loader for 24, a Uri
     * loader for 26 and a URL loader otherwise. u, v and w act only for 2 and throw
     * UnsupportedOperationException for any other mode.
     */
    public int mode;

    public ViewUtilsImpl() {
        // Default mode 10, which takes the URL-loader branch of createLoader.
        mode = 10;
    }

    public ViewUtilsImpl(int mode) {
        this.mode = mode;
    }

    public ViewUtilsImpl(int mode, Object ignored) {
        // Any mode other than 15 becomes 14, so passing 3 stores 14. The second argument is not
        // read.
        this(mode != 15 ? 14 : 15);
    }

    public ViewUtilsImpl(Object ignored) {
        // Always mode 5, whatever the argument.
        mode = 5;
    }

    public static void attachLifecycleReporter(Activity activity) {
        // On API 29 and above, callbacks are also registered on the activity directly. The report
        // fragment is added on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new androidx.lifecycle.h0_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps a repeated call for the same activity from adding a second
        // fragment. executePendingTransactions makes the add take effect before returning.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new androidx.lifecycle.i0_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit();
            fragmentManager.executePendingTransactions();
        }
    }

    public static final void configureCsi(CsiReporter reporter, rq config) {
        android.content.Context context;
        context = (android.content.Context) config.v;
        // Both checks run before the reporter is touched, so a rejected config leaves the reporter
        // unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        }
        String afmaVersion = (String) config.x;
        if (TextUtils.isEmpty(afmaVersion)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        }
        String label = (String) config.y;
        Object params = config.w;
        reporter.context = context;
        reporter.afmaVersion = afmaVersion;
        reporter.label = label;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        reporter.enabled = atomicBoolean;
        atomicBoolean.set(((Boolean) bi.c.m()).booleanValue());
        // An output file is chosen only when the reporter ends up enabled. It stays unset if
        // external storage yields no directory.
        if (((AtomicBoolean) reporter.enabled).get()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                reporter.outputFile = new File(externalStorageDirectory, "sdk_csi_data.txt");
            }
        }
        Set<Map.Entry> entrySet = ((Map) params).entrySet();
        // Copies each params entry into the reporter's LinkedHashMap in the source map's iteration
        // order. Keys and values must be Strings, or the casts throw.
        for (Map.Entry entry : entrySet) {
            String value = (String) entry.getValue();
            ((LinkedHashMap) reporter.params).put((String) entry.getKey(), value);
        }
        yu.a.execute(new ya_2(8, reporter));
        Map map = (Map) reporter.policies;
        eh action = fh.b;
        // One policy object is stored under both the action and ad_format keys.
        map.put("action", action);
        Map map2 = (Map) reporter.policies;
        map2.put("ad_format", action);
        Map map3 = (Map) reporter.policies;
        Object errorPolicy = fh.c;
        map3.put("e", errorPolicy);
    }

    public static FrequencyCap createConfig(int seconds, String timeKey, String prob) {
        RemoteConfig instance = ConfigSource.INSTANCE;
        // The remote value is in seconds and is multiplied in long arithmetic into milliseconds,
        // so a value of 30 becomes 30000.
        long millis = ((long) RemoteConfig.getLong(timeKey, seconds)) * 1000L;
        // The default of 1.0 means the Math.random() < probability test in
        // shouldShowFrequencyCapped always passes.
        double chance = RemoteConfig.getDouble(prob, 1.0);
        FrequencyCapBuilder builder = (FrequencyCapBuilder) FrequencyCap.DEFAULT.newBuilder();
        builder.ensureMutable();
        FrequencyCap cap = (FrequencyCap) builder.message;
        // Each direct field write follows ensureMutable and sets that field's presence bit, 1 for
        // the interval and 2 for the probability, so the built cap reports both as set.
        cap.bitField |= 1;
        cap.intervalMillis = millis;
        builder.ensureMutable();
        FrequencyCap cap2 = (FrequencyCap) builder.message;
        cap2.bitField |= 2;
        cap2.probability = chance;
        return (FrequencyCap) builder.build();
    }

    public static StateController createViewModelFactory(StateOwner owner) {
        return new StateController(owner);
    }

    public static void dispatchLifecycleEvent(Activity activity, androidx.lifecycle.l_2 event) {
        // Forwards the event only when both type checks pass. The instanceof on the returned
        // object also rejects a null result.
        if (activity instanceof androidx.lifecycle.r_2) {
            androidx.lifecycle.t_2 lifecycle = ((androidx.lifecycle.r_2) activity).h();
            if (lifecycle instanceof androidx.lifecycle.t_2) {
                lifecycle.e(event);
            }
        }
    }

    public static ArrayList flattenMap(Map map) {
        // Capacity is the number of keys, but each key adds one pair per value, so the list can
        // grow beyond it.
        ArrayList flat = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Null keys are skipped entirely. A key mapped to [a, b] adds (key, a) then (key, b),
            // following the value list's order.
            if (entry.getKey() != null) {
                List<String> values = (List<String>) entry.getValue();
                for (String value : values) {
                    flat.add(new i8_2((String) entry.getKey(), value));
                }
            }
        }
        return flat;
    }

    public static final ge initCsiService(Context context, ee adRequestParams) {
        int i = 0;
        p8_2 task = new p8_2(context);
        ge result = new ge(task);
        gy callback = new gy(task, adRequestParams, result, 3);
        h20 h20 = new h20(task, result, 9);
        // The handler is built, stored in task.w and has i() called while task.v is held, and only
        // then is the result wrapper returned.
        synchronized (task.v) {
            Context ctx = (Context) task.x;
            de handler = new de(ctx, AdRuntime.INSTANCE.environment.resolve(), callback, h20, i);
            task.w = handler;
            handler.i();
            return result;
        }
    }

    /**
     * The static synchronized method and the inner block both lock ViewUtilsImpl.class, so at most
     * one instance is ever created across threads.
     */
    public static synchronized ViewUtilsImpl getInstance() {
        ViewUtilsImpl localInstance;
        synchronized (ViewUtilsImpl.class) {
            if (instance == null) {
                instance = new ViewUtilsImpl(0);
            }
            localInstance = instance;
        }
        return localInstance;
    }

    public static void styleTextView(TextView textView,
                              BannerConfig config,
                              DisplayScale density,
                              int value) {
        float zero = 0.5f;
        int i = value;

        // dp3 is 4 dp, used as both blur radius and inset, and padding adds the caller's value to
        // it. createLayout passes 4 dp, so padding comes to 8 dp in pixels.
        float dp2 = density.fraction(zero);
        int dp3 = density.dp(4.0f);
        int dp4 = i;
        int padding = dp3 + dp4;
        BannerStyle style = config.style;
        int bg = style.buttonTop;
        int fg = style.buttonBottom;
        int bg2 = style.buttonBorder;
        int scaleSize = density.dp(1.4f);
        float fraction = dp2;
        Drawable drawable2 = DrawableFactory.createButtonBackground(bg, fg, bg2, scaleSize, fraction);

        // A blurred layer sits under the button background. The InsetDrawable pulls both in by dp3
        // on each side, leaving room inside the view for the outer blur.
        PaintDrawable paintDrawable = new PaintDrawable();
        Paint blurPaint = paintDrawable.getPaint();
        BlurMaskFilter.Blur outer = BlurMaskFilter.Blur.OUTER;
        BlurMaskFilter blurMask = new BlurMaskFilter(dp3, outer);
        blurPaint.setMaskFilter(blurMask);
        int transparentBlack = Integer.MIN_VALUE;
        paintDrawable.getPaint().setColor(transparentBlack);

        Drawable[] layerInsets = new Drawable[2];
        layerInsets[0] = paintDrawable;
        layerInsets[1] = drawable2;
        LayerDrawable layer = new LayerDrawable(layerInsets);
        InsetDrawable insets = new InsetDrawable(layer, dp3);

        WebViewCompat.getInstance();
        textView.setBackground(insets);

        ViewBuilder.applyTo(textView, config);

        float textSize = density.density;
        // The size is 13 times the density, so at density 2.0 setTextSize receives 26.
        float size = 13.0f * textSize;
        textView.setTextSize(size);
        textView.setPadding(padding, padding, padding, padding);
        int minHeight = density.dp(40.0f);
        textView.setMinHeight(minHeight);
    }

    /**
     * Synchronized on this instance, so the check and the two timestamp writes are not interleaved
     * by callers sharing it. On success currentTime goes to last_intload_time, and last_offer_time
     * gets the wall clock, which the next check reads.
     */
    public synchronized boolean recordOffer(FrequencyCap config, long currentTime) {
        boolean canShow = shouldShowFrequencyCapped("last_offer_time", config);
        if (canShow) {
            String cacheKey = "last_intload_time";
            String offerTimeKey = "last_offer_time";
            RemoteConfig instance = ConfigSource.INSTANCE;
            PersistentCache prefs = PrefsProvider.get(PrefFile.MAIN.name);
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putLong(cacheKey, currentTime);
            long now = System.currentTimeMillis();
            editor.putLong(offerTimeKey, now);
            PrefFile.commit(editor);
            return true;
        }
        return false;
    }

    public static boolean shouldShowFrequencyCapped(String timestampKey, FrequencyCap params) {
        // False whenever ads are disabled or the launcher is not ready. Past that, a null cap
        // means no limit.
        if (FeatureFlags.ADS.isEnabled() && InterstitialLauncher.isReady()) {
            if (params == null) {
                return true;
            }
            RemoteConfig source = ConfigSource.INSTANCE;
            PersistentCache prefs = PrefsProvider.get(PrefFile.MAIN.name);
            long lastTime = prefs.getLong(timestampKey, 0L);
            long now = System.currentTimeMillis();
            long nowCopy = now;
            if (lastTime > nowCopy) {
                // A timestamp in the future is reset instead of blocking
                PrefsEditor editor = new PrefsEditor(prefs);
                editor.putLong(timestampKey, 0L);
                PrefFile.commit(editor);
            } else if (lastTime > nowCopy - params.intervalMillis) {
                // Inside the interval the check fails. With intervalMillis 60000 and a last time
                // 30000 ms ago, lastTime > now - 60000 holds.
                return false;
            }
            // Both the reset and the past-interval paths reach this random draw. Probability 0.25
            // passes about one call in four, 1.0 always passes and 0 never does.
            double rand = Math.random();
            double threshold = params.probability;
            if (rand < threshold) {
                return true;
            }
        }
        return false;
    }

    public InputFilter[] filterInput(InputFilter[] filters) {
        return filters;
    }

    public KeyListener filterKeyListener(KeyListener listener) {
        return listener;
    }

    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        return connection;
    }

    /**
     * These four setters ignore their argument.
     */
    public void setPrefetchEnabled(boolean enabled) {
    }

    public void setMeasureEnabled(boolean enabled) {
    }

    public void setTrackingEnabled(boolean enabled) {
    }

    public void setActive(boolean enabled) {
    }

    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        // The lookup runs once. The flag is set even when getDeclaredMethod fails, which leaves
        // setFrameMethod null so later calls skip the invoke.
        if (!setFrameFetched) {
            try {
                Class viewClass = View.class;
                Class[] params = new Class[4];
                Class intType = Integer.TYPE;
                params[0] = intType;
                params[1] = intType;
                params[2] = intType;
                params[3] = intType;
                setFrameMethod = viewClass.getDeclaredMethod("setFrame", params);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameFetched = true;
        }
        if (setFrameMethod != null) {
            try {
                Method method = setFrameMethod;
                Object viewObj = view;
                Object leftObj = Integer.valueOf(left);
                Object topObj = Integer.valueOf(top);
                Object rightObj = Integer.valueOf(right);
                Object bottomObj = Integer.valueOf(bottom);
                // Illegal access is ignored silently. An exception thrown inside setFrame itself
                // is rethrown as a RuntimeException wrapping its cause.
                method.invoke(viewObj, leftObj, topObj, rightObj, bottomObj);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw new RuntimeException(cause);
            }
        }
    }

    public void setViewFlags(View view, int flags) {
        if (!viewFlagsFetched) {
            try {
                String fieldName = "mViewFlags";
                java.lang.reflect.Field viewFlagField = View.class.getDeclaredField(fieldName);
                viewFlagsField = viewFlagField;
                viewFlagField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int existing = viewFlagsField.getInt(view);
                // Clears the bits in 0xc before OR-ing in flags. Existing 0x1D with flags 0x4
                // becomes 0x11, then 0x15.
                int mask = ~0xc;
                existing &= mask;
                int combined = existing | flags;
                viewFlagsField.setInt(view, combined);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public void reset() {
    }

    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapRecycler pool) {
    }

    @Override
    public void onBoundsObtained() {
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        ParcelFileDescriptor descriptor;
        int i;
        i = 268435456;
        // Throws FileNotFoundException when the file cannot be opened. The returned descriptor is
        // what close below expects.
        descriptor = ParcelFileDescriptor.open(file, i);
        return descriptor;
    }

    @Override
    public void handle(Throwable error) {
        // Logs only when the GlideExecutor tag is loggable at level 6, otherwise the throwable is
        // dropped.
        boolean loggable = Log.isLoggable("GlideExecutor", 6);
        if (loggable) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", error);
        }
    }

    @Override
    public Class getDataClass() {
        // Matches the object type that open returns and close casts to.
        return ParcelFileDescriptor.class;
    }

    @Override
    public void f(long x) {
    }

    @Override
    public long g(com.google.android.gms.internal.ads.q0_2 input) {
        return -1L;
    }

    @Override
    public long b(long value) {
        return value;
    }

    @Override
    public com.google.android.gms.internal.ads.e1_2 d() {
        return new com.google.android.gms.internal.ads.w0_2(-9223372036854775807L, 0L);
    }

    @Override
    public void close(Object parcel) throws IOException {
        ((ParcelFileDescriptor) parcel).close();
    }

    @Override
    public void l(Object o) {
        switch (mode) {
            case 0: {
                un1 result = (un1) o;
                return;
            }
            case 1: {
                un1 result = (un1) o;
                return;
            }
            default: {
                un1 result = (un1) o;
                return;
            }
        }
    }

    @Override
    public RelativeLayout createLayout(Context context, BannerConfig config) {
        // Sizes derive from a 320 by 50 base. iconWidth is two icons plus half of config.size:
        // icon 32 px and size 100 give 114.
        DisplayScale scale = config.metrics(320, 50);
        int padding = scale.dp(4.0F);
        int margin = scale.dp(10.0F);
        int half = config.size / 2;
        int iconSize = scale.dp(16.0F);
        int iconWidth = iconSize * 2 + half;
        BannerTextView title = new BannerTextView(context);
        title.setMaxLines(2);
        title.setText(config.text);
        title.setTextSize(13.0F * scale.density);
        BannerStyle style = config.style;
        title.setTextColor(style.textColor);
        title.setTypeface(Typeface.SERIF);
        title.setGravity(16);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -1);
        titleParams.weight = 2.0F;
        // The title's left margin, margin + iconSize, is reused as the button's right margin so
        // both ends of the row get equal spacing.
        int sideMargin = titleParams.leftMargin = margin + iconSize;
        titleParams.rightMargin = padding;
        BannerTextView button = new BannerTextView(context);
        TextView closeView = new TextView(context);
        // The button and close view get identical styling. Only the title and button join the row,
        // and the close view is passed to ViewBuilder.assemble.
        styleTextView(button, config, scale, padding);
        styleTextView(closeView, config, scale, padding);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -2);
        buttonParams.weight = 1.0F;
        buttonParams.gravity = 16;
        buttonParams.rightMargin = sideMargin;
        BannerDecoration decoration = new BannerDecoration(config, iconSize, margin, iconWidth, half);
        int[] colors = new int[2];
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        colors[0] = style.gradientTop;
        colors[1] = style.gradientBottom;
        // The gradient is drawn first with the decoration layered over it.
        Drawable[] layers = {new GradientDrawable(orientation, colors), decoration};
        LayerDrawable background = new LayerDrawable(layers);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(0);
        WebViewCompat.getInstance();
        layout.setBackground(background);
        layout.setPadding(0, padding, 0, padding);
        layout.addView(title, titleParams);
        layout.addView(button, buttonParams);
        return ViewBuilder.assemble(layout, button, closeView);
    }

    @Override
    public void u() {
        int currentMode = this.mode;
        switch (currentMode) {
            case 2:
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public
    void onConversion(String sessionId) {
        // Nothing is sent unless ads are enabled and the remote convoff value is 0, its default
        // when unset.
        if (FeatureFlags.ADS.isEnabled()) {
            RemoteConfig instance = ConfigSource.INSTANCE;
            long limit = RemoteConfig.getLong("convoff", 0);
            if (limit == 0L) {
                String id;
                int maxLen = 20;
                // Labels are cut to 20 characters, so a 25-character session id keeps its first
                // 20.
                if (sessionId.length() > maxLen) {
                    id = sessionId.substring(0, maxLen);
                } else {
                    id = sessionId;
                }
                ConversionEventBuilder builder = (ConversionEventBuilder) ConversionEvent.DEFAULT.newBuilder();
                long now = System.currentTimeMillis();
                builder.ensureMutable();
                ConversionEvent timed = (ConversionEvent) builder.message;
                // Sets the timestamp with presence bit 4 and type 1 with bit 2, each after
                // ensureMutable.
                timed.bitField |= 4;
                timed.timestamp = now;
                builder.setLabel(id);
                builder.ensureMutable();
                ConversionEvent typed = (ConversionEvent) builder.message;
                typed.bitField |= 2;
                typed.type = 1;
                ConversionEvent event = (ConversionEvent) builder.build();
                Tracker instance3 = Tracker.getInstance();
                Executor2 exec = (Executor2) instance3.executor;
                TrackerTask task = new TrackerTask(instance3, event, 10000L, 0);
                exec.execute(task);
            }
        }
    }

    @Override
    public DataLoader createLoader(DataLoaderRegistry registry) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 24:
                // Mode 24 passes this instance, which implements FileDataOpener, to the adapter.
                // Mode 26 asks the registry for a Uri-to-AssetFileDescriptor loader, and any other
                // mode wraps the registry's ImageUrl-to-InputStream loader.
                DataLoader fileLoader = new FileDataLoader(0, new OpenerAdapter(21, this));
                return fileLoader;
            case 26:
                DataLoader assetFactory = new UriDataLoader(registry.loaderFor(Uri.class, AssetFileDescriptor.class), 0);
                return assetFactory;
            default:
                DataLoader urlLoader = new UrlDataLoader(registry.loaderFor(ImageUrl.class, InputStream.class));
                return urlLoader;
        }
    }

    @Override
    public com.google.android.gms.internal.ads.k1_2 v(int type, int width) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 2:
                return new com.google.android.gms.internal.ads.o0_2();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void w(com.google.android.gms.internal.ads.e1_2 image) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 2:
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

}

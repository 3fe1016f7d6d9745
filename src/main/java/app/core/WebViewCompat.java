/*
 * Base of a helper chosen by API level for WebView, notification and window tasks, plus static
 * utilities. getInstance() picks BaseWebViewCompat, WebViewCompatApi26 or WebViewCompatApi28 once
 * by SDK level and returns that same object afterwards; subclasses supply the abstract hooks. The
 * static helpers convert dp to pixels, build a WebView with a fallback context, set its access
 * flags, close streams quietly and read streams to the end.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class WebViewCompat {
    /**
     * Pixels per dp used by scale(); 1.0 by default.
     */
    public static float density = 1.0f;
    public static final StateHolder holder = new StateHolder(new y8.Provider(15, null));
    public static BaseWebViewCompat platform;
    public static volatile Boolean instantAppsCache;
    public static boolean flag;

    public static final int FLAGS_NONE = 0;

    /**
     * Rounds dp times density but never turns a nonzero dp into 0. With density 1.0, 0.3 rounds to
     * 0 and becomes 1, and -0.3 becomes -1.
     */
    public static int scale(float dp) {
        int r0 = Math.round(dp * density);
        if (r0 == 0) {
            if (dp > 0) {
                r0 = 1;
            } else if (dp < 0) {
                r0 = -1;
            }
        }
        return r0;
    }


    public WebViewCompat() {
        AtomicInteger atomicInteger = new AtomicInteger(1);
    }

    /**
     * Returns null when construction throws IllegalArgumentException, or when the retry after
     * Resources.NotFoundException also fails. Other exceptions from the first attempt propagate.
     */
    public static WebView createWebView(Context context) {
        WebView webView = null;
        try {
            webView = new WebView(context);
        } catch (IllegalArgumentException e) {
        } catch (Resources.NotFoundException e) {
            // retry with the application context
            try {
                webView = new WebView(context.getApplicationContext());
            } catch (Throwable th) {
            }
        }
        return webView;
    }

    public static void configureSettings(WebView webView) {
        // Only these five settings change; all others keep the WebView's defaults.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Ignores null and swallows only IOException; runtime exceptions from close() still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads in 8192-byte chunks until read returns -1. Only the output buffer is closed; the input
     * stream is left open.
     */
    public static byte[] readAllBytes(FilterInputStream filterInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (true) {
                int read = filterInputStream.read(buffer);
                if (read == -1) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly((Closeable) byteArrayOutputStream);
        }
    }

    /**
     * The synchronized modifier and the inner block take the same class lock, so concurrent first
     * calls create only one instance. For example, SDK 27 gets WebViewCompatApi26 and SDK 25 gets
     * BaseWebViewCompat.
     */
    public static synchronized WebViewCompat getInstance() {
        BaseWebViewCompat instance;
        synchronized (WebViewCompat.class) {
            if (platform == null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    platform = new WebViewCompatApi28();
                } else if (Build.VERSION.SDK_INT >= 26) {
                    platform = new WebViewCompatApi26();
                } else {
                    platform = new BaseWebViewCompat();
                }
            }
            instance = platform;
        }
        return instance;
    }

    public abstract int getApiLevel();

    public abstract Handler createHandler(Looper looper);
    public abstract Notification buildNotification(Activity activity, String title, String body, PendingIntent intent);

    public abstract void setSecureWindow(Activity activity);

    public abstract void setLayerType(View view);

    public void onNotify(Activity activity, String title, String body) {
    }

    public abstract int getRequiredFlags();

    public abstract void pauseWebView(WebView webView);

    public abstract void resumeWebView(WebView webView);

    public Notification.Builder createNotificationBuilder(Activity activity) {
        return new Notification.Builder(activity);
    }


    public String getUserAgent(Context context) {
        String defaultUserAgent;
        try {
            // Builds WebSettings through its declared (Context, WebView) constructor with a null
            // WebView, so no WebView is created. Any Throwable, including a missing constructor,
            // falls back to the http.agent property.
            Constructor<?> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);
            try {
                defaultUserAgent = ((WebSettings) constructor.newInstance(context, null)).getUserAgentString();
            } finally {
                // Resets the accessible flag even when newInstance throws.
                constructor.setAccessible(false);
            }
        } catch (Throwable th) {
            defaultUserAgent = System.getProperty("http.agent");
        }
        return defaultUserAgent;
    }

    public int getScreenState(Context context) {
        try {
            // Returns 2 when the screen is on and 1 when it is off. Returns 0 if the lookup or
            // call throws, for example a NullPointerException from a null service.
            return ((PowerManager) context.getSystemService("power")).isScreenOn() ? 2 : 1;
        } catch (Throwable th) {
            e6.Log2.d("Problem getting screenflags from pm", th);
            return 0;
        }
    }

    public boolean isInstantApp(Context context) {
        try {
            // Decides by whether this runtime class loads through the context's class loader. Only
            // ClassNotFoundException maps to false; other errors propagate.
            context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

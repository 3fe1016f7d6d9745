/*
 * Holds eight untyped Object slots and plays one of several roles depending on how it was built:
 * an ad-parameter factory from create, a params builder whose context slot points at such a
 * factory, a consent-form action handler, a calendar style set, or a rate/share prompt controller
 * from the mode-11 constructor. Each method casts the slots back to the types its role expects, so
 * calling it on an instance built for another role throws ClassCastException. In the prompt role,
 * handleRateCount bumps a counter in SharedPreferences and picks one of three AlertDialogs, each
 * wired to listeners that receive this instance or the AdView. In the params role, getBaseParams
 * builds a fresh map and getAdTrackingParams extends it, reading the two tasks that create
 * started. Consent URLs enter through receiveConsentAction, which queues the parsed action for a
 * set of handlers that includes this instance.
 */
package android.support.v4.media;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.google.android.gms.internal.ads.AdCounters;
import com.google.android.gms.internal.ads.AdIdFetchTask;
import com.google.android.gms.internal.ads.AdIdFetcher;
import com.google.android.gms.internal.ads.AdIdHolder;
import com.google.android.gms.internal.ads.AdIdInfo;
import com.google.android.gms.internal.ads.AdIdSource;
import com.google.android.gms.internal.ads.AdParamConfig;
import com.google.android.gms.internal.ads.AdRequestParams;
import com.google.android.gms.internal.ads.CompletionListener;
import com.google.android.gms.internal.ads.EventSender;
import com.google.android.gms.internal.ads.NetworkState;
import com.google.android.gms.internal.ads.SendCallback;
import com.google.android.gms.internal.ads.TaskFutures;
import com.google.android.gms.internal.ads.UptimeHolder;
import com.google.android.gms.internal.ads.VideoStats;
import com.google.android.material.resources.MaterialResources;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.firebase.messaging.FirebaseMessaging;

import consent.ActionCallback;
import consent.ActionHandler;
import consent.ActivityLauncher;
import consent.ConsentForm;
import consent.FormError;
import consent.FormShowListener;
import consent.ShowFormRunnable;
import consent.TaskRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import com.google.android.material.datepicker.CalendarItemStyle;

import labs.onyx.gasbookingapp.R;

import tasks.ListenableFuture;
import tasks.OptionalValue;

import listeners.CancelClickListener;

import app.dialogs.ActionClickListener;
import app.dialogs.ConsentResultHandler;
import app.dialogs.DismissVisibilityListener;
import app.dialogs.ShowVisibilityListener;

import org.json.JSONObject;

import runnables.PrefsWriteTask;

import styleable.Styleable;

import com.google.android.gms.ads.AdView;

import com.google.android.material.resources.MaterialAttributes;

import sdk.SdkHolder;

// The fields hold different types depending on which constructor or factory built the instance.
public final class RateUsManager implements ActionHandler {
    /**
     * In the prompt role appInfo holds a label string, in the calendar role a CalendarItemStyle,
     * in the params role an AdParamConfig, and in a create factory the Context.
     */
    public Object appInfo;
    /**
     * Holds the ad-id task in a factory, a ConsentForm for handleAction, AdCounters or null for
     * getBaseParams, or a URL string in the prompt role.
     */
    public Object consentForm;
    /**
     * The Context in the prompt role; in a create factory, the executor for tasks and listeners;
     * in the params role, the factory itself. handleAction casts it to ActivityLauncher.
     */
    public Object context;
    /**
     * SharedPreferences in the prompt role, AdRequestParams in a factory, and a Handler when
     * getExecutor is used.
     */
    public Object prefs;
    /**
     * The editor reused by every prompt-role write, an UptimeHolder for getBaseParams, or an
     * Executor for the configure_app_assets action.
     */
    public Object prefsEditor;
    /**
     * Preference file name, factory ad-id source, NetworkState or null, or the TaskRunner used by
     * receiveConsentAction.
     */
    public Object prefsName;
    /**
     * Factory ad-id holder, VideoStats or null, or the ActionCallback added as a second consent
     * handler.
     */
    public Object storeUrl;
    /**
     * The holder task in a factory, a Paint in the calendar role, or a description string in the
     * prompt role.
     */
    public Object textPaint;

    /**
     * Builds the ad-parameter factory. appInfo holds the Context, context holds the executor, and
     * prefsName/storeUrl hold the two id sources. getAdTrackingParams and getBaseParams cast
     * these slots back, so the slot each value goes into must match those casts.
     */
    public static RateUsManager create(
            Context context,
            ExecutorService executor,
            AdRequestParams adRequestParams,
            AdParamConfig adConfig) {
        AdIdSource adIdSource = new AdIdFetcher();
        AdIdHolder adIdHolder = new AdIdHolder();
        RateUsManager controller = new RateUsManager();
        // Slots are filled before any task is submitted, because the tasks receive controller and
        // the listener executor is read back from controller.context just below.
        controller.appInfo = context;
        controller.context = executor;
        controller.prefs = adRequestParams;
        controller.prefsEditor = adConfig;
        controller.prefsName = adIdSource;
        controller.storeUrl = adIdHolder;
        ListenableFuture adIdTask;
        // When adConfig.fetchAdId is set, the id is fetched on the executor. Otherwise the task
        // wraps the value adIdSource.get() returns now, and no listener is added.
        if (adConfig.fetchAdId) {
            // Task kind 0 runs on the executor; its future later reaches getAdTrackingParams
            // through consentForm, read as an OptionalValue.
            adIdTask = TaskFutures.submit(new AdIdFetchTask(controller, 0), executor);
            // The listener runs on the same executor that ran the task.
            adIdTask.addListener((Executor) controller.context, new CompletionListener(25, controller));
        } else {
            // Here adIdSource.get() runs once, on the calling thread, while create is still
            // running.
            adIdTask = TaskFutures.forResult(adIdSource.get());
        }
        controller.consentForm = adIdTask;
        // The holder task always starts on the executor, whatever adConfig.fetchAdId says.
        ListenableFuture holderTask = TaskFutures.submit(new AdIdFetchTask(controller, 1), (Executor) controller.context);
        holderTask.addListener((Executor) controller.context, new CompletionListener(25, controller));
        // getBaseParams reads this task from textPaint and prefers its value once present.
        controller.textPaint = holderTask;
        // Both tasks may still be running when the factory is returned.
        return controller;
    }

    /**
     * Sends a "no_ads_fallback" event tagged with flow through the SdkHolder singleton, which must
     * be initialised before this call.
     */
    public static void sendNoAdsFallback(Context context, String flow) {
        // The bundle carries exactly two keys: the fixed action name and the caller's flow tag.
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        SdkHolder sdkHolder = SdkHolder.instance;
        // The loader and app id are read at call time, so later changes to the holder affect only
        // later calls.
        EventSender adLoader = sdkHolder.loader;
        String appId = sdkHolder.config.appId;
        EventSender.send(context, appId, bundle, new SendCallback(7, adLoader));
    }

    /**
     * A new HandlerExecutor is created on each call; none is cached.
     */
    @Override
    public final Executor getExecutor() {
        // Only valid when prefs holds a Handler; actions then run on that handler's thread.
        return new HandlerExecutor((Handler) this.prefs);
    }

    /**
     * Returns true for every recognised action, even when it only logs or finds nothing to notify.
     */
    @Override
    public final boolean handleAction(String action, JSONObject args) {
        // A null action throws NullPointerException at this string switch.
        switch (action) {
            case "load_complete":
                ConsentForm consentForm = (ConsentForm) this.consentForm;
                // getAndSet(null) clears the listener, so a repeated "load_complete" does not
                // notify it again.
                FormShowListener formShowListener = (FormShowListener) consentForm.showListenerRef.getAndSet(null);
                if (formShowListener != null) {
                    formShowListener.onFormShow(consentForm);
                }
                return true;
            // Example: status "personalized" stores consent_status 3 and calls the handler with
            // null. Status "" or "unknown" calls the handler, if one is still registered, with the
            // FormError's exception.
            case "dismiss":
                // optString gives "" for a missing status, which falls to the error branch below.
                String status = args.optString("status");
                switch (status) {
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    case "non_personalized":
                    case "personalized":
                    case "CONSENT_SIGNAL_SUFFICIENT":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                        ConsentForm consentForm2 = (ConsentForm) this.consentForm;
                        // The form is reset before the handler is taken, even when no handler is
                        // left to notify.
                        consentForm2.reset();
                        ConsentResultHandler consentResultHandler = (ConsentResultHandler) consentForm2.handlerRef.getAndSet(null);
                        if (consentResultHandler == null) {
                            return true;
                        }
                        // Status 3 is stored only while a handler is still registered. A second
                        // dismiss finds the ref empty and writes nothing.
                        consentForm2.consentHolder.prefs.edit().putInt("consent_status", 3).apply();
                        consentResultHandler.onConsentFormDismissed(null);
                        return true;
                    default:
                        ConsentForm consentForm3 = (ConsentForm) this.consentForm;
                        // Any unlisted status reaches the handler as an error with code 1.
                        FormError formError = new FormError("We are getting something wrong with the webview.", 1);
                        consentForm3.reset();
                        ConsentResultHandler consentResultHandler2 = (ConsentResultHandler) consentForm3.handlerRef.getAndSet(null);
                        if (consentResultHandler2 == null) {
                            return true;
                        }
                        consentResultHandler2.onConsentFormDismissed(formError.toException());
                        return true;
                }
            // An empty url or a url with no scheme is only logged; it is still parsed and handed
            // to startActivity.
            case "browser":
                // A missing url becomes "", so Uri.parse gets an empty string rather than null.
                String url = args.optString("url");
                if (TextUtils.isEmpty(url)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
                }
                Uri uri = Uri.parse(url);
                if (uri.getScheme() == null) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: ".concat(String.valueOf(url)));
                }
                // A URL that no installed app can open is logged instead of thrown, and the action
                // still counts as handled.
                try {
                    ((ActivityLauncher) this.context).startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.d("UserMessagingPlatform", "Action[browser]: can not open url: ".concat(String.valueOf(url)), e);
                }
                return true;
            // The runnable is handed to the Executor in prefsEditor, and true is returned without
            // waiting for it.
            case "configure_app_assets":
                ((Executor) this.prefsEditor).execute(new ShowFormRunnable(this, 1));
                return true;
            default:
                // False reports the action as not handled by this instance.
                return false;
        }
    }

    /**
     * Plain slot-by-slot constructor; each caller decides which type each slot holds.
     */
    public RateUsManager(Object appInfo, Object context, Object prefs, Object prefsEditor, Object prefsName, Object storeUrl, Object consentForm, Object textPaint) {
        this.appInfo = appInfo;
        this.context = context;
        this.prefs = prefs;
        this.prefsEditor = prefsEditor;
        this.prefsName = prefsName;
        this.storeUrl = storeUrl;
        this.consentForm = consentForm;
        this.textPaint = textPaint;
    }

    /**
     * Leaves every slot null; create fills them afterwards.
     */
    public RateUsManager() {
    }

    /**
     * mode only selects the branch; it is not stored.
     */
    public RateUsManager(Context context, int mode) {
        // Any mode other than 11 loads the date picker calendar styles.
        if (mode != 11) {
            // The theme's materialCalendarStyle gives the style whose attributes are read below.
            TypedArray attributes = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(R.attr.materialCalendarStyle, context,
                    MaterialCalendar.class.getCanonicalName()).data, Styleable.materialCalendar);
            // Indices are positions in Styleable.materialCalendar; reordering that array changes
            // which style lands in each field.
            this.appInfo = CalendarItemStyle.create(context, attributes.getResourceId(4, 0));
            this.consentForm = CalendarItemStyle.create(context, attributes.getResourceId(2, 0));
            this.context = CalendarItemStyle.create(context, attributes.getResourceId(3, 0));
            this.prefs = CalendarItemStyle.create(context, attributes.getResourceId(5, 0));
            // Index 7 is read as a color list, and its default color becomes the paint color
            // below.
            ColorStateList textColors = MaterialResources.getColorStateList(context, attributes, 7);
            this.prefsEditor = CalendarItemStyle.create(context, attributes.getResourceId(9, 0));
            this.prefsName = CalendarItemStyle.create(context, attributes.getResourceId(8, 0));
            this.storeUrl = CalendarItemStyle.create(context, attributes.getResourceId(10, 0));
            Paint paint = new Paint();
            this.textPaint = paint;
            paint.setColor(textColors.getDefaultColor());
            // Recycled only after every index has been read; the array must not be read after
            // this.
            attributes.recycle();
            // Returns here, so none of the prompt-role setup below runs for calendar instances.
            return;
        }
        // Prompt role: the text slots are fixed strings, and context keeps the Context that the
        // dialog methods later cast back.
        this.appInfo = "Gas Booking";
        this.prefsName = "MyPrefGBA";
        this.storeUrl = "https://play.google.com/store/apps/details?id=labs.onyx.gasbookingapp";
        this.consentForm = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
        this.textPaint = "Gas Booking App\n\nSay goodbye to the hassle with the Gas Booking App!\nNow, refill booking for your LPG gas is a breeze, anytime, anywhere.\n\n🚀 Key Features:\n• One-click cylinder booking for Bharat Gas, Indane Gas, and HP Gas.\n• New user registration for all LPG gas providers.\n• Safety tips for worry-free gas handling.\n• Intuitive and user-friendly interface for quick bookings.\n• Lightning-fast than other gas booking apps.\nand much more...\n\n✨ so, what are you waiting for?\n👉 Simplify your gas booking experience with the help of Gas Booking App!\n\n";
        this.context = context;
        // The file name comes from prefsName, so prefsName must be assigned first.
        this.prefs = context.getSharedPreferences((String) this.prefsName, Context.MODE_PRIVATE);
        // One editor is made here and shared by the first-run block and every later
        // handleRateCount write.
        this.prefsEditor = ((SharedPreferences) this.prefs).edit();
        // Runs only while "firstrun" is unset or true. It subscribes to topic "all", seeds the
        // prompt flags and counter, and clears "firstrun" in the same apply.
        if (((SharedPreferences) this.prefs).getBoolean("firstrun", true)) {
            FirebaseMessaging.getInstance().subscribeToTopic("all");
            ((SharedPreferences.Editor) this.prefsEditor).putBoolean("showrateus", true);
            ((SharedPreferences.Editor) this.prefsEditor).putBoolean("showshare", true);
            ((SharedPreferences.Editor) this.prefsEditor).putInt("count", 0);
            ((SharedPreferences.Editor) this.prefsEditor).putBoolean("firstrun", false);
            ((SharedPreferences.Editor) this.prefsEditor).apply();
            Log.d("First run", "ok");
        }
    }

    /**
     * Rate prompt. The button listeners get kinds 0 and 1 bound to this instance, and the AdView
     * goes to the show and dismiss listeners with kind 1.
     */
    public final void showRateDialog(AdView adView) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this.context);
        builder.setTitle("Did you like the app?");
        builder.setIcon(R.drawable.star);
        // The app name is read from resources each time, so it follows the Context's current
        // configuration.
        builder.setMessage("Please take a moment to rate '" + ((Context) this.context).getResources().getString(R.string.app_name) + "'.\n\nThanks for your support! ☺\uFE0F");
        builder.setPositiveButton("Rate Now", new ActionClickListener(0, this));
        builder.setNegativeButton("Later", new ActionClickListener(1, this));
        // Cancelable, so the back key closes it without either button listener running.
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        // The listeners are set between create() and show(), so the show listener fires for this
        // showing.
        dialog.setOnShowListener(new ShowVisibilityListener(adView, 1));
        dialog.setOnDismissListener(new DismissVisibilityListener(adView, 1));
        dialog.show();
    }

    /**
     * Unlike showRateDialog, "Later" uses CancelClickListener(5) rather than a listener bound to
     * this instance.
     */
    public final void showRateDialogAlt(AdView adView) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this.context);
        builder.setTitle("Did you like the app?");
        builder.setIcon(R.drawable.star);
        builder.setMessage("Please take a moment to rate '" + ((Context) this.context).getResources().getString(R.string.app_name) + "'.\n\nThanks for your support! ☺\uFE0F");
        // Rate Now uses kind 4 and the visibility listeners use kind 0, unlike the kinds in
        // showRateDialog.
        builder.setPositiveButton("Rate Now", new ActionClickListener(4, this));
        builder.setNegativeButton("Later", new CancelClickListener(5));
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new ShowVisibilityListener(adView, 0));
        dialog.setOnDismissListener(new DismissVisibilityListener(adView, 0));
        dialog.show();
    }

    /**
     * Share prompt, wired like showRateDialog but with button kinds 2 and 3 and visibility
     * listener kind 2.
     */
    public final void showShareDialog(AdView adView) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) this.context);
        builder.setTitle("Share");
        builder.setIcon(R.drawable.star);
        builder.setMessage("If you Like this app,\nsupport us by sharing this app with your friends & family. ☺\uFE0F");
        builder.setPositiveButton("Share Now", new ActionClickListener(2, this));
        builder.setNegativeButton("Later", new ActionClickListener(3, this));
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new ShowVisibilityListener(adView, 2));
        dialog.setOnDismissListener(new DismissVisibilityListener(adView, 2));
        dialog.show();
    }

    /**
     * Counts calls and decides whether a prompt is due. It returns false on any prompt count, even
     * when both flags are off and nothing shows, and true otherwise. Example: a stored count of 2
     * becomes 3, so the share dialog shows if enabled, else the rate dialog.
     */
    public final boolean handleRateCount(AdView adView) {
        // The defaults match the first-run seeds, so missing keys act as both prompts enabled and
        // a count of 0.
        boolean showRateUs = ((SharedPreferences) this.prefs).getBoolean("showrateus", true);
        boolean showShare = ((SharedPreferences) this.prefs).getBoolean("showshare", true);
        int count = ((SharedPreferences) this.prefs).getInt("count", 0);
        Log.d("rateuscoded :", showRateUs + "  " + showShare + "  " + count);
        // The count goes up on every call before any check, and the new value is committed
        // synchronously before any dialog can show.
        int newCount = count + 1;
        ((SharedPreferences.Editor) this.prefsEditor).putInt("count", newCount);
        ((SharedPreferences.Editor) this.prefsEditor).commit();
        // Share-first counts. Past 220 no count matches, so prompts stop.
        if (newCount == 3 || newCount == 18 || newCount == 40 || newCount == 70 || newCount == 100 || newCount == 150 || newCount == 200) {
            // Example: stored 17 becomes 18; with showShare false and showRateUs true the rate
            // dialog shows, and false is returned.
            if (showShare) {
                showShareDialog(adView);
            } else if (showRateUs) {
                showRateDialog(adView);
            }
            return false;
        }
        // Rate-first counts, interleaved with the share ones.
        if (newCount != 9 && newCount != 28 && newCount != 55 && newCount != 85 && newCount != 120 && newCount != 170 && newCount != 220) {
            // Example: 4 is in neither list, so the call returns true and nothing shows.
            return true;
        }
        // Example: stored 8 becomes 9 and reaches here; the rate dialog comes first here and share
        // is the fallback.
        if (showRateUs) {
            showRateDialog(adView);
        } else if (showShare) {
            showShareDialog(adView);
        }
        return false;
    }

    /**
     * Adds ad-id, network and video fields to getBaseParams. this.context must be a factory built
     * by create.
     */
    public final Map getAdTrackingParams() {
        // Every base key is present, and the keys below are added to the same map.
        Map baseParams = getBaseParams();
        RateUsManager factory = (RateUsManager) this.context;
        AdIdSource adIdSource = (AdIdSource) factory.prefsName;
        // In the factory, consentForm holds the ad-id task from create.
        OptionalValue adIdTask = (OptionalValue) factory.consentForm;
        AdIdInfo adInfo = adIdSource.get();
        // A finished task value wins, but adIdSource.get() is still called every time.
        if (adIdTask.hasValue()) {
            adInfo = (AdIdInfo) adIdTask.getValue();
        }
        HashMap hashMap = (HashMap) baseParams;
        // In this role appInfo is an AdParamConfig, so "gai" reports this instance's fetchAdId
        // flag.
        hashMap.put("gai", ((AdParamConfig) this.appInfo).fetchAdId);
        hashMap.put("did", adInfo.s0());
        // "dst" is h0() minus one, e.g. 1 is sent as 0.
        hashMap.put("dst", adInfo.h0() - 1);
        hashMap.put("doo", adInfo.e0());
        // Here prefsName holds a NetworkState or null; with null the "nt" key is left out.
        NetworkState networkState = (NetworkState) this.prefsName;
        if (networkState != null) {
            long networkType = -1L;
            // Capabilities are read under the NetworkState class lock. The value stays -1 when
            // capabilities are null or none match.
            synchronized (NetworkState.class) {
                // Example: VPN over Wi-Fi gives 2, Wi-Fi alone gives 1, cellular alone gives 0,
                // and Ethernet only stays -1.
                NetworkCapabilities capabilities = (NetworkCapabilities) networkState.capabilities;
                if (capabilities != null) {
                    // VPN first, then Wi-Fi, then cellular
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        networkType = 2L;
                    } else if (((NetworkCapabilities) networkState.capabilities).hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        networkType = 1L;
                    } else if (((NetworkCapabilities) networkState.capabilities).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        networkType = 0L;
                    }
                }
            }
            hashMap.put("nt", networkType);
        }
        // Here storeUrl holds VideoStats or null; with null both "vs" and "vf" are left out.
        VideoStats videoStats = (VideoStats) this.storeUrl;
        if (videoStats != null) {
            long viewDuration = -1L;
            // "vs" is -1 unless hasDuration is set; otherwise it is endTime minus startTime, e.g.
            // 1500 - 1200 = 300.
            if (videoStats.hasDuration) {
                viewDuration = videoStats.endTime - videoStats.startTime;
            }
            hashMap.put("vs", viewDuration);
            // "vf" is consumed here: it is reset to -1, so a second call with no new value reports
            // -1.
            long lastFrame = ((VideoStats) this.storeUrl).lastFrame;
            ((VideoStats) this.storeUrl).lastFrame = -1L;
            hashMap.put("vf", lastFrame);
        }
        return baseParams;
    }

    /**
     * adInfo comes from the holder task once it has a value; until then it comes from
     * adIdHolder.get().
     */
    public final Map getBaseParams() {
        // A new HashMap is made on each call; getAdTrackingParams casts the result back to HashMap
        // and adds to it.
        HashMap hashMap = new HashMap();
        AdParamConfig adConfig = (AdParamConfig) this.appInfo;
        // As in getAdTrackingParams, context holds the create factory: its storeUrl is the
        // AdIdHolder and its textPaint the holder task.
        RateUsManager factory = (RateUsManager) this.context;
        AdIdSource adIdHolder = (AdIdSource) factory.storeUrl;
        OptionalValue holderTask = (OptionalValue) factory.textPaint;
        // adIdHolder.get() runs on every call, even when the task value is the one used.
        AdIdInfo fallbackInfo = adIdHolder.get();
        AdIdInfo adInfo = holderTask.hasValue() ? (AdIdInfo) holderTask.getValue() : fallbackInfo;
        hashMap.put("v", adConfig.version);
        hashMap.put("gms", ((AdParamConfig) this.appInfo).gmsVersion);
        hashMap.put("int", adInfo.t0());
        // prefsEditor holds an UptimeHolder in this role; its uptime is copied as it stands at
        // this moment.
        hashMap.put("up", ((UptimeHolder) this.prefsEditor).uptime);
        // "t" holds a Throwable created here, capturing the call stack at this moment.
        hashMap.put("t", new Throwable());
        AdCounters adStats = (AdCounters) this.consentForm;
        // Counter keys are present only when consentForm holds stats.
        if (adStats != null) {
            hashMap.put("tcq", adStats.b);
            hashMap.put("tpq", ((AdCounters) this.consentForm).c);
            hashMap.put("tcv", ((AdCounters) this.consentForm).d);
            hashMap.put("tpv", ((AdCounters) this.consentForm).e);
            hashMap.put("tchv", ((AdCounters) this.consentForm).f);
            hashMap.put("tphv", ((AdCounters) this.consentForm).g);
            hashMap.put("tcc", ((AdCounters) this.consentForm).h);
            hashMap.put("tpc", ((AdCounters) this.consentForm).i);
        }
        return hashMap;
    }

    /**
     * "action" and "args" come from the URL query; getQueryParameter yields null for a missing
     * one. Handling runs on the task runner's executor, with this instance listed before the
     * callback held in storeUrl.
     */
    public final void receiveConsentAction(String url) {
        Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(url)));
        Uri uri = Uri.parse(url);
        // getQueryParameter decodes percent-escapes; args stays a string and is not parsed here.
        String action = uri.getQueryParameter("action");
        String args = uri.getQueryParameter("args");
        ActionHandler[] handlers = {this, (ActionCallback) this.storeUrl};
        // prefsName holds the TaskRunner in this role.
        TaskRunner taskRunner = (TaskRunner) this.prefsName;
        // PrefsWriteTask gets kind 16 and 0; this method only hands it to the runner's executor
        // and returns.
        taskRunner.executor.execute(new PrefsWriteTask(action, args, handlers, 16, 0));
    }
}

/*
 * Adapts one untyped target object to many callback interfaces, so a single class can serve as the
 * listener for ads, measurement, navigation, snackbar, window-inset, content-query and
 * layout-option callbacks. Each callback casts the shared target field to the one type it expects,
 * so the constructor must receive a target of that type before that callback runs. Nothing
 * coordinates the callbacks with each other, and no order of calls is required beyond supplying a
 * matching target. The integer constructor builds a LayoutOptions object, which the set* methods
 * at the end then fill in one field at a time.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.collection.ArrayMap;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.ClientLogger;
import com.google.android.gms.internal.ads.FlagKey;
import com.google.android.gms.internal.ads.TaskFutures;
import com.google.android.gms.internal.measurement.ConfigContentLoader;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.common.util.concurrent.FutureCallback;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.messaging.FirebaseMessaging;

import adsclient.ClientSettings;
import adsinternal.AdsRuntime;
import adsutil.SignalEvents;
import connection.ConnectionEventListener;
import displaylayout.LayoutOptions;
import displaylayout.TimerListener;
import impressions.ImpressionListener;

import measurement.ConsentCodes;
import measurement.ConsentStatus;
import measurement.EventSink;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import menu.DeferredTask;
import menu.MenuCallback;
import messagedisplay.DisplayController;
import messagedisplay.DisplayState;

import support.OfferwallOptions;

import tasks.ResultContinuation;
import tasks.ResultMapper;

import labs.onyx.gasbookingapp.AboutUS;
import labs.onyx.gasbookingapp.MainActivity;
import labs.onyx.gasbookingapp.R;
import labs.onyx.gasbookingapp.SafetyTips;

public final class ObjectHolder implements FutureCallback<Object>, ConnectionEventListener, ResultContinuation, EventSink, OnApplyWindowInsetsListener, MenuCallback, AnalyticsEventReceiver, ResultMapper, TimerListener {
    /**
     * Every method that reads target casts it to a single concrete type. A target of another type
     * throws ClassCastException when the callback runs, and a null target throws
     * NullPointerException as soon as it is dereferenced.
     */
    public Object target;

    /**
     * Any value other than 19 creates a fresh LayoutOptions for the set* methods to fill. A value
     * of 19 leaves target null, so those setters would then throw NullPointerException.
     */
    public ObjectHolder(int i) {
        if(i != 19)
            target = new LayoutOptions();
        else
            target = null;
    }

    public ObjectHolder(Object o) {
        target = o;
    }
    /**
     * Leaves target null, which suits only continueWithTrue and onNavigationReset, the two methods
     * here that never read target.
     */
    public ObjectHolder() {

    }

    /**
     * Only a string of exactly one character is decoded through ConsentCodes.fromCode. A null,
     * empty or longer string, such as "ab", yields UNINITIALIZED, and the resulting status becomes
     * the new holder's target.
     */
    public static ObjectHolder fromString(String str) {

        ConsentStatus ret = ConsentStatus.UNINITIALIZED;
        // A non-empty string with length at most one has exactly one character, so charAt(0)
        // cannot go out of range.
        if(!TextUtils.isEmpty(str) && str.length() <= 1) {
            ret = ConsentCodes.fromCode(str.charAt(0));
        }

        return new ObjectHolder(ret);
    }



    /**
     * Forwards the connection result unchanged to the OnConnectionFailedListener held as target.
     */
    @Override
    public final void onEvent(ConnectionResult result) {
        ((OnConnectionFailedListener) this.target).onConnectionFailed(result);
    }

    @Override
    public final void onImpressionTimerFinish() {
        // Both the current message and the callbacks must be non-null. Otherwise a finished
        // impression timer has no effect, and nothing is logged.
        DisplayState displayState = ((DisplayController) this.target).displayState;
        if (displayState.currentMessage != null) {
            if (displayState.callbacks != null) {
                OfferwallOptions.logDebug("Impression timer onFinish for: " + ((DisplayController) target).displayState.currentMessage.metadata.campaignId);
                ((ImpressionListener) ((DisplayController) target).displayState.callbacks).onImpression();
            }
        }
    }

    @Override
    public final void logEvent(String appId, String eventName, Bundle params) {
        // With a null or empty appId the event is never posted. An error naming the event is
        // logged only when a service exists, and otherwise the event is dropped silently.
        // ensureInitialized runs before logger.errors is used. A valid appId posts a DeferredTask
        // carrying this holder, the three arguments and the constant 15 to the runtime's
        // scheduler.
        if (TextUtils.isEmpty(appId)) {
            MeasurementRuntime runtime = (MeasurementRuntime) target;
            MeasurementService service = runtime.service;
            if (service != null) {
                MeasurementLogger logger = service.logger;
                MeasurementService.ensureInitialized(logger);
                logger.errors.log(eventName, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((MeasurementRuntime) target).scheduler().post(new DeferredTask(this, appId, eventName, params, 15));
    }

    @Override
    public final TaskImpl continueWithTrue(Object result) {
        // Ignores the incoming result and returns a task that has already completed with TRUE.
        return TaskFutures.forResult(Boolean.TRUE);
    }

    /**
     * The view is set to GONE only while it still has a parent, but the dismissal is dispatched in
     * every case.
     */
    public final void hideView(View view) {
        BaseTransientBottomBar bar = (BaseTransientBottomBar) this.target;
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        bar.dispatchDismiss(0);
    }

    /**
     * Successful or canceled results pass through unchanged. For a failed ApiException, statuses
     * 43001, 43002, 43003 and 17 are retried on the fallback client, 43000 and 15 become a plain
     * Exception with a readable message, and any other status is returned as is.
     */
    @Override
    public final Object handleAppSetIdResult(Task result) {
        AppSetIdClient client = (AppSetIdClient) this.target;
        if (!result.isSuccessful() && !((TaskImpl) result).canceled) {
            Exception error = result.getException();
            // A failure that is not an ApiException falls through and is returned unchanged.
            if (error instanceof ApiException) {
                int status = ((ApiException) error).status.code;
                // These status codes are retried with the fallback client
                if (status != 43001 && status != 43002 && status != 43003 && status != 17) {
                    Exception failure;
                    if (status == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (status != 15) {
                            return result;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    // The new failed task carries only the readable message; the original
                    // ApiException is not attached to it. For example, status 43000 gives the
                    // internal-error message, 15 gives the timeout message, and any other status
                    // that is not retried, such as 99, has already returned the original task.
                    result = TaskFutures.forException(failure);
                } else {
                    // The fallback client's task replaces the result as it is and is not checked
                    // again here, so a failure from the fallback reaches the caller untouched.
                    result = client.fallbackClient.getAppSetIdInfo();
                }
            }
        }
        return result;
    }

    @Override
    public final void logAppEvent(Bundle params) {
        ((AnalyticsConnector) target).logEvent("clx", "_ae", params);
    }

    @Override
    public final void onNavigationReset(MenuBuilder menu) {
    }

    @Override
    public final boolean onNavigationItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // A non-null listener must be a MainActivity, because the cast below throws for any other
        // listener type.
        NavigationView.OnNavigationItemSelectedListener listener = ((NavigationView) this.target).listener;
        boolean handled = false;
        if (listener != null) {
            MainActivity activity = (MainActivity) listener;

            int id = menuItem.getItemId();

            // This first-run setup is triggered by the first selection of any drawer item, not at
            // startup. Writing firstrun as false makes later selections skip the topic
            // subscription and the counter reset. apply writes the preferences asynchronously.
            SharedPreferences prefs = activity.activity.getSharedPreferences("MyPrefGBA", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.getBoolean("firstrun", true)) {
                FirebaseMessaging.getInstance().subscribeToTopic("all");
                editor.putBoolean("showrateus", true);
                editor.putBoolean("showshare", true);
                editor.putInt("count", 0);
                editor.putBoolean("firstrun", false);
                editor.apply();
                Log.d("First run","ok");
            }

            // The drawer is looked up again on every selection and closed only by the branches
            // that call close; the share branch leaves it open.
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

            if (id == R.id.nav_safety_tips) {

                Intent safetyTips = new Intent(activity.activity, SafetyTips.class);
                activity.startActivity(safetyTips);

                drawer.close();
            } else if (id == R.id.nav_share) {

                // The shared text is a fixed promotional body with the share_normal string
                // resource appended to it, and it is offered through a chooser titled "Share via".
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareText = "Gas Booking App\n\nSay goodbye to the hassle with the Gas Booking App!\nNow, refill booking for your LPG gas is a breeze, anytime, anywhere.\n\n🚀 Key Features:\n• One-click cylinder booking for Bharat Gas, Indane Gas, and HP Gas.\n• New user registration for all LPG gas providers.\n• Safety tips for worry-free gas handling.\n• Intuitive and user-friendly interface for quick bookings.\n• Lightning-fast than other gas booking apps.\nand much more...\n\n✨ so, what are you waiting for?\n👉 Simplify your gas booking experience with the help of Gas Booking App!\n\n" + activity.activity.getResources().getString(R.string.share_normal);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gas Booking");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                activity.activity.startActivity(Intent.createChooser(shareIntent, "Share via"));

            } else if (id == R.id.nav_rate_us) {

                // Opens the store listing with ACTION_VIEW and leaves the choice of handling app
                // to the system.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=labs.onyx.gasbookingapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                activity.activity.startActivity(goToMarket);
                drawer.close();
            } else if (id == R.id.nav_our_more) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                activity.activity.startActivity(goToMarket);
                drawer.close();

            } else if (id == R.id.nav_abt_us) {
                Intent aboutUs = new Intent(activity.activity, AboutUS.class);
                activity.activity.startActivity(aboutUs);
                drawer.close();
            }
            // Once a listener exists, any item id, including one that no branch matches, is
            // reported as handled.
            handled = true;
        }
        // Returns false only when the NavigationView has no listener.
        return handled;
    }

    /**
     * Setting webViewInitialized here is what stops failure callbacks that arrive later from
     * retrying. It is set only when the WEBVIEW_INIT_RETRY flag is on.
     */
    @Override
    public final void onSuccess(Object result) {
        ClientLogger.debug("Initialized webview successfully for SDKCore.");
        FlagKey flag = AdsFlags.WEBVIEW_INIT_RETRY;
        ClientSettings settings = ClientSettings.instance;
        // The flag value is stored as an Object, so it is cast to Boolean before it is tested.
        if (((Boolean) settings.flags.get(flag)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.target;
            // Logs the "sgs" event with the attempt count read before webViewInitialized is set.
            SignalEvents.log(generator.eventLogger, generator.eventContext, "sgs", new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).initAttempts.get())));
            ((SignalGenerator) this.target).webViewInitialized.set(true);
        }
    }

    /**
     * Retries only while WEBVIEW_INIT_RETRY is on and no earlier attempt has succeeded.
     * getAndIncrement returns the count before the increment, so with a WEBVIEW_INIT_RETRY_LIMIT
     * of 3 the counts 0, 1 and 2 retry and the fourth failure stops.
     */
    @Override
    public final void onFailure(Throwable error) {
        // The failure is reported and logged on every call, whether or not a retry follows.
        AdsRuntime.instance.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        SignalGenerator generator = (SignalGenerator) this.target;
        SignalEvents.log(generator.eventLogger, generator.eventContext, "sgf", new Pair("sgf_reason", error.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).initAttempts.get())));
        ClientLogger.error("Failed to initialize webview for loading SDKCore. ", error);
        FlagKey flag = AdsFlags.WEBVIEW_INIT_RETRY;
        ClientSettings settings = ClientSettings.instance;
        if (((Boolean) settings.flags.get(flag)).booleanValue() && !((SignalGenerator) this.target).webViewInitialized.get()) {
            // The counter advances only on this retry path, so failures while the flag is off
            // never consume attempts.
            int andIncrement = ((SignalGenerator) this.target).initAttempts.getAndIncrement();
            FlagKey retryLimit = AdsFlags.WEBVIEW_INIT_RETRY_LIMIT;
            if (andIncrement < ((Integer) settings.flags.get(retryLimit)).intValue()) {
                ((SignalGenerator) this.target).initializeWebView();
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // When the bar does not fit system windows, the stored insets are cleared to null instead
        // of keeping the incoming value.
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WindowInsetsCompat appliedInsets = null;
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            appliedInsets = windowInsets;
        }
        // Layout is requested only when the stored insets actually change. Drawing is enabled only
        // when statusBarForeground is set and there is a positive top inset.
        if ((!ObjectsCompat.equals(appBarLayout.lastInsets, appliedInsets))) {
            appBarLayout.lastInsets = appliedInsets;
            // For example, with a statusBarForeground set and a top inset of 24,
            // setWillNotDraw(false) lets the bar draw its status-bar foreground. With a top inset
            // of 0 it skips drawing.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are returned unconsumed in every case, so views further down still
        // receive them.
        return windowInsets;
    }

    /**
     * Reads every row of the loader's URI, taking column 0 as the key and column 1 as the value. A
     * later row with a duplicate key overwrites the earlier one. A null cursor or zero rows yields
     * the immutable empty map.
     */
    public final Object queryToMap() {
        Map<String, String> map;
        ConfigContentLoader loader = (ConfigContentLoader) this.target;
        Cursor cursor = loader.contentResolver.query(loader.uri, ConfigContentLoader.COLUMNS, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                map = Collections.emptyMap();
            } else {
                // Small results use an ArrayMap, larger ones a HashMap
                if (count <= 256) {
                    // The ArrayMap is presized to the row count, so filling it does not grow its
                    // arrays.
                    map = new ArrayMap<>(count);
                } else {
                    // With a load factor of 1.0 and a capacity of count, a table for 300 rows
                    // rounds up to 512 slots with a threshold of 512, so filling it never triggers
                    // a rehash.
                    map = new HashMap<>(count, 1.0f);
                }
                while (cursor.moveToNext()) {
                    map.put(cursor.getString(0), cursor.getString(1));
                }
            }
            return map;
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            cursor.close();
        }
    }

    /**
     * Each setter writes its boxed argument, null included, straight into the LayoutOptions
     * target, which only the integer constructor with a value other than 19 creates.
     */
    public final void setSecondFlag(Boolean flag) {
        ((LayoutOptions) this.target).secondFlag = flag;
    }

    public final void setThirdFlag(Boolean flag) {
        ((LayoutOptions) this.target).thirdFlag = flag;
    }

    public final void setFirstFlag(Boolean flag) {
        ((LayoutOptions) this.target).firstFlag = flag;
    }

    public final void setFirstSize(Integer value) {
        ((LayoutOptions) this.target).firstSize = value;
    }

    public final void setSecondSize(Integer value) {
        ((LayoutOptions) this.target).secondSize = value;
    }

    public final void setFirstWeight(Float value) {
        ((LayoutOptions) this.target).firstWeight = value;
    }

    public final void setSecondWeight(Float value) {
        ((LayoutOptions) this.target).secondWeight = value;
    }

    /**
     * As with the other setters, a value written here replaces any earlier one and is not
     * validated.
     */
    public final void setThirdSize(Integer value) {
        ((LayoutOptions) this.target).thirdSize = value;
    }

    public final void setFourthSize(Integer value) {
        ((LayoutOptions) this.target).fourthSize = value;
    }

    public final void setFifthSize(Integer value) {
        ((LayoutOptions) this.target).fifthSize = value;
    }

    public final void setSixthSize(Integer value) {
        ((LayoutOptions) this.target).sixthSize = value;
    }

}

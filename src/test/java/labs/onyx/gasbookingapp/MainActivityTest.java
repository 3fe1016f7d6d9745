/*
 * Robolectric tests for MainActivity, the home screen. They cover consent gathering followed by
 * the banner, and tiles that open GasBooking or SafetyTips and request phone permissions. They
 * also cover drawer items, and the share action, which on first use writes defaults to MyPrefGBA
 * and subscribes one messaging topic. The rest cover permission results, link extras on launch,
 * and back handling. adView exists only after consent, so tests that hide or show the banner first
 * wait for it. Topic subscriptions are counted through the topics list that the FirebaseMessaging
 * instance exposes here.
 */
package labs.onyx.gasbookingapp;

import static labs.onyx.gasbookingapp.TestHelper.assertStorePage;
import static labs.onyx.gasbookingapp.TestHelper.idle;
import static labs.onyx.gasbookingapp.TestHelper.viewWithText;
import static labs.onyx.gasbookingapp.TestHelper.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.ump.ConsentInformation;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two permissions are requested together with request code 101, and a grant of only one of
     * them is treated as refused.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity start() {
        return start(home());
    }

    private Intent home() {
        return new Intent(app, MainActivity.class);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void awaitBanner(MainActivity activity) throws InterruptedException {
        // The banner arrives after consent completes, so this blocks until the container holds
        // exactly one child.
        waitFor(() -> activity.adContainer != null && activity.adContainer.getChildCount() == 1);
    }

    private static long logs(String tag, String msg) {
        // Counts log entries under the tag whose message matches exactly, so repeated entries are
        // each counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    private static void clickToggle(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The toggle's content description switches between the open and close strings with the
        // drawer state, so the lookup uses the current state.
        String desc = activity.getString(drawer.isOpen() ? R.string.navigation_drawer_close : R.string.navigation_drawer_open);
        viewWithText(decor, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
    }

    @Test
    public void startShowsHomeAndStartsConsentThenBanner() throws Exception {
        // Only create() runs here, so the animation check below sees what onCreate itself started.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertSame(activity.gasAnimation, activity.findViewById(R.id.imageView_gas).getAnimation());
        controller.start().postCreate(null).resume().visible();
        assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle().toString());
        for (int id : new int[]{R.id.bt_bharat, R.id.bt_hp, R.id.bt_indane, R.id.bt_safety_tips, R.id.ad_view_container}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.findViewById(R.id.imageView_gas).isShown());
        // The first start has no stored consent, so the previous-session message has not been
        // logged.
        assertEquals(0, logs("ConsentForm", "Previous Session Consent"));

        awaitBanner(activity);
        // Once the banner is in place, consent is stored as GATHERED and adView is the container's
        // only child.
        assertTrue(ConsentInformation.prefs(app).getBoolean(ConsentInformation.GATHERED, false));
        assertSame(activity.adView, activity.adContainer.getChildAt(0));

        // A later start finds the stored consent at once; the update's own callback then starts nothing new.
        long gathered = logs("ConsentManagerLog", "Consent has been gathered.");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).create().get();
        // The second create logs the previous-session message, sets consentStatus and has adView
        // before any waiting.
        assertEquals(1, logs("ConsentForm", "Previous Session Consent"));
        assertTrue(again.consentStatus);
        View banner = again.adView;
        assertNotNull(banner);
        waitFor(() -> logs("ConsentManagerLog", "Consent has been gathered.") == gathered + 1);
        // The update callback's gathered message is logged once more, yet adView is still the same
        // instance, so no second banner was made.
        assertSame(banner, again.adView);
    }

    @Test
    public void tilesOpenBookingPerProviderAndSafetyTips() {
        // Granting both permissions up front means the tiles below start their screens without
        // asking for permissions.
        shadowOf(app).grantPermissions(PHONE);
        MainActivity activity = start();
        int[] tiles = {R.id.bt_bharat, R.id.bt_hp, R.id.bt_indane, R.id.bt_safety_tips};
        // The safety tips tile sends no gas_name, so its extra reads as null.
        String[] names = {"Bharat", "HP", "Indane", null};
        for (int i = 0; i < tiles.length; i++) {
            View tile = activity.findViewById(tiles[i]);
            tile.performClick();
            assertSame(activity.buttonAnimation, tile.getAnimation());
            Intent started = next();
            assertEquals((i < 3 ? GasBooking.class : SafetyTips.class).getName(), started.getComponent().getClassName());
            assertEquals(names[i], started.getStringExtra("gas_name"));
        }
        assertNull(shadowOf(activity).getLastRequestedPermission());
        View gas = activity.findViewById(R.id.imageView_gas);
        // Clearing the animation first makes assertSame prove that the click restarted
        // gasAnimation; the click opens no screen.
        gas.clearAnimation();
        gas.performClick();
        assertSame(activity.gasAnimation, gas.getAnimation());
        assertNull(next());
    }

    @Test
    public void drawerItemsRunTheirActions() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int topics = FirebaseMessaging.getInstance().topics.size();

        tapDrawerItem(activity, "Safety Tips");
        assertEquals(SafetyTips.class.getName(), next().getComponent().getClassName());
        assertFalse(drawer.isOpen());
        // The first drawer action runs the first-run block, which clears firstrun and adds one
        // topic subscription.
        assertFalse(activity.getSharedPreferences("MyPrefGBA", 0).getBoolean("firstrun", true));
        assertEquals(topics + 1, FirebaseMessaging.getInstance().topics.size());

        tapDrawerItem(activity, "Share");
        assertShareChooser(activity, next());
        assertTrue(drawer.isOpen()); // the share item leaves the drawer open
        // The drawer is closed again so the next tapDrawerItem toggle opens it rather than closing
        // it.
        clickToggle(activity);

        tapDrawerItem(activity, "Rate Us");
        assertStorePage(next());
        assertFalse(drawer.isOpen());

        tapDrawerItem(activity, "More Apps");
        assertViewOf("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", next());
        assertFalse(drawer.isOpen());

        tapDrawerItem(activity, "About Us");
        assertEquals(AboutUS.class.getName(), next().getComponent().getClassName());
        assertFalse(drawer.isOpen());
    }

    @Test
    public void toolbarToggleOpensAndClosesDrawerHidingBanner() throws Exception {
        MainActivity activity = start();
        awaitBanner(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        clickToggle(activity);
        assertTrue(drawer.isOpen());
        // The banner stays invisible while the drawer is open and becomes visible again when it
        // closes.
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        clickToggle(activity);
        assertFalse(drawer.isOpen());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void shareMenuRunsFirstRunBlockAndOpensChooser() {
        MainActivity activity = start();
        int topics = FirebaseMessaging.getInstance().topics.size();
        shadowOf(activity).clickMenuItem(R.id.main_share);
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefGBA", 0);
        // The first run stores showrateus and showshare as true and count as 0, and subscribes the
        // topic "all" once.
        assertTrue(prefs.getBoolean("showrateus", false));
        assertTrue(prefs.getBoolean("showshare", false));
        assertEquals(0, prefs.getInt("count", -1));
        assertFalse(prefs.getBoolean("firstrun", true));
        assertEquals(topics + 1, FirebaseMessaging.getInstance().topics.size());
        assertEquals("all", FirebaseMessaging.getInstance().topics.get(topics));
        assertShareChooser(activity, next());
    }

    @Test
    public void firstRunBlockRunsOnlyOnce() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.main_share);
        int topics = FirebaseMessaging.getInstance().topics.size();
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefGBA", 0);
        // These values are changed after the first run; later share actions must keep them and
        // must not subscribe again.
        prefs.edit().putInt("count", 3).putBoolean("showrateus", false).apply();
        shadowOf(activity).clickMenuItem(R.id.main_share);
        tapDrawerItem(activity, "Share");
        assertEquals(3, prefs.getInt("count", -1));
        assertFalse(prefs.getBoolean("showrateus", true));
        assertEquals(topics, FirebaseMessaging.getInstance().topics.size());
    }

    @Test
    public void refusedPermissionsShowNeedPermissionDialog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE); // one of the two is not enough
        MainActivity activity = start();
        awaitBanner(activity);
        // The tile still opens booking, then asks for both permissions with code 101 and hides the
        // banner.
        activity.findViewById(R.id.bt_bharat).performClick();
        assertEquals("Bharat", next().getStringExtra("gas_name"));
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, ask.requestCode);
        assertArrayEquals(PHONE, ask.requestedPermissions);
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());

        AlertDialog dialog = refuse(activity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Need Permission's positive button makes a new request with the same code.
        assertNotSame(ask, shadowOf(activity).getLastRequestedPermission());
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        dialog = refuse(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog and restores the banner, and no toast appears.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void grantedPermissionsShowThanksToast() throws Exception {
        MainActivity activity = start();
        awaitBanner(activity);
        activity.findViewById(R.id.bt_hp).performClick();
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        shadowOf(app).grantPermissions(PHONE);
        int g = PackageManager.PERMISSION_GRANTED;
        // The result is delivered directly with both permissions granted, which shows the thanks
        // toast and no dialog.
        activity.onRequestPermissionsResult(101, PHONE, new int[]{g, g});
        assertEquals("Thank you, Permission Granted !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void launchExtrasOpenLinkOnlyWhenComplete() {
        String link = "https://example.com/offer";
        start(home().putExtra("linkp", "yes").putExtra("link", link));
        Intent view = next();
        assertViewOf(link, view);
        // The link opens only when linkp is exactly "yes" and a link is present, and the view
        // intent carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A missing link, a missing linkp or any other linkp value starts nothing and leaves the
        // home tiles showing.
        Intent[] ignored = {home(), home().putExtra("link", link),
                home().putExtra("linkp", "no").putExtra("link", link), home().putExtra("linkp", "y")};
        for (Intent intent : ignored) {
            MainActivity activity = start(intent);
            assertNull(next());
            assertTrue(activity.findViewById(R.id.bt_bharat).isShown());
        }
    }

    @Test
    public void backClosesOpenDrawerElseMovesTaskToBack() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        clickToggle(activity);
        // The first back only closes the open drawer; the second moves the task to the back
        // without finishing the activity.
        activity.onBackPressed();
        assertFalse(drawer.isOpen());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    private void tapDrawerItem(MainActivity activity, String title) {
        clickToggle(activity);
        // The drawer is opened first, so the item found by its title text in nav_view is on screen
        // and can take the click.
        View item = viewWithText(activity.findViewById(R.id.nav_view), title, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(item.isShown());
        item.performClick();
    }

    private static AlertDialog refuse(MainActivity activity) {
        int d = PackageManager.PERMISSION_DENIED;
        // Both permissions denied brings up Need Permission and keeps the banner hidden while it
        // shows.
        activity.onRequestPermissionsResult(101, PHONE, new int[]{d, d});
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        assertEquals("Need Permission", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void assertViewOf(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
    }

    private static void assertShareChooser(MainActivity activity, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Gas Booking", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text ends with a blank line followed by the share_normal string.
        assertTrue(text.endsWith("\n\n" + activity.getString(R.string.share_normal)));
    }
}

/*
 * Shows the About screen. onCreate finds the views, fills in the installed version name and gives
 * each clickable entry an AboutClickListener with its own index from 0 to 7. Two panels,
 * showInfoLayout and appInfoScroll, can be open. The back key and any menu item other than rate
 * and share close them one at a time, showInfoLayout first, and leave the screen only when both
 * are hidden. The rate item opens a confirmation dialog and the share item opens a text chooser,
 * both using the context held by a RateUsManager.
 */
package labs.onyx.gasbookingapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.RateUsManager;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialogs.ActionClickListener;
import app.listeners.AboutClickListener;
import listeners.CancelClickListener;

public class AboutUS extends AppCompatActivity {
    public Animation buttonAnim;
    public Animation slideInAnim;
    public CoordinatorLayout contentLayout;
    public ImageView supportImage;
    public LinearLayout appInfoLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout termsLayout;
    public LinearLayout creditsLayout;
    public LinearLayout disclaimerLayout;
    public ScrollView appInfoScroll;
    public TextView versionText;
    public Button buttonFeature;
    public Button buttonIssue;
    public RelativeLayout showInfoLayout;
    /**
     * activity is set to this in onCreate and is used as the RateUsManager context and for the
     * package lookup, so it is null until onCreate runs.
     */
    public AboutUS activity;
    public TextView showInfoText;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A new controller is built on each call. Its context field is used as the Context for the
        // dialog, string lookups and startActivity.
        RateUsManager controller = new RateUsManager(activity, 11);
        int itemId = item.getItemId();
        if (itemId == R.id.rate_us_bar) {
            // The rating dialog hands the controller to ActionClickListener for "Rate Now", while
            // "Later" gets only a CancelClickListener.
            AlertDialog.Builder dialog = new AlertDialog.Builder((Context) controller.context);
            dialog.setTitle("Did you like the app?");
            dialog.setIcon(R.drawable.star);
            dialog.setMessage("Please take a moment to rate '" + ((Context) controller.context).getResources().getString(R.string.app_name) + "'.\n\nThanks for your support! ☺️");
            dialog.setPositiveButton("Rate Now", new ActionClickListener(5, controller));
            dialog.setNegativeButton("Later", new CancelClickListener(6));
            dialog.setCancelable(true);
            dialog.create().show();
        } else if (itemId == R.id.Share) {
            // The share text is a fixed description followed by the share_normal string resource,
            // sent as plain text with the subject 'Gas Booking' through a chooser titled 'Share
            // via'.
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            String shareBody = "Gas Booking App\n\n"
                    + "Say goodbye to the hassle with the Gas Booking App!\n"
                    + "Now, refill booking for your LPG gas is a breeze, anytime, anywhere.\n\n"
                    + "🚀 Key Features:\n"
                    + "• One-click cylinder booking for Bharat Gas, Indane Gas, and HP Gas.\n"
                    + "• New user registration for all LPG gas providers.\n"
                    + "• Safety tips for worry-free gas handling.\n"
                    + "• Intuitive and user-friendly interface for quick bookings.\n"
                    + "• Lightning-fast than other gas booking apps.\n"
                    + "and much more...\n\n"
                    + "✨ so, what are you waiting for?\n"
                    + "👉 Simplify your gas booking experience with the help of Gas Booking App!\n\n"
                    + ((Context) controller.context).getResources().getString(R.string.share_normal);

            intentShare.putExtra(Intent.EXTRA_SUBJECT, "Gas Booking");
            intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
            ((Context) controller.context).startActivity(Intent.createChooser(intentShare, "Share via"));
        } else {
            // Close an open info panel first, otherwise leave the screen.
            if (showInfoLayout.getVisibility() == View.VISIBLE) {
                showInfoLayout.setVisibility(View.INVISIBLE);
            } else if (appInfoScroll.getVisibility() == View.VISIBLE) {
                appInfoScroll.setVisibility(View.INVISIBLE);
            } else {
                finish();
                return true;
            }
        }
        // Every branch returns true and super is never called, so the home/up item is handled only
        // by the panel-closing branch.
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Same order as the menu's fallback branch: an open showInfoLayout is hidden before
        // appInfoScroll, and the default back action runs only when both are already hidden.
        if (showInfoLayout.getVisibility() == View.VISIBLE) {
            showInfoLayout.setVisibility(View.INVISIBLE);
        } else if (appInfoScroll.getVisibility() == View.VISIBLE) {
            appInfoScroll.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The null check keeps onCreate from crashing if no action bar was set up.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        activity = this;

        buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
        slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_anim);

        contentLayout = findViewById(R.id.content_about_us);
        supportImage = findViewById(R.id.imageViewSupport);
        appInfoLayout = findViewById(R.id.LinearLayoutAppInfo);
        buttonFeature = findViewById(R.id.buttonFeature);
        buttonIssue = findViewById(R.id.buttonIssue);
        versionText = findViewById(R.id.textViewAppVersion);
        privacyPolicyLayout = findViewById(R.id.LinearLayoutPrivacyPolicy);
        termsLayout = findViewById(R.id.LinearLayoutTermsAndConditions);
        creditsLayout = findViewById(R.id.LinearLayoutCredits);
        disclaimerLayout = findViewById(R.id.LinearLayoutDisclaimer);
        showInfoLayout = findViewById(R.id.relativeLayoutShowInfo);
        showInfoText = findViewById(R.id.textViewShowInfo);
        appInfoScroll = findViewById(R.id.scrollViewAppInfo);

        // LinkMovementMethod replaces the scrolling method set just before; as a subclass of
        // ScrollingMovementMethod it still scrolls while also making links clickable.
        showInfoText.setMovementMethod(new ScrollingMovementMethod());
        showInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            // Example: a versionName of 2.1 shows 'Version 2.1', and a null versionName is
            // concatenated as 'Version null'.
            versionText.setText("Version " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the version line is left blank rather than failing the
            // screen.
            versionText.setText("");
        }

        // Each clickable view gets its own AboutClickListener bound to this activity, and the
        // index from 0 to 7 is what tells the listeners apart.
        supportImage.setOnClickListener(new AboutClickListener(this, 0));

        buttonFeature.setOnClickListener(new AboutClickListener(this, 1));

        buttonIssue.setOnClickListener(new AboutClickListener(this, 2));

        appInfoLayout.setOnClickListener(new AboutClickListener(this, 3));

        privacyPolicyLayout.setOnClickListener(new AboutClickListener(this, 4));

        termsLayout.setOnClickListener(new AboutClickListener(this, 5));

        creditsLayout.setOnClickListener(new AboutClickListener(this, 6));

        disclaimerLayout.setOnClickListener(new AboutClickListener(this, 7));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_us_menu, menu);
        // Returning true makes the inflated menu items appear.
        return true;
    }
}

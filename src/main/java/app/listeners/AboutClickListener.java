/*
 * Each instance is bound to one AboutUS activity and one fixed mode. onClick reads the activity's
 * animations and views directly, so these must be set before the first tap.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import labs.onyx.gasbookingapp.AboutUS;
import labs.onyx.gasbookingapp.R;

/**
 * About screen taps: 0 support, 1 feature request and 2 issue report write a mail; 3 opens the
 * app-info panel; 4 to 7 show the privacy policy, terms, credits and disclaimer.
 */
public final class AboutClickListener implements View.OnClickListener {

    public static final String[] SUBJECTS = {"Support", "Feature Request", "Report Issue"};
    /**
     * Indexed by mode minus 4, so modes 4 to 7 map to entries 0 to 3; together with SUBJECTS this
     * limits valid modes to 0 to 7.
     */
    public static final int[] INFO_TEXTS = {R.string.about_privacy_policy, R.string.about_terms, R.string.about_credits, R.string.about_disclaimer};

    public final AboutUS activity;
    public final int mode;

    public AboutClickListener(AboutUS activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(activity.buttonAnim);
        if (mode <= 2) {
            // A mailto: with no address leaves the recipient to the user; the subject is the
            // mode's prefix, then ": ", then the app name.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_SUBJECT, SUBJECTS[mode] + ": " + activity.getString(R.string.app_name));
            activity.startActivity(Intent.createChooser(mail, SUBJECTS[mode]));
        } else if (mode == 3) {
            activity.appInfoScroll.setVisibility(View.VISIBLE);
            activity.appInfoScroll.startAnimation(activity.slideInAnim);
        } else {
            activity.showInfoText.setText(INFO_TEXTS[mode - 4]);
            activity.showInfoLayout.setVisibility(View.VISIBLE);
            activity.showInfoLayout.startAnimation(activity.slideInAnim);
        }
    }
}

/*
 * Handles a tap on the state list: it finds the Contact in SelectState.stateEntries whose name
 * equals the tapped label, stores it as selectedEntry, then chooses between an interstitial ad and
 * starting the booking. SelectState.adEnabled flips on every tap, so an ad is offered only on
 * alternate taps. When an ad is due but none is loaded, one is requested if consent allows and
 * booking starts at once. Exceptions are recorded to Crashlytics.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import labs.onyx.gasbookingapp.SelectState;
import model.Contact;

public final class ListItemClickListener implements AdapterView.OnItemClickListener{

    public final SelectState selectState;
    public final SearchView searchBoxView;
    public final ListView stateListView;

    public ListItemClickListener(SelectState selectState,SearchView searchBoxView,ListView stateListView) {
        this.selectState = selectState;
        this.searchBoxView = searchBoxView;
        this.stateListView = stateListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        try {
            try {
                searchBoxView.clearFocus();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The adapter holds plain strings, so the tapped item is the display name used for
            // matching.
            String currentSelectedLocation = (String) parent.getItemAtPosition(position);
            // The first entry with an equal name wins; with no match, selectedEntry keeps its
            // previous value, and if that is null the log call below throws and the outer catch
            // records it.
            for (Contact entry : selectState.stateEntries ) {
                if (entry.name.equals(currentSelectedLocation)) {
                    selectState.selectedEntry = entry;
                    break;
                }
            }

            Log.d("selected", selectState.selectedEntry.name + "  " + selectState.selectedEntry.number);
            try {
                // Trace: adEnabled true sets it false and offers the ad; the next tap sees false,
                // sets it true and books directly.
                if (selectState.adEnabled) {
                    selectState.adEnabled = false;
                    InterstitialAd interstitialAd = selectState.interstitialAd;
                    if (interstitialAd != null) {
                        // Booking is not started here when the ad is shown.
                        interstitialAd.show(selectState);
                    } else {
                        if (UserMessagingPlatform.getConsentInformation(selectState.getApplicationContext()).canRequestAds()) {
                            selectState.loadInterstitialAd();
                        }
                        selectState.startBooking();
                    }
                } else {
                    selectState.adEnabled = true;
                    selectState.startBooking();
                }
            } catch (Exception e) {
                // Any failure in the ad path falls back to requesting a new ad where consent
                // allows and starting the booking.
                if (UserMessagingPlatform.getConsentInformation(selectState.getApplicationContext()).canRequestAds()) {
                    selectState.loadInterstitialAd();
                }
                selectState.startBooking();
                stateListView.setItemChecked(position, true);
            }

            // Marks the tapped row as checked in the list.
            stateListView.setItemChecked(position, true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}

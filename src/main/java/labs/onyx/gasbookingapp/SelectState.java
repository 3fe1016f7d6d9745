/*
 * Reads the "gas_name" extra to choose a string-array resource, splits each "name#number" entry
 * into a Contact and shows the names in a searchable single-choice list. startBooking then acts on
 * selectedEntry according to gasName: the call variants check permissions and show either a SIM
 * chooser or a call confirmation dialog, and the SMS variants pick a recipient and body and go
 * through showSmsDialog. gasName, smsContent and selectedEntry are shared state that startBooking
 * needs to be set first; this class never assigns selectedEntry itself. Each dialog gets show and
 * dismiss listeners built with this activity and a per-dialog code. A banner AdView is built in
 * onCreate and follows pause, resume and destroy, and an interstitial loads only when consent
 * allows ad requests.
 */
package labs.onyx.gasbookingapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.RateUsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;

import listeners.CancelClickListener;
import app.listeners.DialNumberClickListener;
import app.listeners.InterstitialLoadCallback;
import app.listeners.ListItemClickListener;
import app.listeners.PhoneAccountClickListener;
import app.listeners.ScreenButtonClickListener;
import app.listeners.SearchQueryListener;
import app.listeners.SendSmsClickListener;
import app.listeners.ViewResetOnShowListener;
import app.listeners.ViewRestoreOnDismissListener;

import model.Contact;

import ui.GlobalLayoutHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SelectState extends AppCompatActivity {
    public SelectState activity;

    public AdView adView;
    public FrameLayout adViewContainer;
    /**
     * Set only for the two "_Register_SMS" cases from the "SMS_Content" extra, and used as the SMS
     * body for those cases in startBooking. It stays null if the extra is absent.
     */
    public String smsContent;

    public final AtomicBoolean bannerRequested = new AtomicBoolean(false);

    public TextView emptyListView;
    public Animation backAnimation;
    public ImageView backButton;

    /**
     * Read by startBooking for the dialed number, the SMS recipient and the dialog texts. This
     * class never assigns it, so it must be set, for example by the list click listener, before
     * startBooking runs, or the dialogs throw NullPointerException.
     */
    public Contact selectedEntry;

    /**
     * Set before the load request and cleared by InterstitialLoadCallback when the load ends, so that
     * loadInterstitialAd has at most one request in flight.
     */
    public boolean interstitialRequested = false;

    public boolean adEnabled = true;

    public InterstitialAd interstitialAd;

    /**
     * Chooses the resource array in onCreate and the branch in startBooking. It must be non-null
     * when startBooking or showSmsDialog runs, because a switch on a null String and
     * gasName.equals both throw NullPointerException.
     */
    public String gasName;

    public static final String[] simSlotExtraKeys = {
            "extra_asus_dial_use_dualsim",
            "com.android.phone.extra.slot",
            "slot",
            "simslot",
            "sim_slot",
            "subscription",
            "Subscription",
            "phone",
            "com.android.phone.DialingMode",
            "simSlot",
            "slot_id",
            "simId",
            "simnum",
            "phone_type",
            "slotId",
            "slotIdx"
    };
    /**
     * Rebuilt in onCreate. Its order matches stateNames, so list positions map to the same
     * index here.
     */
    public final ArrayList<Contact> stateEntries = new ArrayList<>();

    /**
     * When true, onResume skips showing and resuming adView once and then resets it to false, so
     * only a single resume is ever skipped.
     */
    public boolean skipAdOnResume=false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_state);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar is still installed as the action bar but hidden. The back button view
            // gives navigation instead.
            getSupportActionBar().hide();
        }

        // Hidden here and set to ALWAYS_HIDDEN at the end of onCreate, so the keyboard does not
        // open for the SearchView when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        adViewContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(SelectState.this);

        adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutHandler(11, this));

        // loadInterstitialAd is reached only when the consent information allows ad requests.
        // Otherwise this screen makes no interstitial request.
        if (UserMessagingPlatform.getConsentInformation(getApplicationContext()).canRequestAds()) {

            loadInterstitialAd();
        }

        activity = SelectState.this;

        // Fetch the data passed from the previous activity
        Intent intent = getIntent();
        gasName = intent.getStringExtra("gas_name");
        String[] infoArray = {};

        // A null or unrecognised gasName leaves infoArray empty, so the list is shown with no
        // entries.
        if (gasName != null) {
            switch (gasName) {
                // "Indane_SMS" and "Indane" share the Indane_call array. "Indane_Register_SMS"
                // uses the same array and also stores the SMS content.
                case "Indane_SMS", "Indane":
                    infoArray=getResources().getStringArray(R.array.Indane_call);
                    break;

                case "Indane_Register_SMS":
                    infoArray=getResources().getStringArray(R.array.Indane_call);
                    smsContent=getIntent().getStringExtra("SMS_Content");
                    break;

                case "Bharat_SMS":
                    infoArray=getResources().getStringArray(R.array.Bharat_sms);
                    break;

                case "Bharat":
                    infoArray=getResources().getStringArray(R.array.Bharat_call);
                    break;

                // "HP_Register_Call" reads the HP_sms array, although startBooking treats it as a
                // call case.
                case "HP_SMS","HP_Register_Call":
                    infoArray=getResources().getStringArray(R.array.HP_sms);
                    break;

                case "HP":
                    infoArray=getResources().getStringArray(R.array.HP_call );
                    break;

                case "HP_Register_SMS":
                    infoArray=getResources().getStringArray(R.array.HP_sms);
                    smsContent=getIntent().getStringExtra("SMS_Content");
                    break;
                }
        }



        // Emptied so that stateEntries holds only the entries parsed in this onCreate, which keeps
        // its indexes aligned with stateNames.
        stateEntries.clear();

        for(String data:infoArray) {
            Contact contact = new Contact();

            // Each entry must contain at least one "#". For example "StateA#12345" gives name
            // "StateA" and number "12345", and any text after a second "#" is dropped. An entry
            // with no "#" makes fields[1] throw ArrayIndexOutOfBoundsException.
            String[] fields=data.split("#");

            Log.d("retrived",fields[0]+" "+fields[1]);

            contact.name = fields[0];
            contact.number = fields[1];
            stateEntries.add(contact);
        }

        backAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btanim);
         backButton=findViewById(R.id.bt_back);
        backButton.setOnClickListener(new ScreenButtonClickListener(6,this));



        // Prepare search view and list view
        emptyListView = findViewById(R.id.textViewEmptyList);

        // Prepare array for list view (stateEntries)
        String[] stateNames=new String[stateEntries.size()];

        // stateNames[i] is the name of stateEntries.get(i).
        int index = 0;
        for(Contact item:stateEntries){
            stateNames[index++]=item.name;
        }


        ListView listView = findViewById(R.id.listview);
        // The adapter wraps stateNames. SearchQueryListener receives this adapter so it can apply
        // the typed query to the list's filter.
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, stateNames);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        SearchView searchView= findViewById(R.id.searchview);
        searchView.setQueryHint("Enter State Name");
        searchView.setOnQueryTextListener(new SearchQueryListener(SelectState.this,adapter));


        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // ListItemClickListener gets both the SearchView and the ListView.
        listView.setOnItemClickListener(new ListItemClickListener(SelectState.this,searchView,listView));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    /**
     * Returns true only when both READ_PHONE_STATE and CALL_PHONE are granted. If either one is
     * missing, startBooking asks for both.
     */
    public final boolean hasCallPermissions() {
        // READ_PHONE_STATE is needed for SIM info
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // CALL_PHONE is needed for placing the call
        int statePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

        return phonePermission == PackageManager.PERMISSION_GRANTED &&
                statePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns without a new request while one is in flight or once an ad has been stored.
     * InterstitialLoadCallback with code 2 receives the result.
     */
    public final void loadInterstitialAd() {
        // Only load the ad once
        if (interstitialRequested || interstitialAd != null) {
            return;
        }

        interstitialRequested = true;
        AdRequest adRequest;

        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().
                        getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialLoadCallback(this,2));
    }

    /**
     * Both permissions are requested in a single prompt with request code 101. After granting them
     * the user has to trigger startBooking again, because startBooking returns right after this
     * request.
     */
    public final void requestCallPermissions() {
        // Ask for multiple permissions at once
        ActivityCompat.requestPermissions(this,
                new String[] {
                        Manifest.permission.READ_PHONE_STATE, // For SIM info
                        Manifest.permission.CALL_PHONE       // For placing call
                },
                101); // Request code for permissions
    }


    /**
     * The two "_Register_SMS" values get the registration text and every other value gets the
     * booking text. The number and message are inserted into the HTML as given. The dialog cannot
     * be cancelled, so it closes only through Send (SendSmsClickListener) or Cancel.
     */
    public final void showSmsDialog(final String number, final String message) {
        // Create the confirmation dialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Send SMS");
        builder.setIcon(R.drawable.sms_icon);
        if(gasName.equals("HP_Register_SMS") || gasName.equals("Indane_Register_SMS"))
            builder.setMessage(Html.fromHtml("<b>Please send this SMS to complete the registration.</b><br><br>" +
                    "SMS Details:<br>" +
                    "Recipient: " + number + "<br>" +
                    "Content: " + message + "<br><br>" +
                    "Note: If confirmation SMS is not received, please register via call."));
        else
        builder.setMessage(Html.fromHtml("<b>Please send this SMS to complete gas booking.</b><br><br>" +
                "SMS Details:<br>" +
                "Recipient: " + number + "<br>" +
                "Content: " + message + "<br><br>" +
                "You will receive an SMS confirming the booking of refill cylinder with booking reference number shortly.<br>" +
                "Note: If confirmation SMS is not received, please book via call."));

        builder.setPositiveButton("Send", new SendSmsClickListener(SelectState.this,number,message));
        builder.setNegativeButton("Cancel",new CancelClickListener(4));


        builder.setCancelable(false);

        // Create and show the dialog
        Dialog dialog = builder.create();

        // The listeners with code 0 are tied to this SMS dialog. The call dialogs use codes 1 to
        // 3.
        dialog.setOnShowListener(new ViewResetOnShowListener(SelectState.this,0));

        dialog.setOnDismissListener(new ViewRestoreOnDismissListener(SelectState.this,0));

        dialog.show();
    }

    /**
     * Call-type names never reach showSmsDialog: their case ends in return whether a dialog was
     * shown or permissions were requested. SMS-type names only set the recipient and body, and the
     * dialog comes after the switch.
     */
    public final void startBooking() {
        String smsNumber = "";
        String smsBody = "";

           Log.d("emergency",gasName);

            switch (gasName) {

                // "HP_Register_Call", "HP", "Bharat" and "Indane" share the call path below.
                case "HP_Register_Call","HP":
                case "Bharat":
                case "Indane":
                        if(hasCallPermissions()) {

                            // Below API 23 SubscriptionManager is not used, and the plain
                            // confirmation dialog with DialNumberClickListener mode 1 is shown
                            // instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                SubscriptionManager subscriptionManager = SubscriptionManager.from(activity);

                                // If READ_PHONE_STATE is not granted, the method returns without
                                // showing anything.
                                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                                    return;
                                }

                                Log.d("count",String.valueOf(subscriptionManager.getActiveSubscriptionInfoCount()));

                                // With two or more active SIMs a chooser is shown, but only the
                                // first two subscriptions, at indexes 0 and 1, get buttons. With
                                // three SIMs the third cannot be picked.
                                if(subscriptionManager.getActiveSubscriptionInfoCount()>1) {

                                List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
                                for(SubscriptionInfo info: subscriptionInfos){
                                    Log.d("minetracker",info.getSubscriptionId()+" "+info.getSimSlotIndex()+" "+info.getDisplayName()+" "+info.getCarrierName()+" "+info.getNumber());
                                }


                                    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

                                    // If no inflater is returned, view is null and requireNonNull
                                    // on the next line throws.
                                    View view = inflater != null ? inflater.inflate(R.layout.dialog_sim, null) : null;

                                    TextView textView1 = Objects.requireNonNull(view).findViewById(R.id.textView_sim_name1);
                                    TextView textView2 = view.findViewById(R.id.textView_sim_name2);
                                    TextView callDetails=view.findViewById(R.id.SMS_Confirmation);
                                    textView1.setText("("+subscriptionInfos.get(0).getCarrierName()+")");

                                    textView2.setText("("+subscriptionInfos.get(1).getCarrierName()+")");

                                    callDetails.setText("Call Details :\nState Selected : " + selectedEntry.name + "\nNumber : +91" + selectedEntry.number);

                                    LinearLayout sim1Button = view.findViewById(R.id.bt_sim1);

                                    LinearLayout sim2Button = view.findViewById(R.id.bt_sim2);


                                    // This dialog uses android.app.AlertDialog and sets the icon,
                                    // title, view and negative button on the created dialog
                                    // instead of on the builder.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    AlertDialog simDialog = builder.create();
                                    simDialog.setIcon(R.drawable.call_icon);
                                    simDialog.setTitle(" CALL Via");
                                    simDialog.setView(view);
                                    simDialog.setCancelable(false);

                                    // Set a button to close the dialog
                                    simDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new CancelClickListener(1));


                                    simDialog.setOnShowListener(new ViewResetOnShowListener(SelectState.this,1));

                                    simDialog.setOnDismissListener(new ViewRestoreOnDismissListener(SelectState.this,1));

                                    // Display the dialog
                                    simDialog.show();

                                    // A single intent is built and given to both SIM buttons.
                                    // PhoneAccountClickListener gets slot 0 or 1 along with the
                                    // button and the dialog.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    intent.putExtra("com.android.phone.force.slot", true);

                                    // The number gets the "+91" prefix. For example "12345"
                                    // becomes "tel:+9112345".
                                    intent.setData(Uri.parse("tel:+91" + selectedEntry.number));

                                    // The listeners are attached after show(). This happens on the
                                    // UI thread before any click can be handled, so the first tap
                                    // already reaches them.
                                    sim1Button.setOnClickListener(new PhoneAccountClickListener(SelectState.this,sim1Button,intent,simDialog,0));

                                    sim2Button.setOnClickListener(new PhoneAccountClickListener(SelectState.this,sim2Button,intent,simDialog,1));
                                }
                                else
                                {
                                    // Only one active SIM: a confirmation dialog calls through
                                    // DialNumberClickListener mode 0, and the SIM is not chosen
                                    // here.
                                    Log.d("emergency","default");


                                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                    dialogBuilder.setTitle("Call Confirmation");
                                    dialogBuilder.setIcon(R.drawable.ic_confirmation);
                                    dialogBuilder.setMessage("Call Details :\n" +
                                            "State Selected : " + selectedEntry.name + "\n" +
                                            "Number : +91" + selectedEntry.number);
                                    dialogBuilder.setPositiveButton("CALL", new DialNumberClickListener(SelectState.this,selectedEntry,0));
                                    dialogBuilder.setNegativeButton("Cancel", new CancelClickListener(2));

                                    dialogBuilder.setCancelable(false);

                                    // Create and show
                                    Dialog alertDialog = dialogBuilder.create();

                                    alertDialog.setOnShowListener(new ViewResetOnShowListener(SelectState.this,2));
                                    alertDialog.setOnDismissListener(new ViewRestoreOnDismissListener(SelectState.this,2));

                                    alertDialog.show();
                                }

                            } else {

                                // The pre-API 23 counterpart of the single-SIM dialog, with
                                // listener codes 1 for dialing and 3 for cancel, show and dismiss.
                                Log.d("emergency","default");
                                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                                dialogBuilder.setTitle("Call Confirmation");
                                dialogBuilder.setIcon(R.drawable.ic_confirmation);
                                dialogBuilder.setMessage("Call Details :\n" +
                                        "State Selected : " + selectedEntry.name + "\n" +
                                        "Number : +91" + selectedEntry.number);
                               dialogBuilder.setPositiveButton("CALL", new DialNumberClickListener(SelectState.this,selectedEntry,1));
                               dialogBuilder.setNegativeButton("Cancel", new CancelClickListener(3));

                                dialogBuilder.setCancelable(false);

                                // Create and show
                                Dialog alertDialog = dialogBuilder.create();

                                alertDialog.setOnShowListener(new ViewResetOnShowListener(SelectState.this,3));
                                alertDialog.setOnDismissListener(new ViewRestoreOnDismissListener(SelectState.this,3));


                                alertDialog.show();
                            }


                        }else
                        requestCallPermissions();

                    return;


                // Each SMS case sends to the selected entry's number with a fixed keyword body for
                // that provider.
                case "Indane_SMS":
                    smsNumber = selectedEntry.number;
                    smsBody = "IOC";
                    break;

                case "Bharat_SMS":
                    smsNumber = selectedEntry.number;
                    smsBody = "LPG";
                    break;

                // The body is the SMS_Content extra stored in onCreate. If that extra was missing,
                // smsBody is null and appears as "null" in the dialog text.
                case "Indane_Register_SMS","HP_Register_SMS":
                    smsNumber = selectedEntry.number;
                    smsBody=smsContent;
                    break;

                case "HP_SMS":
                    smsNumber = selectedEntry.number;
                    smsBody = "HPGAS";
                    break;

                // Any other gasName ends the method without a dialog.
                default:
                    return;



        }

        showSmsDialog(smsNumber, smsBody);

    }




    @Override
    public final void onBackPressed() {

        // The screen closes only when rateUsManager.handleRateCount(adView) returns true.
        // super.onBackPressed is never called, so otherwise the back press is consumed.
        RateUsManager rateUsManager = new RateUsManager(activity,11);

        // The screen closes only when rateUsManager.handleRateCount(adView) returns true.
        // super.onBackPressed is never called.
        if(rateUsManager.handleRateCount(adView))
          finish();

    }


    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused and made invisible while the screen is in the background. Any
        // exception from the visibility change is swallowed so that super.onPause still runs.
        if (adView != null) {
            adView.pause();
            try{
                if(adView.getVisibility()==View.VISIBLE)
                    adView.setVisibility(View.INVISIBLE);
            }
            catch (Exception e){
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is made visible only when onPause left it INVISIBLE. A GONE banner stays
        // hidden but is still resumed.
        if (!skipAdOnResume && adView != null) {
            try{
            if(adView.getVisibility()==View.INVISIBLE)
                adView.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
            }

            adView.resume();

        }
        // Cleared on every resume, so a caller that sets skipAdOnResume affects only the next
        // onResume.
        skipAdOnResume=false;
    }

}

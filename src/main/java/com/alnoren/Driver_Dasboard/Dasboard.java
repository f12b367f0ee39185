/*
 * Drives the driver's main screen. A bottom bar of five tabs swaps Home, Zone_Queue,
 * Available_Jobs, Message or Menu into R.id.frame, and each swap pushes a back-stack entry and
 * recolors the bar so the chosen tab shows white on the selected background. On creation it starts
 * MyService and asks for fine location permission; once that is granted, GPS fixes are stored as
 * coordinates and as an address from GetAddressIntentService. A driver-details request shows Home
 * on a 200 status and saves today's accept and reject counts. Static views and the static instance
 * let other code update the block timer, SOS icon and running-trip banner.
 */
package com.alnoren.Driver_Dasboard;

import NetwrokCheck.NoInternetDialog;

import Place_API_For_Driver_Offload.TranxitApplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.GoogleApiClient;
import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Background_Service.StatusManager_Background_Store_Data;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Location_file.GetAddressIntentService;
import com.alnoren.Menu_Fragment.Available_Jobs;
import com.alnoren.Menu_Fragment.Home;
import com.alnoren.Menu_Fragment.Menu;
import com.alnoren.Menu_Fragment.Message;
import com.alnoren.Menu_Fragment.Zone_Queue;
import com.alnoren.Model.Driver_Detail_Model;
import com.alnoren.R;
import com.alnoren.RunningTripActivity;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.StreetHail.Street_Hail;
import com.alnoren.Utilitys;
import com.alnoren.VOIP_Activity.SoundPoolManager;
import com.alnoren.client.UtilityClient;
import com.alnoren.gpio.MyService;
import com.novoda.merlin.MerlinsBeard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dasboard extends BaseActivity implements View.OnClickListener {
    private AppCompatTextView home,available,message_text,menu_text,zone;
    private LinearLayout home_bt,message,menu,available_job,zone_queue;
    /**
     * Static so code outside the activity can reach it. It is assigned in initView, so it stays
     * null until a Dasboard has been created.
     */
    public static RelativeLayout llisblock;
    private RelativeLayout panic_button;
    String currenttime , currentdate;
    /**
     * Public constant with the value "NORMAL"; nothing in this class reads it.
     */
    public static final String TRIPTYPE = "NORMAL";
    /**
     * Request code for the location permission prompt, matched again in
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST = 1001;

    private MerlinsBeard merlinsBeard;
    HashMap<String, String> user;
    HashMap<String, String>  background_store_data;
    UserSessionManager session;
    /**
     * Static SOS icon: callcheck swaps its image between the active and inactive drawables, and a
     * long press on it sends the panic alert.
     */
    public static ImageView sos_alert;
    /**
     * Static running-trip banner; a tap opens Street_Hail or RunningTripActivity depending on
     * TranxitApplication.tagfinal.
     */
    public static RelativeLayout rlrunningtrip;
    TextClock get_time;
    GoogleApiClient mGoogleApiClient;

    StatusManager_Background_Store_Data statusManager_background_store_data;

    NoInternetDialog noInternetDialog;

    /**
     * Set in onCreate, so it holds the most recently created Dasboard.
     */
    public static Dasboard instance;

    /**
     * Name of the private preferences file that receives todayaccept and todayreject after a
     * successful details call.
     */
    public  final static String SHARED_PREF= "Firbase_Token";

    // timer
    public static ProgressBar progressBar;
    /**
     * Countdown label; together with progressBar it is driven from showblockbutton.
     */
    public static TextView tvtimer;

    /**
     * Shows the seconds left out of 30 and the elapsed value as progress. For example, time 12
     * sets the text to "18" and the progress to 12. Both static views must already be bound by
     * initView, or this throws a NullPointerException.
     */
    public static void showblockbutton(int time){

        tvtimer.setText(""+(30-time));
        progressBar.setProgress(time);


    }

    /**
     * Built without a title and with a transparent background, then rebuilt the same way after
     * each onPause and onDestroy.
     */
    AlertDialog Dialog2;
    /** The driver details loader, dismissed in onDestroy if the answer has not come by then. */
    private Dialog detailsDialog;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dasboard);
        // Published before any view setup, so other classes can reach this activity through the
        // static field from here on.
        instance=this;
        noInternetDialog = new NoInternetDialog.Builder(this).build();
        statusManager_background_store_data = new StatusManager_Background_Store_Data(Dasboard.this);
        background_store_data = statusManager_background_store_data.getUserDetails();
        merlinsBeard = new MerlinsBeard.Builder().build(this);
        session = new UserSessionManager(this);
        user = session.getUserDetails();
        Dialog2 = new AlertDialog.Builder(Dasboard.this).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isFinishing()) {
            if (Dialog2 != null) {
                Dialog2.dismiss();
            }
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.black));
        // Runs after session, user and merlinsBeard are set, because initView reads user.get("id")
        // and calls merlinsBeard.isConnected() for the details fetch.
        initView();
        startService(new Intent(this, MyService.class));
        // With permission already granted, fixes start at once. Otherwise the system prompt is
        // shown and onRequestPermissionsResult starts them on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            takeFixes();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission was requested. A denial or
        // an empty result array, as from a dismissed prompt, leaves location updates off.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeFixes();
        }
    }

    /**
     * Each GPS fix is stored as the driver's location, and GetAddressIntentService turns it into
     * the stored address.
     */
    @SuppressLint("MissingPermission")
    private void takeFixes() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, fixes);
    }

    /**
     * Receives each GPS update requested in takeFixes, with a 10000 ms minimum interval and a 10 m
     * minimum distance. Latitude and longitude are stored as decimal strings, so 24.5 becomes
     * "24.5".
     */
    private final LocationListener fixes = location -> {
        UtilityClient.setLatlng(this, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        // The service gets the Location plus a ResultReceiver whose Handler sits on the main
        // looper, so onReceiveResult runs on the UI thread.
        startService(new Intent(this, GetAddressIntentService.class).putExtra("add_location", location)
                .putExtra("add_receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        // Only result code 2 writes the address. Any other code is ignored, so the
                        // previously stored address stays.
                        if (resultCode == 2) {
                            Utilitys.setaddress(Dasboard.this, resultData.getString("address_result"));
                        }
                    }
                }));
    };

    /**
     * Binds every view and tab listener, resets the tab colors, starts the details fetch when
     * allowed and sets the SOS icon. onCreate calls it once.
     */
    private void initView () {
        tvtimer=findViewById(R.id.tvtimer);
        progressBar=findViewById(R.id.progress_circular_id);
        get_time = findViewById(R.id.get_time);
        home = findViewById(R.id.home);
        home_bt = findViewById(R.id.home_bt);
        zone_queue = findViewById(R.id.zone_queue);
        llisblock  = findViewById(R.id.llisblock);
        available_job = findViewById(R.id.available_job);
        message = findViewById(R.id.message);
        menu = findViewById(R.id.menu);
        zone = findViewById(R.id.zone);
        available = findViewById(R.id.available);
        message_text = findViewById(R.id.message_text);
        panic_button =findViewById(R.id.panic_button);
        menu_text = findViewById(R.id.menu_text);
        sos_alert=findViewById(R.id.sos_alert);
        rlrunningtrip = findViewById(R.id.rlrunningtrip);
        available.setOnClickListener(this);
        message_text.setOnClickListener(this);
        menu_text.setOnClickListener(this);
        zone.setOnClickListener(this);
        home.setOnClickListener(this);
        panic_button.setOnClickListener(this);
        rlrunningtrip.setOnClickListener(this);
        // Keeps the TextClock's 12-hour format value as text. If that value is null, the
        // concatenation yields the string "null".
        currenttime = "" + get_time.getFormat12Hour();

        Log.d("timevk",""+ get_time.getFormat12Hour());
        // Formats today's date as year-month-day using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        currentdate = sdf.format(new Date());

        Log.d("date", currentdate);
        // Resets four tabs to black on the unselected background. The Home tab is left with its
        // layout styling.
        zone.setTextColor(getColor(R.color.black));
        zone_queue.setBackgroundResource(R.drawable.home_unselect_button_bg);
        available.setTextColor(getColor(R.color.black));
        available_job.setBackgroundResource(R.drawable.home_unselect_button_bg);
        message_text.setTextColor(getColor(R.color.black));
        message.setBackgroundResource(R.drawable.home_unselect_button_bg);
        menu_text.setTextColor(getColor(R.color.black));
        menu.setBackgroundResource(R.drawable.home_unselect_button_bg);

        // Details are fetched when the "accept_trip" extra is missing or holds any other value.
        // Only the exact value "accept_trip" skips the fetch, and with it the Home fragment the
        // fetch would add.
        if (getIntent().getStringExtra("accept_trip") == null){
            if (merlinsBeard.isConnected()) {
                Map<String,String> stringMap = new HashMap<>();
                stringMap.put("driver_id", user.get("id"));
                Driver_Details(stringMap);
            }else {
                // When offline, no request is made and the frame stays empty until a tab is
                // chosen.
                CustomToast.makeText(this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
            }
        }else if(!getIntent().getStringExtra("accept_trip").equals("accept_trip")){
            if (merlinsBeard.isConnected()) {
                Map<String,String> stringMap = new HashMap<>();
                stringMap.put("driver_id", user.get("id"));
                Driver_Details(stringMap);
            }else {
                CustomToast.makeText(this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
            }
        }

        // A long press on the SOS icon sends a "PANIC" alert when online and shows a toast
        // otherwise.
        sos_alert.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if(merlinsBeard.isConnected()){
                    // The login number is read only to be logged.
                    String login_number = Utilitys.getLoginNumber(Dasboard.this);

                    Log.d("qwerty",login_number+"___");
                    penicAlert("PANIC");

                }else {
                    CustomToast.makeText(Dasboard.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Sets the SOS icon to match any live call as soon as the views exist.
        callcheck();
    }


    /**
     * The icon is active only when TranxitApplication.activeCall exists and its state name is
     * "CONNECTED". A null call or any other state shows the inactive icon. onResume calls it
     * again, so returning from a call updates the icon.
     */
    public void callcheck() {
        if (TranxitApplication.activeCall != null) {
            if (TranxitApplication.activeCall.getState().name().equals("CONNECTED")) {
                setSosActive();
            } else {
                setSosInactive();
            }
        } else {
            setSosInactive();
        }
    }



    /**
     * Public way to refresh driver details. Home appears only after a successful response, and
     * when offline only the toast is shown.
     */
    public void homefragment () {
        if (merlinsBeard.isConnected()) {
            Map<String,String> stringMap = new HashMap<>();
            stringMap.put("driver_id", user.get("id"));
            Driver_Details(stringMap);
        }else {
            CustomToast.makeText(this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }
    }

    public void setSosActive() {
        sos_alert.setImageResource(R.drawable.sosact);
    }

    public void setSosInactive() {
        sos_alert.setImageResource(R.drawable.sosactt);
    }


    /**
     * Goes through addMessage, which builds its own Message instead of using the one passed in.
     */
    public void messagefragment () {
        Fragment messageFragment = new Message();
        addMessage(messageFragment);

    }

    public void changefrag(){

    }

    /**
     * The argument is ignored and a fresh Home is always used. Unlike the other add methods, this
     * one leaves the tab colors unchanged.
     */
    public void addHomeFragment(Fragment fragment) {
        Fragment homeFragment = new Home();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A Home already in the frame (the Home tab shows one before the details arrive) is
        // popped first, so the new Home takes its back-stack entry instead of adding a second one.
        if (manager.findFragmentById(R.id.frame) instanceof Home) manager.popBackStack();
        transaction.replace(R.id.frame, homeFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets this run from a network callback after the activity state
        // is saved. The transaction may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows Zone_Queue, ignoring the argument, then marks the zone tab selected and the other four
     * unselected.
     */
    public void addZoneQueue(Fragment fragment) {
        Fragment zoneFragment = new Zone_Queue();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, zoneFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();


        zone.setTextColor(getColor(R.color.white));
        zone_queue.setBackgroundResource(R.drawable.home_select_button_bg);
        home.setTextColor(getColor(R.color.black));
        home_bt.setBackgroundResource(R.drawable.home_unselect_button_bg);
        available.setTextColor(getColor(R.color.black));
        available_job.setBackgroundResource(R.drawable.home_unselect_button_bg);
        message_text.setTextColor(getColor(R.color.black));
        message.setBackgroundResource(R.drawable.home_unselect_button_bg);
        menu_text.setTextColor(getColor(R.color.black));
        menu.setBackgroundResource(R.drawable.home_unselect_button_bg);
    }


    /**
     * Shows Message, ignoring the argument, and marks only the message tab as selected.
     */
    public void addMessage(Fragment fragment) {
        Fragment messageFragment = new Message();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, messageFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        message_text.setTextColor(getColor(R.color.white));
        message.setBackgroundResource(R.drawable.home_select_button_bg);
        zone.setTextColor(getColor(R.color.black));
        zone_queue.setBackgroundResource(R.drawable.home_unselect_button_bg);
        home.setTextColor(getColor(R.color.black));
        home_bt.setBackgroundResource(R.drawable.home_unselect_button_bg);
        available.setTextColor(getColor(R.color.black));
        available_job.setBackgroundResource(R.drawable.home_unselect_button_bg);
        menu_text.setTextColor(getColor(R.color.black));
        menu.setBackgroundResource(R.drawable.home_unselect_button_bg);

    }

    /**
     * Shows Menu, ignoring the argument, and marks only the menu tab as selected.
     */
    public void addMenu(Fragment fragment) {
        Fragment menuFragment = new Menu();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, menuFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        menu_text.setTextColor(getColor(R.color.white));
        menu.setBackgroundResource(R.drawable.home_select_button_bg);
        zone.setTextColor(getColor(R.color.black));
        zone_queue.setBackgroundResource(R.drawable.home_unselect_button_bg);
        home.setTextColor(getColor(R.color.black));
        home_bt.setBackgroundResource(R.drawable.home_unselect_button_bg);
        available.setTextColor(getColor(R.color.black));
        available_job.setBackgroundResource(R.drawable.home_unselect_button_bg);
        message_text.setTextColor(getColor(R.color.black));
        message.setBackgroundResource(R.drawable.home_unselect_button_bg);
    }

    /**
     * Shows Available_Jobs, ignoring the argument, and marks only the available tab as selected.
     */
    public void addAvailable_Job(Fragment fragment) {
        Fragment availableFragment = new Available_Jobs();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, availableFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        available.setTextColor(getColor(R.color.white));
        available_job.setBackgroundResource(R.drawable.home_select_button_bg);
        zone.setTextColor(getColor(R.color.black));
        zone_queue.setBackgroundResource(R.drawable.home_unselect_button_bg);
        home.setTextColor(getColor(R.color.black));
        home_bt.setBackgroundResource(R.drawable.home_unselect_button_bg);
        menu_text.setTextColor(getColor(R.color.black));
        menu.setBackgroundResource(R.drawable.home_unselect_button_bg);
        message_text.setTextColor(getColor(R.color.black));
        message.setBackgroundResource(R.drawable.home_unselect_button_bg);

    }

    @Override
    public void onClick ( View view ) {
        // The separate if blocks compare against distinct ids, so each click runs one branch at
        // most.
        int id = view.getId();
        if (id == R.id.home) {
            Fragment homeFragment = new Home();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.frame, homeFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            home.setTextColor(getColor(R.color.white));
            home_bt.setBackgroundResource(R.drawable.home_select_button_bg);
            zone.setTextColor(getColor(R.color.black));
            zone_queue.setBackgroundResource(R.drawable.home_unselect_button_bg);
            available.setTextColor(getColor(R.color.black));
            available_job.setBackgroundResource(R.drawable.home_unselect_button_bg);
            message_text.setTextColor(getColor(R.color.black));
            message.setBackgroundResource(R.drawable.home_unselect_button_bg);
            menu_text.setTextColor(getColor(R.color.black));
            menu.setBackgroundResource(R.drawable.home_unselect_button_bg);
            // Tapping Home also refetches the driver details without checking the connection. A
            // successful response replaces this Home with a new one in the same back-stack entry.
            Map<String,String> stringMap = new HashMap<>();
            stringMap.put("driver_id", user.get("id"));
            Driver_Details(stringMap);
        }
        if (id == R.id.zone) {
            addZoneQueue(new Zone_Queue());
        }
        if (id == R.id.rlrunningtrip) {
            // A tagfinal of "1" opens Street_Hail and any other value opens RunningTripActivity.
            // tagfinal must be non-null here, or equals throws.
            if (TranxitApplication.tagfinal.equals("1")){
                startActivity(new Intent(this, Street_Hail.class));
            }else {
                startActivity(new Intent(this, RunningTripActivity.class));
            }
        }
        if (id == R.id.available) {
            addAvailable_Job(new Available_Jobs());
        }
        if (id == R.id.message_text) {
            messagefragment();
        }
        if (id == R.id.menu_text) {
            // Does the same swap and recoloring as addMenu, written inline.
            Fragment menuFragment = new Menu();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.frame, menuFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            menu_text.setTextColor(getColor(R.color.white));
            menu.setBackgroundResource(R.drawable.home_select_button_bg);
            zone.setTextColor(getColor(R.color.black));
            zone_queue.setBackgroundResource(R.drawable.home_unselect_button_bg);
            home.setTextColor(getColor(R.color.black));
            home_bt.setBackgroundResource(R.drawable.home_unselect_button_bg);
            available.setTextColor(getColor(R.color.black));
            available_job.setBackgroundResource(R.drawable.home_unselect_button_bg);
            message_text.setTextColor(getColor(R.color.black));
            message.setBackgroundResource(R.drawable.home_unselect_button_bg);
        }
    }

    @Override
    public void onStart () {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the call state each time the activity returns to the foreground.
        callcheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any open Dialog2 is closed before pausing, and a new one is built in the same style for
        // later use.
        if (Dialog2 != null) {
            Dialog2.dismiss();
        }
        Dialog2 = null;
        Dialog2 = new AlertDialog.Builder(this).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onDestroy ( ) {
        // Releases the shared SoundPoolManager instance and then stops location updates. This
        // keeps the fixes listener from starting services for a destroyed activity.
        SoundPoolManager.getInstance(this).release();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(fixes);
        super.onDestroy();
        // Lets NoInternetDialog release what it holds once the activity is gone.
        noInternetDialog.onDestroy();

        if (Dialog2 != null && Dialog2.isShowing()) {
            Dialog2.dismiss();
        }
        // Closes a details loader still up because its response has not arrived, so its window
        // does not outlive the activity.
        if (detailsDialog != null) {
            detailsDialog.dismiss();
        }
        Dialog2 = null;
        Dialog2 = new AlertDialog.Builder(this).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    protected void onStop () {
        super.onStop();

    }

    /*
    Driver details API
     */
    private void Driver_Details(Map<String, String> data){
        // Shows a blocking dialog that cannot be cancelled. It stays up until the call reaches
        // either onResponse or onFailure, and both of those dismiss it first, or until onDestroy.
        final Dialog dialog = new Dialog(this);
        // Only the dialog from the most recent call is kept, so onDestroy can dismiss only that
        // one.
        detailsDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // Back presses and outside taps cannot close the loader, so it blocks the screen until the
        // request ends.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The request runs asynchronously. Retrofit on Android delivers onResponse and onFailure
        // on the main thread, so they can touch views and fragments.
        Apis.getAPIService().getDerver_Details_API(data).enqueue(new Callback<Driver_Detail_Model>() {
            @Override
            public void onResponse(Call<Driver_Detail_Model> call, Response<Driver_Detail_Model> response) {
                dialog.dismiss();
                // body() is null for non-2xx responses or an empty body. In that case the dialog
                // closes and nothing else changes.
                Driver_Detail_Model model = response.body();
                if (model != null){
                    // Only the status string "200" counts as success. Any other code leaves the
                    // screen and the stored counts as they were.
                    if (model.getStatusCode().equals("200")){

                        // Home is swapped in before the counts are written, so Home may read the
                        // previous counts.
                        addHomeFragment(new Home());
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(Dasboard.SHARED_PREF, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Overwrites the stored values each time. Home and other screens can read
                        // them from the SHARED_PREF file.
                        editor.putString("todayaccept", model.getData().getTodayaccept());
                        editor.putString("todayreject", model.getData().getTodayreject());
                        // commit writes synchronously on the main thread and returns only when the
                        // write is done.
                        editor.commit();

                        if (model.getData().getCardstatus().equals("0")){

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Driver_Detail_Model> call, Throwable t) {
                // A network or parsing failure only closes the loader and logs the message. The
                // frame keeps whatever it showed and nothing is retried.
                dialog.dismiss();
                Log.d("response","vv"+t.getMessage());
            }
        });




    }

}

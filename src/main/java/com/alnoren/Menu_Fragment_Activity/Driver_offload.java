/*
 * Collects an offload trip request for the session user (customer, pickup and drop, passenger
 * count, timing, fare mode, payment method, and either a vehicle type or a hand-picked car),
 * checks it in submit() and posts it to the server. Tapping the paired check boxes in onClick
 * writes string fields (ready_now_late, paymenttypeset, Payment_Method, Assgin_status). The
 * location screen's result, the car list rows and the two spinners fill the coordinates, cab_id,
 * driver_id, vechileid and passgenger_no_total, and submit() reads all of these together. A reply
 * typed "booklater" ends with a confirmation that closes the screen after five seconds. Otherwise,
 * if online, a 200 reply starts a three-minute searchTimer and a Search_Driver loop that asks
 * again on status 201 or 202 until a 200 shows the assigned driver, the timer runs out, or the
 * screen is destroyed. The shared non-cancelable search dialog stays up for that exchange, and the
 * MapView receives the activity's lifecycle calls.
 */
package com.alnoren.Menu_Fragment_Activity;

import Place_API_For_Driver_Offload.AutoCompleteAdapter;
import Place_API_For_Driver_Offload.PlacePredictions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Model.Driver_Car_List_Model;
import com.alnoren.Model.Driver_List_Model;
import com.alnoren.Model.Driver_Offload_Model;
import com.alnoren.Model.Search_Driver_Model;
import com.alnoren.Model.Vechile_Model;
import com.alnoren.Model.Vechile_Type_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that is its own click listener, so every view registered with setOnClickListener(this)
 * is routed to onClick by view id; ids that have no case there, such as the customer fields and
 * the layout wrappers, do nothing when tapped.
 */
public class Driver_offload extends BaseActivity implements
        OnMapReadyCallback  ,View.OnClickListener{
    GoogleMap mMap;
    /**
     * Spinner labels where index 0 is a placeholder, not a count. passgenger_no_total holds the
     * placeholder text until the user picks another row, and submit() refuses the form while the
     * selected item still equals it; picking index 3 gives "3", which is sent as passagners.
     */
    private String[] No_of_Pessagners = {"No of Passengers", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11"};
    boolean isPermissionGranted = true;
    private MapView mapView;
    private ImageView back;
    private ImageView current_addresss;
    private AppCompatEditText customer_name;
    private AppCompatEditText customer_contact;
    private Spinner select_vechile_type;
    private AppCompatTextView pickup_loaction;
    private AppCompatTextView destination_loaction;
    private Spinner no_0f_passgenger;
    private AppCompatCheckBox check_cash;
    private LinearLayout checkbox_condition_rel;
    private AppCompatCheckBox check_online;
    private AppCompatEditText add_notes;
    private AppCompatCheckBox check_assign_automatic;
    private AppCompatCheckBox check_manual;
    private AppCompatEditText driver_name;
    private AppCompatEditText driver_contact;
    private Button submit;
    private ProgressBar search_loader;
    private LinearLayout lllist;
    private ListView mAutoCompleteList;
    private LinearLayout destination_area_visibility;
    private ImageView search_icon;
    private LinearLayout pickup_rel;
    private AppCompatTextView druver_header_name;
    private AppCompatTextView driver_header_id;
    private AppCompatCheckBox schedule_later;
    private LinearLayout date_time_visibility_gone;
    private AppCompatTextView date;
    private AppCompatTextView time;
    private LinearLayout driver_name_visibility_gone;
    private LinearLayout viechile_type_visiblity_gone;
    private LinearLayout after_search_visibility_gone;
    private CheckBox ready_now;
    private NestedScrollView scroll_view;
    private CheckBox check_set_ammount;
    private CheckBox check_meter;
    private ImageView cancel;
    private LinearLayout payment_method_rel;
    AppCompatTextView set_amount;
    private PlacePredictions predictions = new PlacePredictions();
    private GoogleApiClient mGoogleApiClient;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private PlacePredictions placePredictions = new PlacePredictions();
    /**
     * Pickup and drop coordinates kept as text, exactly as the location screen returns them.
     * onActivityResult fills them, getZipcode parses the pickup pair with Double.parseDouble, and
     * submit() and the driver search send them unchanged; they stay empty until a location result
     * arrives.
     */
    String picup_lat="";
    String picup_lng="";
    String dest_lat="";
    String dest_lng="";
    /**
     * Holds "" and is not read by the methods in this class.
     */
    String strSelected="";
    private String GETPLACESHIT = "places_hit";
    UserSessionManager session;
    HashMap<String,String> user;
    /**
     * Either "now" or "booklater", set by the two timing boxes; empty means neither was tapped and
     * submit() stops there. It is sent as booking_type, and only "booklater" makes submit() demand
     * a date and a time.
     */
    String ready_now_late = "";
    /**
     * "1" for assignment by vehicle type, "2" for a car picked from the list; sent as assign and
     * used by submit() to choose which of the two last checks applies.
     */
    String Assgin_status = "";
    /**
     * The label of the chosen payment box, "Pay the Driver Directly" or "Account", sent as
     * paymentType; empty until one of them is tapped.
     */
    String Payment_Method = "";
    private MerlinsBeard merlinsBeard;
    List<Driver_List_Model.Data> array_driver_search_list;
    /**
     * The non-cancelable offload_search dialog shared by DriverOffload_Submit, Search_Driver, the
     * timeout alert and onDestroy. Driver_Car_List and Vechile_list declare their own local dialog
     * with the same name, so their dismiss calls never close this one.
     */
    Dialog dialog;
    /**
     * cab_id and driver_id are set only when a row of the car list is tapped, and submit() sends
     * them as cab_id and driverId; with automatic assignment they keep whatever an earlier tap
     * left, or "" if none.
     */
    String cab_id ="";
    String driver_id ="";
    /**
     * Visible text of the selected passenger row, e.g. "4", written by the spinner listener.
     */
    String passgenger_no_total ="";
    /**
     * Booking id of the last immediate booking, written in DriverOffload_Submit and read by the
     * 201 and 202 retries in Search_Driver.
     */
    String booking_id ="";
    String car_number;
    private RecyclerView driver_search_list;
    Driver_List_adapter driver_list_adapter;
    /**
     * Rows shown by Driver_List_adapter. Both car-list calls replace it with a new list on a
     * non-empty 200 reply and then attach a new adapter, so it is never null once the list is
     * visible.
     */
    private List<Driver_Car_List_Model.Data> array_driver_car_list;
    /**
     * Text of the selected vehicle row; "Select Vehicle Type" when the placeholder at index 0 is
     * selected, which submit() rejects for automatic assignment.
     */
    String select_vechile_name = "";
    private AppCompatEditText total_ammount;
    /**
     * "taximeter" or "setammount", set by the fare boxes and sent as paymentmode; with
     * "setammount" submit() also needs set_amount to hold text.
     */
    String paymenttypeset = "";
    String Ammount = "";
    private List<Vechile_Model.Data> array_driver_car_list1;
    String token;
    /**
     * Vehicle types with a placeholder of id "0" at index 0, so spinner position n maps straight
     * to element n; null until Vechile_list gets a non-empty 200 reply.
     */
    List<Vechile_Type_Model.Data> array_vechile_type;
    /**
     * Id of the selected vehicle type, sent as cabType; "0" while the placeholder is selected and
     * "" before any selection.
     */
    String vechileid = "";
    /**
     * Five-second timer that closes the scheduled-booking confirmation and finishes the screen.
     */
    CountDownTimer countDownTimer;
    /**
     * Three-minute limit on the driver search. It is started before the first Search_Driver call
     * and cancelled on a 200 reply, by the timeout alert's buttons, or in onDestroy.
     */
    CountDownTimer searchTimer;
    private Handler handler;
    double latitude;
    double longitude;
    int PLACE_AUTOCOMPLETE_REQUEST_CODE_DEST = 18945;
    /**
     * Request code used by both the pickup and the destination taps; onActivityResult only handles
     * results carrying this code.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE_SOURCE = 18946;
    /**
     * Postal code of the pickup point, found by getZipcode and sent as pincode; null until a
     * lookup finds one.
     */
    String Zipcode = null;
    Address address = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_offload);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // Connectivity check asked before starting the network calls in this screen; when offline,
        // a toast is shown instead of a request.
        merlinsBeard = new MerlinsBeard.Builder().build(this);
        // The session map supplies "name" and "id" for the header; "id" is also sent as driver_id
        // for the car lookups and as vtype and bookingBy when the booking is submitted.
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();

        // initView assigns mapView, so MapView.onCreate must come after it; the remaining map
        // lifecycle calls are forwarded in onResume, onPause and onDestroy.
        initView();
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Finds the views, registers the listeners, builds the shared search dialog and writes the
     * header. It runs once from onCreate, before any field that holds a view is read.
     */
    public void initView() {
        // Built here but shown only by DriverOffload_Submit; setCancelable(false) stops back
        // presses and outside taps from closing it, so only code dismisses it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.offload_search);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        search_loader = findViewById(R.id.search_loader);
        cancel = findViewById(R.id.cancel);
        search_icon = findViewById(R.id.search_icon);
        check_set_ammount = findViewById(R.id.check_set_ammount);
        check_meter = findViewById(R.id.check_meter);
        lllist = findViewById(R.id.lllist);
        payment_method_rel = findViewById(R.id.payment_method_rel);
        scroll_view = findViewById(R.id.scroll_view);
        mAutoCompleteList = findViewById(R.id.searchResultLV);
        destination_area_visibility = findViewById(R.id.destination_area_visibility);
        mapView = findViewById(R.id.mapView);
        pickup_rel = findViewById(R.id.pickup_rel);
        set_amount = findViewById(R.id.set_amount);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        customer_name = findViewById(R.id.customer_name);
        customer_name.setOnClickListener(this);
        customer_contact = findViewById(R.id.customer_contact);
        customer_contact.setOnClickListener(this);
        pickup_loaction = findViewById(R.id.pickup_loaction);
        pickup_loaction.setOnClickListener(this);
        destination_loaction = findViewById(R.id.destination_loaction);
        destination_loaction.setOnClickListener(this);
        no_0f_passgenger = findViewById(R.id.no_0f_passgenger);
        select_vechile_type = findViewById(R.id.select_vechile_type);
        check_cash = findViewById(R.id.check_cash);
        check_cash.setOnClickListener(this);
        checkbox_condition_rel = findViewById(R.id.checkbox_condition_rel);
        checkbox_condition_rel.setOnClickListener(this);
        check_online = findViewById(R.id.check_online);
        check_online.setOnClickListener(this);
        add_notes = findViewById(R.id.add_notes);
        add_notes.setOnClickListener(this);
        check_assign_automatic = findViewById(R.id.check_assign_automatic);
        check_assign_automatic.setOnClickListener(this);
        check_manual = findViewById(R.id.check_manual);
        check_manual.setOnClickListener(this);
        driver_name = findViewById(R.id.driver_name);
        driver_name.setOnClickListener(this);
        driver_contact = findViewById(R.id.driver_contact);
        driver_contact.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        // The passenger spinner draws its rows with spinner_driver_offland_adapter, whose
        // spinner_text view the listener below reads back.
        no_0f_passgenger.setAdapter(new passenger_adapter(this, R.layout.spinner_driver_offland_adapter, No_of_Pessagners));
        druver_header_name = findViewById(R.id.druver_header_name);
        druver_header_name.setOnClickListener(this);
        driver_header_id = findViewById(R.id.driver_header_id);
        driver_header_id.setOnClickListener(this);
        schedule_later = findViewById(R.id.schedule_later);
        schedule_later.setOnClickListener(this);
        date = findViewById(R.id.date);
        date.setOnClickListener(this);
        time = findViewById(R.id.time);
        time.setOnClickListener(this);
        date_time_visibility_gone = findViewById(R.id.date_time_visibility_gone);
        date_time_visibility_gone.setOnClickListener(this);
        driver_name_visibility_gone = findViewById(R.id.driver_name_visibility_gone);
        driver_name_visibility_gone.setOnClickListener(this);

        viechile_type_visiblity_gone = findViewById(R.id.viechile_type_visiblity_gone);
        after_search_visibility_gone = findViewById(R.id.after_search_visibility_gone);
        viechile_type_visiblity_gone.setOnClickListener(this);
        check_set_ammount.setOnClickListener(this);
        check_meter.setOnClickListener(this);
        ready_now = findViewById(R.id.ready_now);
        driver_search_list = findViewById(R.id.driver_search_list);
        current_addresss = findViewById(R.id.current_addresss);
        ready_now.setOnClickListener(this);
        current_addresss.setOnClickListener(this);
        schedule_later.setOnClickListener(this);

        SecureRandom ran  = new SecureRandom();
        byte bytes[] = new byte[20];
        ran.nextBytes(bytes);
         token = bytes.toString();
        Log.d("token",token);

        // Header text built from the session values, e.g. "Driver:" followed directly by the name,
        // with no space after the colon.
        druver_header_name.setText("Driver:"+user.get("name"));
        driver_header_id.setText("Driver ID: "+user.get("id"));

        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching needs text in the car field; with an empty field the tap does nothing
                // and shows no message.
                if (driver_contact.getText().length() > 0)
                {
                    if (merlinsBeard.isConnected())
                    {
                        // Same endpoint as Driver_Car_List, with the typed text added under
                        // "search" to narrow the rows returned.
                        Map<String, String> par = new HashMap<>();
                        par.put("driver_id", user.get("id"));
                        par.put("search", driver_contact.getText().toString());
                        Driver_Search_list(par);
                    }

                    else
                    {
                        CustomToast.makeText(Driver_offload.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.WARNING, true).show();
                    }
                }
            }
        });
        // Undoes a search: swaps the icons back, clears the car field and reloads the unfiltered
        // car list for this driver.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel.setVisibility(View.GONE);
                search_icon.setVisibility(View.VISIBLE);
                driver_contact.setText("");
                if (merlinsBeard.isConnected())
                {
                    Map<String, String> par = new HashMap<>();
                    par.put("driver_id", user.get("id"));
                    Driver_Car_List(par);
                }

                else
                {
                    CustomToast.makeText(Driver_offload.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.WARNING, true).show();
                }

            }
        });

        select_vechile_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is read from the row's text and the id from array_vechile_type at the
                // same position; the two agree because Vechile_adapter shows that list in order.
                // Position 0 yields "Select Vehicle Type" and id "0".
                select_vechile_name =  ((TextView) view.findViewById(R.id.spinner_text)).getText().toString();
                vechileid = array_vechile_type.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        no_0f_passgenger.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the visible label, not the position, so the value sent is the text, e.g.
                // "4", or the placeholder while row 0 is selected.
                passgenger_no_total = ((TextView) view.findViewById(R.id.spinner_text)).getText().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pickup_loaction.setOnClickListener(this);
        destination_loaction.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Full-screen dialog for a fixed fare. Accept copies the entry into set_amount with a "$" in
     * front, so an entry of 25 becomes "$25", and that text is what submit() sends as amount.
     * Close only dismisses, so paymenttypeset can stay "setammount" with set_amount empty, which
     * submit() then rejects with "Please Enter Amount".
     */
    public void Set_Amount_Dialog()
    {
        LayoutInflater inflater  = getLayoutInflater();
        setTheme(R.style.CustomDialog);
        View viewlayout = inflater.inflate(R.layout.set_amount, null);
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setView(viewlayout);
        final Button accept = viewlayout.findViewById(R.id.accept);
        final ImageView close = viewlayout.findViewById(R.id.close);
        // This local shadows the class field of the same name, so only the dialog's own entry is
        // read.
        final AppCompatEditText total_ammount = viewlayout.findViewById(R.id.total_ammount);
        Ammount = total_ammount.getText().toString();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                alert.cancel();

            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry keeps the dialog open and shows an error toast; any non-empty
                // text is accepted as typed.
                if (total_ammount.getText().length() > 0)
                {
                    alert.cancel();
                    set_amount.setText("$"+total_ammount.getText().toString());
                    set_amount.setVisibility(View.VISIBLE);
                }else
                {
                    CustomToast.makeText(Driver_offload.this,"Please Enter Amount",Toast.LENGTH_SHORT,CustomToast.ERROR,true).show();
                }

            }
        });
        alert.show();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {

                // Consuming the back key's release keeps the dialog open on back, leaving Accept
                // and Close as the ways out.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        return true;
                    }
                }
                return false;
            }
        });
        // Stretches the shown dialog's window to fill the screen in both directions.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alert.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        alert.getWindow().setAttributes(lp);
    }

    /**
     * Each pair of boxes acts as a single choice: the tapped box is checked, its partner
     * unchecked, and the matching string field that submit() reads is overwritten, so tapping the
     * other box later replaces the earlier choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back:
                onBackPressed();
                break;

            // Cash and online set Payment_Method, which submit() requires to be non-empty and
            // sends as paymentType.
            case R.id.check_cash:
                Payment_Method ="Pay the Driver Directly";
                check_cash.setChecked(true);
                check_online.setChecked(false);
                break;

            case R.id.check_online:
                Payment_Method ="Account";
                check_online.setChecked(true);
                check_cash.setChecked(false);
                break;

            // Automatic assignment shows the vehicle type section, hides the manual car field and
            // its list, and loads the vehicle types with an empty parameter map.
            case R.id.check_assign_automatic:
                Assgin_status = "1";
                check_assign_automatic.setChecked(true);
                check_manual.setChecked(false);
                viechile_type_visiblity_gone.setVisibility(View.VISIBLE);
                driver_name_visibility_gone.setVisibility(View.GONE);
                driver_search_list.setVisibility(View.GONE);
                if (merlinsBeard.isConnected())
                {
                    Vechile_list(new HashMap<String, String>());
                }else
                {
                    CustomToast.makeText(Driver_offload.this,"Please Connect to Internet",Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();
                }

                break;

            // Manual assignment shows the car field and hides the vehicle type section; the car
            // list is then loaded for this driver so a row can be tapped.
            case R.id.check_manual:
                Assgin_status = "2";
                check_manual.setChecked(true);
                check_assign_automatic.setChecked(false);
                driver_name_visibility_gone.setVisibility(View.VISIBLE);
                viechile_type_visiblity_gone.setVisibility(View.GONE);

                // Posted so the scroll runs after the newly shown driver section has been laid
                // out, letting fullScroll reach its bottom.
                scroll_view.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(View.FOCUS_DOWN);
                    }
                });
                if (merlinsBeard.isConnected())
                {
                    Map<String, String> par = new HashMap<>();
                    par.put("driver_id", user.get("id"));
                    Driver_Car_List(par);
                }else
                {
                    CustomToast.makeText(Driver_offload.this,"Please Connect to Internet",Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();
                }
                break;

            // Both location taps open the same Pickup_Location screen with the same request code;
            // its result fills both addresses at once in onActivityResult.
            case R.id.pickup_loaction:
                startActivityForResult(new Intent(Driver_offload.this,Pickup_Location.class), PLACE_AUTOCOMPLETE_REQUEST_CODE_SOURCE);
                break;

            case R.id.destination_loaction:
                startActivityForResult(new Intent(Driver_offload.this,Pickup_Location.class), PLACE_AUTOCOMPLETE_REQUEST_CODE_SOURCE);
                break;

            // Ready now hides the date and time row; any date or time already chosen stays in the
            // text views and is still sent.
            case R.id.ready_now:
                ready_now_late = "now";
                ready_now.setChecked(true);
                schedule_later.setChecked(false);
                date_time_visibility_gone.setVisibility(View.GONE);
                break;

            case R.id.submit:
                submit();
                break;

            // Scheduling later shows the date and time row, and submit() then requires both fields
            // to hold text.
            case R.id.schedule_later:
                ready_now_late = "booklater";
                ready_now.setChecked(false);
                schedule_later.setChecked(true);
                date_time_visibility_gone.setVisibility(View.VISIBLE);
                break;

            case R.id.date:
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months count from 0, so 1 is added: monthOfYear 0 is
                                // shown as 1. The text is day/month/year with no zero padding and
                                // is sent unchanged as booking_date.
                                date.setText(dayOfMonth + "/"
                                        + (monthOfYear + 1) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                // Days before today cannot be picked; the time picker sets no matching limit.
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
                break;

            case R.id.time:
                final Calendar c2 = Calendar.getInstance();
                // hour and minute are overwritten with the current time each time the picker
                // opens, so it starts at now; the last argument, true, makes it a 24-hour picker.
                hour = c2.get(Calendar.HOUR_OF_DAY);
                minute = c2.get(Calendar.MINUTE);
                TimePickerDialog tpd = new TimePickerDialog(Driver_offload.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // The picked values are stored in the fields before formatting, replacing
                        // the current-time defaults.
                        Driver_offload.this.hour = hour;
                        Driver_offload.this.minute = minute;
                        updateTime(hour,minute);
                    }
                },hour, minute,true);
                tpd.show();
                break;

            case R.id.check_meter:
                paymenttypeset = "taximeter";
                check_meter.setChecked(true);
                check_set_ammount.setChecked(false);
                // Choosing the meter hides and clears set_amount, so submit() sends no amount.
                Ammount = "100";
                set_amount.setText("");
                set_amount.setVisibility(View.GONE);
                break;

            case R.id.check_set_ammount:
                // Choosing a set fare opens the amount dialog; the amount itself is stored only
                // when that dialog's Accept succeeds.
                paymenttypeset = "setammount";
                check_set_ammount.setChecked(true);
                check_meter.setChecked(false);
                Set_Amount_Dialog();
                break;

        }
    }
    /**
     * Time holders written when the picker opens and again when a time is picked.
     */
    int hour,minute;
    /**
     * Turns a 24-hour time into 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1 PM,
     * and minutes below 10 get a leading zero, so 13 and 5 give "1:05 PM". The hour is not padded,
     * e.g. "9:30 AM". The result is sent as booking_time.
     */
    private void updateTime(int hours, int mins) {

        String timeSet = "";
        String minutes = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12){
            timeSet = "PM";
        }else{
            timeSet = "AM";
        }


        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime =  hours + ":" + minutes+" "+timeSet ;
        time.setText(aTime);
    }

    /**
     * Current date read when the date picker opens, used as its starting selection.
     */
    private int mDay;
    private int mMonth;
    private int mYear;
    DatePickerDialog datePickerDialog;

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle forwarded to it; onResume is passed on after
        // super.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the activity itself.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The driver search ends with the screen: no more polls, and no timeout alert on a
        // destroyed window.
        finddriver = "1";
        if (searchTimer != null) searchTimer.cancel();
        // dialog exists here because initView builds it during onCreate.
        dialog.dismiss();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * Validates in a fixed order and stops at the first problem with a warning dialog: customer
     * name, pickup, destination, passenger count, timing, then date and time for a later booking,
     * payment type, an amount for a set fare, payment method, assign method, and finally vehicle
     * type or car by assign method. Only after all of these pass is the request built and sent.
     */
    private void submit() {
        if (TextUtils.isEmpty(customer_name.getText().toString().trim())) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Enter Customer Name");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        String numbr = customer_contact.getText().toString().trim();

        if (TextUtils.isEmpty(pickup_loaction.getText().toString().trim())) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Enter Pickup");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        if (TextUtils.isEmpty(destination_loaction.getText().toString().trim())) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Enter Destination");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        // Catches the placeholder row at index 0 of No_of_Pessagners.
        if (no_0f_passgenger.getSelectedItem().toString().trim().equals("No of Passengers")) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Select no of Passangers ");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        if (ready_now_late.isEmpty()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Check Ready Now / Schedule for Later");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }
        // Only a later booking needs a date and time; for "now" these fields are sent as they
        // stand.
        if (ready_now_late.equals("booklater")) {
            if (TextUtils.isEmpty(date.getText().toString())) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("Rapid Ride");
                sweetAlertDialog.setContentText("Please Enter Date");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
                return;
            }

            if (TextUtils.isEmpty(time.getText().toString())) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("Rapid Ride");
                sweetAlertDialog.setContentText("Please Enter Time");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
                return;
            }
        }
        if (paymenttypeset.isEmpty()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Select Payment Type");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }
        // A set fare also needs the amount dialog to have filled set_amount.
        if (paymenttypeset.equals("setammount") && TextUtils.isEmpty(set_amount.getText().toString())) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Enter Amount");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        if (Payment_Method.isEmpty()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Select Payment Method");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        String notes = add_notes.getText().toString().trim();
        if (Assgin_status.isEmpty()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Select Assign Method");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        // Rejects the placeholder row that Vechile_list puts at index 0 of the vehicle list.
        if (Assgin_status.equals("1") && select_vechile_name.equals("Select Vehicle Type")) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Select Vehicle Type");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        // Reads only the car field's text; cab_id and driver_id come from tapping a row in the car
        // list.
        if (Assgin_status.equals("2") && TextUtils.isEmpty(driver_contact.getText().toString().trim())) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Rapid Ride");
            sweetAlertDialog.setContentText("Please Enter Taxi No");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();
                }
            }).show();
            return;
        }

        // The button is relabelled once validation passes; the timeout alert's two buttons set it
        // back to "Submit".
        submit.setText("Submitted");
        submit.setBackgroundResource(R.drawable.call_button_bg);
        if (merlinsBeard.isConnected())
        {
            // Every value goes as a string: the amount is the set_amount text, e.g. "$25" for a
            // set fare or "" for the meter, and pincode is null when no postal code was found.
            Map<String, String> par = new HashMap<>();
            par.put("driverId", driver_id);
            par.put("CustomerName", customer_name.getText().toString());
            par.put("CustomerContact", customer_contact.getText().toString());
            par.put("cab_id", cab_id);
            par.put("pickup_lat", picup_lat);
            par.put("pickup_long", picup_lng);
            par.put("drop_lat", dest_lat);
            par.put("drop_long", dest_lng);
            par.put("cabType", vechileid);
            par.put("booking_type", ready_now_late);
            par.put("drop_address", destination_loaction.getText().toString());
            par.put("pick_address", pickup_loaction.getText().toString());
            par.put("passagners", passgenger_no_total);
            par.put("vtype", user.get("id"));
            par.put("paymentType", Payment_Method);
            par.put("amount", set_amount.getText().toString());
            par.put("paymentmode", paymenttypeset);
            par.put("assign", Assgin_status);
            par.put("bookingBy", user.get("id"));
            par.put("isdevice", "offload");
            par.put("message", add_notes.getText().toString());
            par.put("booking_date", date.getText().toString());
            par.put("booking_time", time.getText().toString());
            par.put("pincode", Zipcode);
            DriverOffload_Submit(par);

        } else {
            CustomToast.makeText(Driver_offload.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }
    }

    /**
     * Filtered car lookup behind the search icon, using an inline loader instead of a dialog. When
     * a response arrives, with or without a body, the search icon is swapped for cancel and the
     * list is hidden; a non-empty 200 then shows it again with the new rows. A failed call only
     * hides the loader.
     */
    private void Driver_Search_list(Map<String, String> par)
    {
        search_loader.setVisibility(View.VISIBLE);
        Call<Driver_Car_List_Model> call = Apis.getAPIService().Driver_Car_List_API(par);
        call.enqueue(new Callback<Driver_Car_List_Model>() {
            @Override
            public void onResponse(Call<Driver_Car_List_Model> call, Response<Driver_Car_List_Model> response) {
                search_loader.setVisibility(View.GONE);
                search_icon.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                driver_search_list.setVisibility(View.GONE);

                final Driver_Car_List_Model jsonResponse = response.body();

                if (jsonResponse != null) {

                    String status = jsonResponse.getStatusCode();
                    // A non-200 status shows the server's message; the list stays hidden.
                    if (status.equals("200")) {

                        // An empty data list leaves the list hidden, so no earlier result can be picked.
                        if (!jsonResponse.getData().isEmpty()) {
                            driver_search_list.setVisibility(View.VISIBLE);
                            array_driver_car_list = new ArrayList<>();
                            array_driver_car_list.addAll(jsonResponse.getData());
                            driver_list_adapter = new Driver_List_adapter();
                            driver_search_list.setAdapter(driver_list_adapter);
                        }

                    }else
                    {
                        CustomToast.makeText(Driver_offload.this,jsonResponse.getMessage(),Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<Driver_Car_List_Model> call, Throwable t) {
                search_loader.setVisibility(View.GONE);
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


    /**
     * Unfiltered car list for this driver, loaded when manual assignment is chosen and after a
     * search is cancelled. A local dialog_login dialog blocks the screen during the call and is
     * dismissed in both callbacks.
     */
    private void Driver_Car_List(Map<String, String> par)
    {
        final Dialog  dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Call<Driver_Car_List_Model> call = Apis.getAPIService().Driver_Car_List_API(par);
        call.enqueue(new Callback<Driver_Car_List_Model>() {
            @Override
            public void onResponse(Call<Driver_Car_List_Model> call, Response<Driver_Car_List_Model> response) {
                dialog.dismiss();
                final Driver_Car_List_Model jsonResponse = response.body();

                if (jsonResponse != null) {

                    String status = jsonResponse.getStatusCode();
                    if (status.equals("200")) {

                        // An empty list leaves the view as it was; a non-empty one replaces the
                        // rows and shows the list.
                        if (!jsonResponse.getData().isEmpty()) {
                            driver_search_list.setVisibility(View.VISIBLE);
                            array_driver_car_list = new ArrayList<>();
                            array_driver_car_list.addAll(jsonResponse.getData());
                            driver_list_adapter = new Driver_List_adapter();
                            driver_search_list.setAdapter(driver_list_adapter);
                        }

                    }else
                    {
                        CustomToast.makeText(Driver_offload.this,jsonResponse.getMessage(),Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<Driver_Car_List_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the location request is handled; a cancelled pick leaves earlier
        // addresses and coordinates in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE_SOURCE) {
                String destination = "destination";
                // Both branches copy the same six extras, so pickup and drop are both replaced
                // whatever the "destination" extra holds.
                if (destination.equals(data.getStringExtra(destination))) {
                    destination_loaction.setText(data.getStringExtra("drop_location"));
                    pickup_loaction.setText(data.getStringExtra("pick_location"));
                    picup_lat = data.getStringExtra("pic_lat");
                    picup_lng = data.getStringExtra("pic_lng");
                    dest_lat = data.getStringExtra("drop_lat");
                    dest_lng = data.getStringExtra("drop_lng");
                    Log.d("iiiresult111", picup_lat + "__" + picup_lng + "__" + dest_lat + "__" + dest_lng + "__");
                    // The pickup coordinates must arrive as numeric text, because
                    // Double.parseDouble throws on null or non-numeric input. The return value is
                    // ignored; getZipcode's write to Zipcode is what submit() later sends.
                    getZipcode(Double.parseDouble(picup_lat),Double.parseDouble(picup_lng));


                } else {
                    destination_loaction.setText(data.getStringExtra("drop_location"));
                    pickup_loaction.setText(data.getStringExtra("pick_location"));
                    picup_lat = data.getStringExtra("pic_lat");
                    picup_lng = data.getStringExtra("pic_lng");
                    dest_lat = data.getStringExtra("drop_lat");
                    dest_lng = data.getStringExtra("drop_lng");
                    Log.d("iiiresult111", picup_lat + "__" + picup_lng + "__" + dest_lat + "__" + dest_lng + "__");
                    getZipcode(Double.parseDouble(picup_lat),Double.parseDouble(picup_lng));
                }
            }
        }
    }
    /**
     * Asks the Geocoder for up to 5 addresses and keeps the postal code of the first one that has
     * one in Zipcode, which is sent as "pincode". If none has a postal code, Zipcode keeps its
     * previous value, which is null on first use. If the lookup throws IOException, the method
     * returns null and Zipcode is cleared, so no earlier pickup's code is sent.
     */
    public String getZipcode(double latitude,double longitude) {
        // Create a Geocoder object with the desired locale
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        List<Address> addresses = null;
        try {
            // Get a list of addresses that match the latitude and longitude
            addresses = geocoder.getFromLocation(latitude, longitude, 5);
        } catch (IOException e) {
            e.printStackTrace();
            Zipcode = null;
        }

        // Check if any addresses were found
        if (addresses != null && addresses.size() > 0) {

            // Iterate through the list of addresses to find a postal code
            for (int i = 0; i < addresses.size(); i++) {
                // Keeps the first result that has a postal code: if results 1 and 2 have none and
                // result 3 has one, result 3's code is kept and the loop stops. The address field
                // ends up holding the last result examined.
                address = addresses.get(i);
                if (address.getPostalCode() != null) {
                    Zipcode = address.getPostalCode();

                    Log.d("ContentValues", "Postal code: " + address.getPostalCode());
                    break;
                }
            }
            return Zipcode;

        } else {
            return null;
        }
    }



    /**
     * Shows array_driver_car_list by position, one car number per row. It reads the activity's
     * list field directly, and each refresh builds a new adapter rather than notifying this one.
     */
    public class Driver_List_adapter extends RecyclerView.Adapter<Driver_List_adapter.MyViewHolder> {

        Driver_List_adapter() {
        }

        @Override
        public Driver_List_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.driver_list_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final Driver_offload.Driver_List_adapter.MyViewHolder holder, final int position) {

            holder.driver_name_offload.setText(array_driver_car_list.get(position).getCar_number());
            holder.driver_name_offload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row fills the car field and sets the cab_id and driver_id that
                    // submit() sends, then hides the list and shows cancel so the choice can be
                    // undone.
                    driver_contact.setText(array_driver_car_list.get(position).getCar_number());
                    cab_id = array_driver_car_list.get(position).getCar_id();
                    driver_id = array_driver_car_list.get(position).getDriverId();
                    driver_search_list.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The list is filled before this adapter is attached in both callers, so it is
            // non-null here.
            return array_driver_car_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView driver_name_offload;

            MyViewHolder(View view) {
                super(view);
                driver_name_offload = view.findViewById(R.id.driver_name_offload);

            }
        }
    }


    /**
     * Spinner adapter over No_of_Pessagners that draws both the closed spinner and its drop-down
     * rows with the same layout, so the passenger listener can read spinner_text from either.
     */
    public class passenger_adapter extends ArrayAdapter<String> {

        public passenger_adapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Inflates a new row on each call and labels it from the array at the same position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_driver_offland_adapter, parent, false);
            TextView main_text = mySpinner.findViewById(R.id.spinner_text);
            main_text.setText(No_of_Pessagners[position]);
            return mySpinner;
        }
    }

    /**
     * BaseAdapter for the vehicle spinner over array_vechile_type, showing each entry's type in
     * spinner_text; the item id is the position.
     */
    public class Vechile_adapter extends BaseAdapter {
        Context context;
        List<Vechile_Type_Model.Data> list;

        public Vechile_adapter(Context context, List<Vechile_Type_Model.Data> list) {
            this.list = list;
            this.context = context;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses a recycled row when one is passed in and only rewrites its text.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.spinner_driver_offland_adapter, parent, false);
            TextView tv = convertView.findViewById(R.id.spinner_text);

            tv.setText(list.get(position).getType());
            return convertView;
        }


    }


    /**
     * Fetches vehicle types through a local blocking dialog. A non-empty 200 reply rebuilds
     * array_vechile_type with a placeholder in front and attaches a new adapter; an empty list or
     * a failed call leaves the spinner as it was.
     */
    private void Vechile_list(Map<String, String> par)
    {
        final Dialog  dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Call<Vechile_Type_Model> call = Apis.getAPIService().vechile_type(par);
        call.enqueue(new Callback<Vechile_Type_Model>() {
            @Override
            public void onResponse(Call<Vechile_Type_Model> call, Response<Vechile_Type_Model> response) {
                dialog.dismiss();
                final Vechile_Type_Model jsonResponse = response.body();

                if (jsonResponse != null) {

                    String status = jsonResponse.getStatusCode();
                    if (status.equals("200")) {

                        if (!jsonResponse.getData().isEmpty()) {

                            array_vechile_type = new ArrayList<>();
                            // The server rows are added first and the placeholder is then inserted
                            // at index 0, so [car, van] becomes [Select Vehicle Type, car, van],
                            // and its id "0" is what vechileid holds while it is selected.
                            Vechile_Type_Model.Data dats = new Vechile_Type_Model.Data();
                            dats.setId("0");
                            dats.setType("Select Vehicle Type");
                            array_vechile_type.addAll(jsonResponse.getData());
                            array_vechile_type.add(0,dats);
                            Vechile_adapter vechile_adapter = new Vechile_adapter(Driver_offload.this,array_vechile_type);
                            select_vechile_type.setAdapter(vechile_adapter);
                        }

                    }else
                    {
                        CustomToast.makeText(Driver_offload.this,jsonResponse.getMessage(),Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<Vechile_Type_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Posts the booking and takes one of three paths from the reply: a scheduled booking shows a
     * confirmation and closes the screen, an immediate booking starts the timed driver search, and
     * any other status closes the search dialog and shows the server's message.
     */
    private void DriverOffload_Submit(Map<String, String> par)
    {

        // This is the field dialog built in initView (offload_search, not cancelable), not a
        // per-call one. It stays up across the whole driver search and is dismissed on failure
        // (an HTTP error status included), on a non-200 reply, on a scheduled booking, when a
        // driver is found, or from the timeout alert.
        dialog.show();
        Call<Driver_Offload_Model> call = Apis.getAPIService().Driver_offload_submit(par);
        call.enqueue(new Callback<Driver_Offload_Model>() {
            @Override
            public void onResponse(Call<Driver_Offload_Model> call, Response<Driver_Offload_Model> response) {
                final Driver_Offload_Model jsonResponse = response.body();

                if (jsonResponse != null) {

                    String status = jsonResponse.getStatusCode();
                    if (status.equals("200")) {
                        // The path is chosen by the type in the reply's data, not by the local
                        // ready_now_late field.
                        if(jsonResponse.getData().getType().equals("booklater"))
                        {
                            dialog.dismiss();
                            final AlertDialog show_alert;
                            LayoutInflater in = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            setTheme(R.style.CustomDialog);
                            AlertDialog.Builder alert = new AlertDialog.Builder(Driver_offload.this);
                            show_alert = alert.create();
                            show_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            show_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View viewlayout = in.inflate(R.layout.alert_dialogs_desgin, null);
                            show_alert.setView(viewlayout);


                            // Consumes the back key's release so back does not close the
                            // confirmation.
                            show_alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                                     KeyEvent event) {

                                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });

                            // Runs left_animation on the dialog's content view before it is shown.
                            ViewGroup decorView = (ViewGroup) show_alert.getWindow().getDecorView();
                            View child = decorView.getChildAt(0);
                            Animation animation = AnimationUtils.loadAnimation(Driver_offload.this, R.anim.left_animation);
                            child.startAnimation(animation);

                            show_alert.show();
                            // Not cancelable and back is consumed, so the alert closes only
                            // through its button or the timer.
                            show_alert.setCancelable(false);
                            final AppCompatTextView content_text = show_alert.findViewById(R.id.content_text);
                            final Button close = show_alert.findViewById(R.id.close);
                            final ImageView icon_image = show_alert.findViewById(R.id.icon_image);
                            icon_image.setImageDrawable(getResources().getDrawable(R.drawable.green_tick));
                            final Button next_btn = show_alert.findViewById(R.id.ok);

                            // The layout has two buttons; here close is hidden and ok is
                            // relabelled Close, which dismisses the alert and finishes the screen.
                            close.setVisibility(View.GONE);
                            next_btn.setText("Close");

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    show_alert.dismiss();
                                }
                            });
                            next_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    show_alert.dismiss();
                                    finish();
                                }
                            });
                            content_text.setText(Html.fromHtml("Thank You.  <br>Your driver offload trip request has successfully scheduled. You will be notified once the request has accepted by an available driver."));

                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(show_alert.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            show_alert.getWindow().setAttributes(lp);

                            // Closes the alert and finishes the screen after 5000 ms; the
                            // one-second ticks do nothing.
                            countDownTimer = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    show_alert.dismiss();
                                    finish();
                                }
                            }.start();

                        }else {

                            if (merlinsBeard.isConnected()) {
                                // Kept in a field because retries in Search_Driver read booking_id
                                // from it; they send the cab_id of the search they follow.
                                booking_id = jsonResponse.getData().getBooking_id();
                                // 180000 ms, i.e. three minutes, for the search, logging the whole
                                // seconds left on each one-second tick.
                                searchTimer = new CountDownTimer(180000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        Log.d("asdfasdf", millisUntilFinished / 1000 + "");
                                    }

                                    public void onFinish() {
                                        // Set first so that a poll reply arriving after expiry
                                        // sends no further request.
                                        finddriver = "1";
                                        final AlertDialog show_alert;
                                        LayoutInflater in = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        setTheme(R.style.CustomDialog);
                                        AlertDialog.Builder alert = new AlertDialog.Builder(Driver_offload.this);
                                        show_alert = alert.create();
                                        show_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        show_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        View viewlayout = in.inflate(R.layout.alert_dialogs_desgin, null);
                                        show_alert.setView(viewlayout);


                                        show_alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                                                 KeyEvent event) {

                                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                                                        return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });

                                        ViewGroup decorView = (ViewGroup) show_alert.getWindow().getDecorView();
                                        View child = decorView.getChildAt(0);
                                        Animation animation = AnimationUtils.loadAnimation(Driver_offload.this, R.anim.left_animation);
                                        child.startAnimation(animation);

                                        show_alert.show();
                                        show_alert.setCancelable(false);
                                        final AppCompatTextView content_text = show_alert.findViewById(R.id.content_text);
                                        // The same two-button layout is reused: close becomes
                                        // Re-book and ok becomes Close.
                                        final Button reboob = show_alert.findViewById(R.id.close);
                                        final ImageView icon_image = show_alert.findViewById(R.id.icon_image);
                                        icon_image.setImageDrawable(getResources().getDrawable(R.drawable.apologies_icon));
                                        final Button close = show_alert.findViewById(R.id.ok);
                                        reboob.setText("Re-book");
                                        close.setText("Close");

                                        // Re-book stops the timer, closes both dialogs and
                                        // restores the submit button, leaving the filled form
                                        // ready for another submit().
                                        reboob.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                searchTimer.cancel();
                                                show_alert.dismiss();
                                                dialog.dismiss();
                                                submit.setText("Submit");
                                                submit.setBackgroundResource(R.drawable.confirm_btn_shape);

                                            }
                                        });
                                        // Close does the same clean-up as Re-book and then
                                        // finishes the screen.
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                searchTimer.cancel();
                                                show_alert.dismiss();
                                                dialog.dismiss();
                                                submit.setText("Submit");
                                                submit.setBackgroundResource(R.drawable.confirm_btn_shape);
                                                finish();
                                            }
                                        });

                                        content_text.setText(Html.fromHtml("We are very sorry. No driver is currently available in the area.<br>Press Re-book to start again or press Close to finish."));

                                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                        lp.copyFrom(show_alert.getWindow().getAttributes());
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                                        show_alert.getWindow().setAttributes(lp);

                                    }
                                }.start();

                                // The first poll takes booking_id and cab_id from the reply; the
                                // retries keep this cab_id by reading it back from par.
                                Map<String, String> searchPar = new HashMap<>();
                                searchPar.put("booking_id", jsonResponse.getData().getBooking_id());
                                searchPar.put("user_latitude", picup_lat);
                                searchPar.put("user_longlatitude", picup_lng);
                                searchPar.put("cab_id", jsonResponse.getData().getCab_id());
                                searchPar.put("pick", pickup_loaction.getText().toString());
                                searchPar.put("drop", destination_loaction.getText().toString());
                                Search_Driver(searchPar);


                            } else {
                                // Offline after a successful post: the search dialog is closed and
                                // no search is started.
                                dialog.dismiss();
                                CustomToast.makeText(Driver_offload.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                            }
                        }
                    } else {
                        // A non-200 status closes the search dialog and shows the server's message
                        // in an error dialog.
                        dialog.dismiss();
                        SweetAlertDialog pDialog = new SweetAlertDialog(Driver_offload.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setContentText(jsonResponse.getMessage());
                        pDialog.setConfirmText("ok");
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
                    }

                } else {
                    // An HTTP error status has no body; it is handled as a failed call.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<Driver_Offload_Model> call, Throwable t) {
                // Also reached for a reply without a body; the search dialog closes and the error
                // is logged, with nothing else reset.
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * "0" while the driver search may keep polling; the 3-minute timer, or the screen's destroy,
     * sets it to "1" so the 201/202 branches stop calling Search_Driver again.
     */
    String finddriver = "0";
    /**
     * Polls for a driver. It calls itself again on status 201 or 202 while finddriver is "0". It
     * stops on 200, which is a driver found, or once the timeout or destroy has set finddriver.
     * There is no delay between calls, so each retry is sent as soon as the previous reply arrives.
     */
    private void Search_Driver(Map<String, String> par)
    {
        Call<Search_Driver_Model> call = Apis.getAPIService().Search_driver(par);
        call.enqueue(new Callback<Search_Driver_Model>() {
            @Override
            public void onResponse(Call<Search_Driver_Model> call, Response<Search_Driver_Model> response) {
                final Search_Driver_Model jsonResponse = response.body();

                // A reply without a body does nothing, so no further poll is sent and the search
                // dialog stays up until the timeout alert; a body whose status is not 200, 201 or
                // 202 ends the same way.
                if (jsonResponse != null) {

                    String status = jsonResponse.getStatusCode();
                    // A driver was found: the search dialog and the timer are stopped before the
                    // full-screen booking summary is built.
                    if (status.equals("200"))
                    {

                        dialog.dismiss();
                        // searchTimer is started before the first Search_Driver call, so it is set
                        // whenever a reply reaches this point.
                        searchTimer.cancel();

                        LayoutInflater in = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        setTheme(R.style.CustomDialog);
                        AlertDialog.Builder alert = new AlertDialog.Builder(Driver_offload.this);
                        final AlertDialog show_alert = alert.create();
                        show_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        show_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View viewlayout = in.inflate(R.layout.succesful_alert_booked_dialog, null);
                        show_alert.setView(viewlayout);


                        final Button accept = viewlayout.findViewById(R.id.accept);
                        final AppCompatTextView taxi_category = viewlayout.findViewById(R.id.taxi_category);
                        final AppCompatTextView trip_type = viewlayout.findViewById(R.id.trip_type);
                        final AppCompatTextView trip_booking_id = viewlayout.findViewById(R.id.trip_booking_id1);
                        final AppCompatTextView date_time = viewlayout.findViewById(R.id.date_time);
                        final AppCompatTextView passenger_name = viewlayout.findViewById(R.id.passenger_name);
                        final AppCompatTextView passenger_contact = viewlayout.findViewById(R.id.passenger_contact);
                        final AppCompatTextView no_of_passanger = viewlayout.findViewById(R.id.no_of_passanger);
                        final AppCompatTextView pickup_address = viewlayout.findViewById(R.id.pickup_address);
                        final AppCompatTextView pickup_date_time = viewlayout.findViewById(R.id.pickup_date_time);
                        final AppCompatTextView drop_date_time = viewlayout.findViewById(R.id.drop_date_time);
                        final AppCompatTextView job_type = viewlayout.findViewById(R.id.job_type);
                        final AppCompatTextView drop_address = viewlayout.findViewById(R.id.drop_address);
                        final AppCompatTextView notes = viewlayout.findViewById(R.id.notes);
                        final AppCompatTextView statusText = viewlayout.findViewById(R.id.status);
                        final AppCompatTextView driverName = viewlayout.findViewById(R.id.driverName);
                        final AppCompatTextView driverMobile = viewlayout.findViewById(R.id.drivermobile_number);
                        final AppCompatTextView driverId = viewlayout.findViewById(R.id.driver_id);
                        final AppCompatTextView carNumber = viewlayout.findViewById(R.id.car_number);
                        final AppCompatTextView cabType = viewlayout.findViewById(R.id.cab_type);
                        final AppCompatTextView fareAmmount = viewlayout.findViewById(R.id.fare_ammount);
                        final AppCompatTextView paymentType = viewlayout.findViewById(R.id.payment_type);
                        final AppCompatTextView paymentMethod = viewlayout.findViewById(R.id.payment_method);


                        // The summary is filled from getBookingData. The job type is fixed to
                        // "Now" because only immediate bookings reach the search.
                        taxi_category.setText(jsonResponse.getBookingData().getCategory());
                        job_type.setText("Now");
                        // The "Offload" trip type is shown as "Driver Offload"; other trip types
                        // are shown as received.
                        if(jsonResponse.getBookingData().getTripType().equals("Offload"))
                        {
                            trip_type.setText("Driver "+jsonResponse.getBookingData().getTripType());
                        }else
                        {
                            trip_type.setText(jsonResponse.getBookingData().getTripType());
                        }
                        trip_booking_id.setText(jsonResponse.getBookingData().getTripId());
                        date_time.setText(jsonResponse.getBookingData().getDateTime());
                        passenger_name.setText(jsonResponse.getBookingData().getPassganer());
                        passenger_contact.setText(jsonResponse.getBookingData().getContact());
                        drop_address.setText(jsonResponse.getBookingData().getDropoff());
                        pickup_address.setText(jsonResponse.getBookingData().getPickupLocation());
                        // Empty pickup time, drop time or note values are shown as "N/A".
                        if (jsonResponse.getBookingData().getPickupTime().equals(""))
                        {
                            pickup_date_time.setText("N/A");
                        }else
                        {
                            pickup_date_time.setText(jsonResponse.getBookingData().getPickupTime());
                        }
                        if (jsonResponse.getBookingData().getDropTime().equals("")){
                            drop_date_time.setText("N/A");
                        }else
                        {
                            drop_date_time.setText(jsonResponse.getBookingData().getDropTime());
                        }
                        if (jsonResponse.getBookingData().getNote().equals("")){
                            notes.setText("N/A");
                        }else
                        {
                            notes.setText((jsonResponse.getBookingData().getNote()));
                        }

                        no_of_passanger.setText(jsonResponse.getBookingData().getNoofpass());
                        statusText.setText(jsonResponse.getBookingData().getStatusCode());
                        driverName.setText(jsonResponse.getBookingData().getDriverName());
                        driverMobile.setText(jsonResponse.getBookingData().getDriverMobile());
                        driverId.setText(jsonResponse.getBookingData().getDriverId());
                        carNumber.setText(jsonResponse.getBookingData().getDrivercar_no());
                        cabType.setText(jsonResponse.getBookingData().getDrivercar_type());
                        fareAmmount.setText(jsonResponse.getBookingData().getEta());
                        paymentType.setText(jsonResponse.getBookingData().getDriverAccount());
                        paymentMethod.setText(jsonResponse.getBookingData().getPayment_type());

                        // Accept opens the dashboard and finishes this screen.
                        accept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                startActivity(new Intent(Driver_offload.this, Dasboard.class));
                                finish();
                            }
                        });

                        // Consumes the back key's release so back does not close the summary.
                        show_alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                                 KeyEvent event) {

                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });

                        ViewGroup decorView = (ViewGroup) show_alert.getWindow().getDecorView();
                        View child = decorView.getChildAt(0);
                        Animation animation = AnimationUtils.loadAnimation(Driver_offload.this, R.anim.left_animation);
                        child.startAnimation(animation);

                        show_alert.show();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(show_alert.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        show_alert.getWindow().setAttributes(lp);

                    }else if (status.equals("201"))
                    {
                        // 201 shows the server's message as a toast and then polls again at once,
                        // as long as the timer has not expired.
                        CustomToast.makeText(Driver_offload.this,jsonResponse.getMessage(),Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();

                        if (finddriver.equals("0"))
                        {
                            // Offline: a toast is shown and no further poll is sent; the timer
                            // still ends the search with its alert.
                            if (merlinsBeard.isConnected())
                            {
                                Map<String, String> searchPar = new HashMap<>();
                                searchPar.put("booking_id", booking_id);
                                searchPar.put("user_latitude", picup_lat);
                                searchPar.put("user_longlatitude", picup_lng);
                                // cab_id is carried forward from the request being answered, so
                                // the retries in one search all send the cab_id of the first poll.
                                searchPar.put("cab_id", par.get("cab_id"));
                                searchPar.put("pick", pickup_loaction.getText().toString());
                                searchPar.put("drop", destination_loaction.getText().toString());
                                Search_Driver(searchPar);

                            }else
                            {
                                CustomToast.makeText(Driver_offload.this,"Please Connect to Internet",Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();

                            }
                        }

                    }else if (status.equals("202")) {


                        // 202 polls again without a message, under the same timer and connectivity
                        // checks as 201.
                        if (finddriver.equals("0")) {
                            if (merlinsBeard.isConnected()) {
                                Map<String, String> searchPar = new HashMap<>();
                                searchPar.put("booking_id", booking_id);
                                searchPar.put("user_latitude", picup_lat);
                                searchPar.put("user_longlatitude", picup_lng);
                                searchPar.put("cab_id", par.get("cab_id"));
                                searchPar.put("pick", pickup_loaction.getText().toString());
                                searchPar.put("drop", destination_loaction.getText().toString());
                                Search_Driver(searchPar);
                            } else {
                                CustomToast.makeText(Driver_offload.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<Search_Driver_Model> call, Throwable t) {
                // A failed poll closes the search dialog and logs the error; no retry is sent.
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


}

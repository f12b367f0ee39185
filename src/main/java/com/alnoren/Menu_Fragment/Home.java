/*
 * Driver home board: it loads the driver's profile, shift figures and online status from the
 * details API, fills the labels, images and rating, and keeps them current with a request repeated
 * every 20 seconds. The online and offline radios send a status change only when the isblock and
 * isbooking flags from the last details reply are both "0". Otherwise they show a penalty, booking
 * or rating message, except that an online tap during a booking does nothing. A successful status
 * reply sets the radios from the returned message and, when connected, reloads the details, which
 * restarts polling. Each details reply stores today's accept and reject counts in a private
 * preferences file, and Graph_method draws them as a two-slice pie chart at view creation and on
 * resume. A location button asks for confirmation and then opens Google Maps at the last stored
 * coordinates, asking first for the overlay permission on Android 6.0 and later.
 */
package com.alnoren.Menu_Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoren.Api.Apis;
import com.alnoren.Circular_Image_custom.CircularImageView;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Driver_Detail_Model;
import com.alnoren.Model.Driver_Online_Status_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.Utilitys;
import com.intrusoft.scatter.ChartData;
import com.intrusoft.scatter.PieChart;
import com.novoda.merlin.MerlinsBeard;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener: initView registers this for every tappable view, and
 * onClick dispatches on the view id.
 */
public class Home extends Fragment implements View.OnClickListener {
    /**
     * Name of the private preferences file that Driver_Details and Poll_Driver_Details write
     * today's accept and reject counts into and Graph_method reads back; MyPREFERENCES holds the
     * same string.
     */
    public static final String SHARED_PREF1 = "Firbase_Token";
    public static final String MyPREFERENCES = "Firbase_Token";
    private static final int PLAY_SERVICES_REQUEST = 1000;
    /**
     * Request code passed when the overlay-permission settings screen is opened from the location
     * dialog.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /**
     * Coordinates used to build the geo URI. They keep the last values read from Utilitys, so a
     * tap with an empty stored latitude reuses the previous pair, or 0.0,0.0 if none was ever
     * read.
     */
    private double latitude_driver, longitude_driver;
    private LinearLayout driver_rel, user_tracking_rel;
    private Context context;
    private AppCompatTextView taxi_number;
    private CircularImageView driver_image;
    private AppCompatTextView driver_name, driver_id, shift_time_driver, taxi_categorey, total_accept_trip, total_reject_trip, current_shift_tap;
    private RatingBar ratingBar;
    private RadioButton online, offline;
    /**
     * Connectivity checker consulted before each API request is started; when disconnected, a
     * toast is shown instead of calling the API.
     */
    private MerlinsBeard merlinsBeard;
    public ImageView current_location_show;
    SharedPreferences sharedpreferences;
    /**
     * Session values; only the "id" entry is read here, and it is sent as driver_id in every
     * request.
     */
    HashMap<String, String> user;
    UserSessionManager session;
    /**
     * The two pie slices, rebuilt on each Graph_method call.
     */
    List<ChartData> chartData;

    AppCompatTextView user_call_mobile_number, user_name1, user_pickup_address1, user_drop_address1, user_date_time1, current_shift_rides, total_shift_time, total_rides, ride_status_uer_rel1;
    AppCompatTextView Navigate_drection, trip_start, driver_id1;
    Button driver_cancel_recall_job;
    /**
     * currentdate and currenttime are formatted once in initView and sent unchanged with every
     * status request until the view is created again.
     */
    String currenttime, currentdate, paniclat, paniclng;
    /**
     * Server flags copied as strings from each details reply. With isblock "0" a status request
     * can go out, "1" shows the cancellation-penalty message, and any other value shows the rating
     * message; an isbooking other than "0" keeps the driver online. Both start at "0".
     */
    String bookingid = "", image, isbooking = "0", isblock = "0";
    PieChart pieChart;
    CircularImageView user_image1;
    LinearLayout radio_online;
    RadioGroup toggle;
    ImageView taxi_image;
    private FloatingActionButton sos_alert;
    TextClock get_time;

    private boolean mBound = false;

    public Home() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context, session, connectivity checker and preferences must be set before initView,
        // because initView may start Driver_Details, which reads user and context.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        session = new UserSessionManager(getActivity());
        // Copies the stored session values once; a change to the session while the view lives is
        // not seen here.
        user = session.getUserDetails();
        merlinsBeard = new MerlinsBeard.Builder().build(context);
        // Opens the same file that Graph_method and the details replies access by name.
        sharedpreferences = context.getSharedPreferences(SHARED_PREF1, Context.MODE_PRIVATE);
        initView(view);
        return view;
    }

    /**
     * Binds every view, starts the details load when connected, draws the chart from stored counts
     * and registers the click handlers. The details reply arrives later on a callback, by which
     * time every view used there is bound.
     */
    public void initView(View view) {
        total_accept_trip = view.findViewById(R.id.total_accept_trip);
        total_reject_trip = view.findViewById(R.id.total_reject_trip);
        current_shift_tap = view.findViewById(R.id.current_shift_tap);
        pieChart = view.findViewById(R.id.pie_chart);
        radio_online = view.findViewById(R.id.radio_online);
        toggle = view.findViewById(R.id.toggle);
        trip_start = view.findViewById(R.id.trip_start);
        taxi_image = view.findViewById(R.id.taxi_image);

        sos_alert = view.findViewById(R.id.sos_alert);

        user_call_mobile_number = view.findViewById(R.id.user_call_mobile_number);
        user_name1 = view.findViewById(R.id.user_name);
        user_pickup_address1 = view.findViewById(R.id.user_pickup_address);
        user_drop_address1 = view.findViewById(R.id.user_drop_address);
        user_date_time1 = view.findViewById(R.id.user_date_time);
        ride_status_uer_rel1 = view.findViewById(R.id.ride_status_uer_rel);
        driver_cancel_recall_job = view.findViewById(R.id.driver_cancel_recall_job);
        Navigate_drection = view.findViewById(R.id.Navigate_drection);

        user_tracking_rel = view.findViewById(R.id.user_tracking_rel);

        total_shift_time = view.findViewById(R.id.total_shift_time);
        total_rides = view.findViewById(R.id.total_rides);
        current_shift_rides = view.findViewById(R.id.current_shift_rides);

        offline = view.findViewById(R.id.offline);
        online = view.findViewById(R.id.online);

        taxi_number = view.findViewById(R.id.taxi_number);
        current_location_show = view.findViewById(R.id.current_location_show);
        get_time = view.findViewById(R.id.get_time);

        driver_image = view.findViewById(R.id.driver_image);
        driver_name = view.findViewById(R.id.driver_name);
        ratingBar = view.findViewById(R.id.ratingBar);
        shift_time_driver = view.findViewById(R.id.shift_time_driver);
        taxi_categorey = view.findViewById(R.id.taxi_categorey);
        driver_id = view.findViewById(R.id.driver_id);
        driver_rel = view.findViewById(R.id.driver_rel);
        // Without a connection, the initial details load is skipped. isblock and isbooking then
        // keep "0" until a later successful response, so a radio tap meets the connection check.
        if (merlinsBeard.isConnected()) {
            // Only driver_id is sent; the reply fills the labels and starts the poll.
            Map<String, String> map = new HashMap<>();
            map.put("driver_id", user.get("id"));
            Driver_Details(map);
        } else {
            // The toast is the only feedback; the labels keep their layout defaults until a
            // details request succeeds.
            CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }
        // Draws the chart from counts stored by an earlier reply, because the request above has
        // not answered yet.
        Graph_method();
        // Formatted with whatever 12-hour pattern the TextClock holds, at view creation rather
        // than when a radio is tapped.
        currenttime = new SimpleDateFormat(get_time.getFormat12Hour() + "").format(new Date());
        // yyyy-MM-dd gives a zero-padded year-month-day string, the form sent as the date of each
        // status request.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = dateFormat.format(new Date());
        Log.d("date", currentdate);
        // Nine views send their clicks to onClick; those without a matching case there fall to
        // default and do nothing.
        current_location_show.setOnClickListener(this);
        online.setOnClickListener(this);
        offline.setOnClickListener(this);
        driver_cancel_recall_job.setOnClickListener(this);
        Navigate_drection.setOnClickListener(this);
        trip_start.setOnClickListener(this);
        sos_alert.setOnClickListener(this);
        current_shift_tap.setOnClickListener(this);
        current_shift_rides.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id, and each case ends with break, so one tap runs exactly one
        // branch.
        switch (view.getId()) {
            case R.id.sos_alert:
                // The SOS button only reports a missing connection; when connected the tap does
                // nothing here.
                if (!merlinsBeard.isConnected()) {
                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
                break;

            case R.id.current_location_show: {
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The theme is set on the context before the builder reads it, so the dialog is
                // created with the CustomDialog style.
                context.setTheme(R.style.CustomDialog);
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                // A transparent background and no title let the inflated alert_dialogs_desgin
                // layout supply the whole look; requestWindowFeature has to run before show adds
                // the content.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setView(li.inflate(R.layout.alert_dialogs_desgin, null));

                // Swallow the back key so the dialog can only be closed with its buttons
                alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            return true;
                        }
                        return false;
                    }
                });

                // Fetching the decor view installs it, so child 0 exists and can start the
                // slide-in animation before show.
                ViewGroup viewGroup = (ViewGroup) alertDialog.getWindow().getDecorView();
                View content = viewGroup.getChildAt(0);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                content.startAnimation(animation);
                // show has to come before the findViewById calls below, because an AlertDialog's
                // content views exist only once it is shown.
                alertDialog.show();
                // Together with the key listener, this stops taps outside the dialog from closing
                // it.
                alertDialog.setCancelable(false);


                // The shared layout is reused as a Yes/No question by relabelling its two buttons
                // and swapping in the question icon.
                final AppCompatTextView contenttext = alertDialog.findViewById(R.id.content_text);
                Button close = alertDialog.findViewById(R.id.close);
                ImageView imageView = alertDialog.findViewById(R.id.icon_image);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.question));
                Button ok = alertDialog.findViewById(R.id.ok);
                close.setText("No");
                ok.setText("Yes");


                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        alertDialog.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The location Dasboard stored from the last fix; 0.0 until there is one.
                        if (!Utilitys.getlat(context).isEmpty()) {
                            // getlng is read only when getlat is non-empty; with an empty latitude
                            // both fields keep their earlier values.
                            latitude_driver = Double.parseDouble(Utilitys.getlat(context));
                            longitude_driver = Double.parseDouble(Utilitys.getlng(context));
                        }

                        // From Android 6.0 (M) the map opens only once drawing over other apps is
                        // allowed; older releases skip the check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (Settings.canDrawOverlays(getActivity())) {
                                alertDialog.dismiss();
                                // Built from Double.toString of each field; with 12.5 and 77.25
                                // the URI is geo:12.5,77.25.
                                Uri gmmIntentUri = Uri.parse("geo:" + latitude_driver + "," + longitude_driver);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // Restricting the intent to the Google Maps package sends the geo
                                // URI to that app rather than to a chooser.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                startActivity(mapIntent);
                            } else {
                                alertDialog.dismiss();
                                // Opens this app's overlay settings page. The map is not opened in
                                // this branch, so after granting the permission the driver taps
                                // the location button again.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                                startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                            }
                        } else {
                            alertDialog.dismiss();
                            Uri gmmIntentUri = Uri.parse("geo:" + latitude_driver + "," + longitude_driver);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        }
                    }
                });


                // Html.fromHtml turns the <br> into a line break within the message.
                contenttext.setText(Html.fromHtml("Do you want to track your current location? <br>By clicking on YES you will be redirected to the Google map. You can return to the driver app at anytime."));

                // The params are copied from the live window and applied after show, which
                // stretches the dialog over the whole screen behind its transparent background.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = alertDialog.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);

                break;
            }


            // The two views swap with each tap: this reveals current_shift_rides, which
            // Driver_Details fills with the earnings text.
            case R.id.current_shift_tap:
                current_shift_rides.setVisibility(View.VISIBLE);
                current_shift_tap.setVisibility(View.GONE);
                break;

            // Tapping the earnings text hides it and brings back the tap target.
            case R.id.current_shift_rides:
                current_shift_rides.setVisibility(View.GONE);
                current_shift_tap.setVisibility(View.VISIBLE);
                break;


            // The branch follows the flags from the last details reply. isblock "0" with isbooking
            // "0" sends the change, isblock "0" with a booking keeps the driver online, "1" shows
            // the penalty, and any other value shows the rating warning.
            case R.id.offline:
                if (isblock.equals("0")) {

                    if (isbooking.equals("0")) {
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("status", "offline");
                            map.put("date", currentdate);
                            map.put("time", currenttime);
                            // The radios switch right after the request is enqueued, before any
                            // answer arrives; Driver_Online_Status sets them again from the
                            // returned message.
                            Driver_Online_Status(map);
                            online.setChecked(false);
                            offline.setChecked(true);
                            // The checked radio gets white text and the other black; every branch
                            // keeps this pairing.
                            online.setTextColor(context.getResources().getColor(R.color.black));
                            offline.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    } else {
                        // A running booking blocks going offline, so the radios are put back to
                        // online before the error dialog appears.
                        online.setChecked(true);
                        offline.setChecked(false);
                        online.setTextColor(context.getResources().getColor(R.color.white));
                        offline.setTextColor(context.getResources().getColor(R.color.black));
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("Infinite Cabs");
                        sweetAlertDialog.setContentText("Sorry you can't Offline trip as you have already running.");
                        sweetAlertDialog.setConfirmText("ok");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show();
                    }
                } else if (isblock.equals("1")) {
                    // A blocked driver is shown as offline whichever radio was tapped, and no
                    // request is sent.
                    online.setChecked(false);
                    offline.setChecked(true);
                    online.setTextColor(context.getResources().getColor(R.color.black));
                    offline.setTextColor(context.getResources().getColor(R.color.white));
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("Infinite Cabs");
                    sweetAlertDialog.setContentText("Penality of 30 minutes due to recent ride cancellation");
                    sweetAlertDialog.setConfirmText("ok");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
                } else {
                    // Any isblock other than "0" or "1" reaches this rating warning, and the
                    // offline state is forced here as well.
                    online.setChecked(false);
                    offline.setChecked(true);
                    online.setTextColor(context.getResources().getColor(R.color.black));
                    offline.setTextColor(context.getResources().getColor(R.color.white));
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    sweetAlertDialog.setCustomImage(R.drawable.yellow_warning);
                    sweetAlertDialog.setTitleText("Infinite Cabs");
                    sweetAlertDialog.setContentText("Your average ratings do not meet our quality standards. Please contact admin for support.");
                    sweetAlertDialog.setConfirmText("ok");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
                }
                break;

            // Mirrors the offline case, except that a running booking sends nothing and shows no
            // dialog, and the penalty uses the custom dialog layout instead of a SweetAlertDialog.
            case R.id.online:
                if (isblock.equals("0")) {

                    if (isbooking.equals("0")) {
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            map.put("status", "online");
                            map.put("date", currentdate);
                            map.put("time", currenttime);
                            Driver_Online_Status(map);
                            // As with offline, the radios switch before the status reply, which
                            // sets them again.
                            online.setChecked(true);
                            offline.setChecked(false);
                            online.setTextColor(context.getResources().getColor(R.color.white));
                            offline.setTextColor(context.getResources().getColor(R.color.black));
                        } else {
                            CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                } else if (isblock.equals("1")) {
                    online.setChecked(false);
                    offline.setChecked(true);
                    online.setTextColor(context.getResources().getColor(R.color.black));
                    offline.setTextColor(context.getResources().getColor(R.color.white));
                    // Built like the location dialog, but from getActivity(), with a single button
                    // and a close icon.
                    LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    getActivity().setTheme(R.style.CustomDialog);
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setView(li.inflate(R.layout.alert_dialogs_desgin, null));

                    // Swallow the back key so the dialog can only be closed with its button
                    alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                                return true;
                            }
                            return false;
                        }
                    });

                    ViewGroup viewGroup = (ViewGroup) alertDialog.getWindow().getDecorView();
                    View content = viewGroup.getChildAt(0);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                    content.startAnimation(animation);


                    alertDialog.show();
                    alertDialog.setCancelable(false);

                    final AppCompatTextView contenttext = alertDialog.findViewById(R.id.content_text);
                    Button close = alertDialog.findViewById(R.id.close);
                    Button ok = alertDialog.findViewById(R.id.ok);
                    final TextView title = alertDialog.findViewById(R.id.title);

                    // Hiding close leaves ok as the only way out, since the back key and outside
                    // taps are blocked.
                    close.setVisibility(View.GONE);
                    ok.setText("Ok");
                    ImageView imageView = alertDialog.findViewById(R.id.icon_image);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.close));

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });


                    title.setText("Infinite Cabs");
                    contenttext.setText(Html.fromHtml("Penality of 30 minutes due to recent ride cancellation"));

                    // Full-screen sizing is applied after show, the same as in the location
                    // dialog.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = alertDialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                } else {
                    // Like the offline case, the rating warning forces the offline state
                    // regardless of the tap.
                    online.setChecked(false);
                    offline.setChecked(true);
                    online.setTextColor(context.getResources().getColor(R.color.black));
                    offline.setTextColor(context.getResources().getColor(R.color.white));
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    sweetAlertDialog.setCustomImage(R.drawable.yellow_warning);
                    sweetAlertDialog.setTitleText("Infinite Cabs");
                    sweetAlertDialog.setContentText("Your average ratings do not meet our quality standards. Please contact admin for support.");
                    sweetAlertDialog.setConfirmText("ok");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
                }

                break;
            default:
                break;

        }
    }


    @Override
    public void onResume() {
        // Redraws the chart from the last stored counts on every resume, so figures saved by a
        // details reply while the board was visible appear on the next resume.
        Graph_method();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Calculate Percentage
    public void Graph_method() {
        // Reads the same preference file the details replies write to; getActivity() must be
        // non-null, which holds while the fragment is attached.
        SharedPreferences pref = getActivity().getSharedPreferences(SHARED_PREF1, Context.MODE_PRIVATE);
        String today_accept = pref.getString("todayaccept", "0");
        String today_reject = pref.getString("todayreject", "0");

        // Both counts come from the values that Driver_Details stores under "todayaccept" and
        // "todayreject"; before the first details reply has stored them, both count as 0.
        int accept = Integer.parseInt(today_accept);
        int reject = Integer.parseInt(today_reject);

        // Example: 3 accepted and 1 rejected give a total of 4, so a1 = 3.0 / 4 * 100 = 75.0 and
        // a2 = 25.0; converting to double first keeps the division from truncating to 0.
        int accept_reject = accept + reject;
        // With a zero total the double division would give NaN, so a blank chart of two white
        // slices is drawn instead.
        if (accept_reject != 0) {
            double accept_for = accept;
            Double a1 = accept_for / accept_reject * 100;

            double reject_for = reject;
            Double a2 = reject_for / accept_reject * 100;

            Log.d("hgjhgj", a1 + "gggg" + a2);

            chartData = new ArrayList<>();
            chartData.clear();
            // Each percentage passes through its string form into a float, so 75.0 becomes 75.0f.
            // Accept is the first slice and reject the second.
            chartData.add(new ChartData("", Float.parseFloat(a1 + ""), -1, Color.parseColor("#368276")));
            chartData.add(new ChartData("", Float.parseFloat(a2 + ""), -1, Color.parseColor("#EB362F")));
            pieChart.setChartData(chartData);
        } else {
            chartData = new ArrayList<>();
            chartData.clear();
            // Values 0 and 100 still fill the full circle, all in white.
            chartData.add(new ChartData("", 0, -1, Color.parseColor("#FFFFFF")));
            chartData.add(new ChartData("", 100, -1, Color.parseColor("#FFFFFF")));
            pieChart.setChartData(chartData);
        }

    }


    /**
     * Shows the dialog_login layout as a loading overlay, fetches the driver details, fills the
     * board from the reply and then starts the 20-second poll. It runs at view creation and, when
     * connected, after each status reply.
     */
    private void Driver_Details(Map<String, String> map) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        // Retrofit delivers this callback on the main thread, so the views are updated directly.
        Apis.getAPIService().getDerver_Details_API(map).enqueue(new Callback<Driver_Detail_Model>() {
            @Override
            public void onResponse(Call<Driver_Detail_Model> call, final Response<Driver_Detail_Model> response) {
                // The overlay is dismissed before the isAdded check, so it closes even when the
                // board has already gone.
                dialog.dismiss();
                // A board that has left the screen before its first answer draws nothing and starts no poll.
                if (!isAdded()) return;
                // A null body or a statusCode other than "200" leaves the board as it was and
                // starts no poll.
                if (response.body() != null) {
                    Driver_Detail_Model driver_detail_model = response.body();
                    if (driver_detail_model.getStatusCode().equals("200")) {

                        // Both flags are turned into strings with + "" because the radio handlers
                        // compare them to "0" and "1".
                        isblock = driver_detail_model.getData().getIsBlock() + "";
                        isbooking = driver_detail_model.getIsBooking() + "";
                        if (isblock.equals("0")) {

                            offline.setEnabled(true);
                            online.setEnabled(true);
                        } else {

                            offline.setEnabled(true);
                            online.setEnabled(true);

                        }
                        // The counts are saved for Graph_method. apply writes in the background,
                        // and the chart shows the new counts on the next resume.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(SHARED_PREF1, Context.MODE_PRIVATE).edit();

                        editor.putString("todayaccept", driver_detail_model.getData().getTodayaccept());
                        editor.putString("todayreject", driver_detail_model.getData().getTodayreject());
                        editor.apply();
                        driver_name.setText(driver_detail_model.getData().getName());
                        // An empty rating string shows zero stars; any other value is parsed as a
                        // float, so "4.5" gives four and a half stars.
                        if (driver_detail_model.getData().getDriverRating().equals("")) {
                            ratingBar.setRating(Float.parseFloat("0.0"));
                        } else {
                            ratingBar.setRating(Float.parseFloat(driver_detail_model.getData().getDriverRating()));
                        }
                        total_accept_trip.setText(driver_detail_model.getData().getTodayaccept());
                        total_reject_trip.setText(driver_detail_model.getData().getTodayreject());
                        // The labels get fixed prefixes; a car number X is shown as TAXI - X.
                        taxi_number.setText("TAXI - " + driver_detail_model.getData().getCar_number());
                        driver_id.setText("Driver ID- " + driver_detail_model.getData().getUser_name());

                        // The parsed time is only logged. The label shows the raw shiftStarted
                        // string, also when parsing fails.
                        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

                        SimpleDateFormat out = new SimpleDateFormat("hh:mm aa");

                        // in expects day/month/year with a 12-hour time. A time part of 09:30:00
                        // is read as morning, so shift_start logs 09:30 followed by the locale's
                        // morning marker.
                        Date date = null;
                        try {
                            date = in.parse(driver_detail_model.getData().getShiftStarted());
                            String shift_start = out.format(date);
                            shift_time_driver.setText(driver_detail_model.getData().getShiftStarted());
                            Log.e("Time", shift_start);

                        } catch (ParseException e) {
                            // The trace is printed and the label still gets the raw string, so a
                            // bad format never leaves it blank.
                            e.printStackTrace();
                            shift_time_driver.setText(driver_detail_model.getData().getShiftStarted());
                        }

                        total_rides.setText(driver_detail_model.getData().getTotalTodayRides());
                        total_shift_time.setText(driver_detail_model.getData().getTotalCurrentShiftTime());
                        // The earnings figure is shown behind a dollar sign, so 120 becomes $ 120.
                        current_shift_rides.setText("$ " + driver_detail_model.getData().getTotalEarning());


                        taxi_categorey.setText(driver_detail_model.getData().getCar_type());
                        // Consume touches so the rating cannot be changed by the driver
                        ratingBar.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                ratingBar.setFocusable(false);
                                return true;
                            }
                        });
                        // Any user_status other than "offline" counts as online. The radios follow
                        // the server even if a tap has just changed them.
                        if (driver_detail_model.getData().getUser_status().equals("offline")) {

                            online.setChecked(false);
                            offline.setChecked(true);
                            online.setTextColor(context.getResources().getColor(R.color.black));
                            offline.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            online.setChecked(true);
                            offline.setChecked(false);
                            online.setTextColor(context.getResources().getColor(R.color.white));
                            offline.setTextColor(context.getResources().getColor(R.color.black));
                        }
                        // An empty image URL loads the bundled driver placeholder, and a URL that
                        // fails to load falls back to the same drawable.
                        if (driver_detail_model.getData().getImage().equals("")) {

                            Glide.with(getActivity()).load(R.drawable.driver_image)
                                    .error(R.drawable.driver_image).into(driver_image);
                        } else {

                            Glide.with(getActivity()).load(driver_detail_model.getData().getImage())
                                    .error(R.drawable.driver_image).into(driver_image);
                        }
                        // NO_CACHE skips Picasso's disk cache for the network load, so each reply
                        // fetches the car picture again; an empty URL shows the bundled taxi
                        // drawable.
                        if (driver_detail_model.getData().getCarImage().equals("")) {

                            Picasso.get().load(R.drawable.taxi_image).error(R.drawable.taxi_image).priority(Picasso.Priority.HIGH)
                                    .networkPolicy(NetworkPolicy.NO_CACHE).into(taxi_image);
                        } else {

                            Picasso.get().load(driver_detail_model.getData().getCarImage()).error(R.drawable.taxi_image).priority(Picasso.Priority.HIGH)
                                    .networkPolicy(NetworkPolicy.NO_CACHE).into(taxi_image);
                        }
                        // Only a successful first load starts the poll; a failed or non-200 load
                        // leaves the board without refreshes until Driver_Details runs again.
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            Poll_Driver_Details(map);
                        } else {
                            CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Driver_Detail_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());

            }
        });
    }

    /**
     * Silent refresh: repeats the details request without the overlay, updates the same flags,
     * stored counts and labels as Driver_Details except the two images, and schedules itself
     * again.
     */
    private void Poll_Driver_Details(Map<String, String> map) {
        Apis.getAPIService().getDerver_Details_API(map).enqueue(new Callback<Driver_Detail_Model>() {
            @Override
            public void onResponse(Call<Driver_Detail_Model> call, final Response<Driver_Detail_Model> response) {
                // Once this board has left the screen, its poll ends here.
                if (!isAdded()) return;
                // The reschedule below sits inside this null check but outside the status check,
                // so a non-200 reply still keeps polling, while a null body or a network failure
                // ends the chain.
                if (response.body() != null) {
                    Driver_Detail_Model driver_detail_model = response.body();
                    if (driver_detail_model.getStatusCode().equals("200")) {

                        // Refreshing the flags here means the radio handlers act on the block and
                        // booking state from the latest poll.
                        isblock = driver_detail_model.getData().getIsBlock() + "";
                        isbooking = driver_detail_model.getIsBooking() + "";
                        if (isblock.equals("0")) {

                            offline.setEnabled(true);
                            online.setEnabled(true);
                        } else {

                            offline.setEnabled(true);
                            online.setEnabled(true);

                        }
                        // The stored counts change here too, but Graph_method reads them only at
                        // view creation and on resume.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences(SHARED_PREF1, Context.MODE_PRIVATE).edit();

                        editor.putString("todayaccept", driver_detail_model.getData().getTodayaccept());
                        editor.putString("todayreject", driver_detail_model.getData().getTodayreject());
                        editor.apply();
                        driver_name.setText(driver_detail_model.getData().getName());
                        if (driver_detail_model.getData().getDriverRating().equals("")) {
                            ratingBar.setRating(Float.parseFloat("0.0"));
                        } else {
                            ratingBar.setRating(Float.parseFloat(driver_detail_model.getData().getDriverRating()));
                        }
                        total_accept_trip.setText(driver_detail_model.getData().getTodayaccept());
                        total_reject_trip.setText(driver_detail_model.getData().getTodayreject());
                        taxi_number.setText("TAXI - " + driver_detail_model.getData().getCar_number());
                        driver_id.setText("Driver ID- " + driver_detail_model.getData().getUser_name());

                        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

                        SimpleDateFormat out = new SimpleDateFormat("hh:mm aa");

                        Date date = null;
                        try {
                            date = in.parse(driver_detail_model.getData().getShiftStarted());
                            String shift_start = out.format(date);
                            shift_time_driver.setText(driver_detail_model.getData().getShiftStarted());
                            Log.e("Time", shift_start);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            shift_time_driver.setText(driver_detail_model.getData().getShiftStarted());
                        }

                        total_rides.setText(driver_detail_model.getData().getTotalTodayRides());
                        total_shift_time.setText(driver_detail_model.getData().getTotalCurrentShiftTime());
                        current_shift_rides.setText("$ " + driver_detail_model.getData().getTotalEarning());


                        taxi_categorey.setText(driver_detail_model.getData().getCar_type());
                        // Consume touches so the rating cannot be changed by the driver
                        ratingBar.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                ratingBar.setFocusable(false);
                                return true;
                            }
                        });
                        // The radios are reset from the server on each poll, overriding any local
                        // change made since the previous reply.
                        if (driver_detail_model.getData().getUser_status().equals("offline")) {

                            online.setChecked(false);
                            offline.setChecked(true);
                            online.setTextColor(context.getResources().getColor(R.color.black));
                            offline.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            online.setChecked(true);
                            offline.setChecked(false);
                            online.setTextColor(context.getResources().getColor(R.color.white));
                            offline.setTextColor(context.getResources().getColor(R.color.black));
                        }
                    }
                    // Poll the driver details again every 20 seconds
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Each run checks the connection again. When disconnected it only
                            // shows a toast and does not reschedule, so polling stops until
                            // Driver_Details starts it again.
                            if (merlinsBeard.isConnected()) {
                                Map<String, String> map = new HashMap<>();
                                map.put("driver_id", user.get("id"));
                                Poll_Driver_Details(map);
                            } else {
                                CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                            }
                        }
                    }, 20 * 1000);
                }
            }

            @Override
            public void onFailure(Call<Driver_Detail_Model> call, Throwable t) {
                // A failed poll request is only logged and not retried, which ends this chain.
                Log.d("response", "vv" + t.getMessage());

            }
        });
    }

    /**
     * Sends the online or offline change with driver_id, status, date and time while the loading
     * overlay is shown. On reply it sets the radios and reloads the details.
     */
    private void Driver_Online_Status(Map<String, String> map) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Apis.getAPIService().getOnlineStatus(map).enqueue(new Callback<Driver_Online_Status_Model>() {
            @Override
            public void onResponse(Call<Driver_Online_Status_Model> call, final Response<Driver_Online_Status_Model> response) {
                dialog.dismiss();
                // A null body closes the overlay and changes nothing else, leaving the radios as
                // the tap set them.
                if (response.body() != null) {

                    Driver_Online_Status_Model online_status_model = response.body();
                    if (online_status_model.getStatusCode().equals("200")) {

                        // On success the message field carries the resulting status: "offline"
                        // checks offline, and any other text checks online.
                        if (online_status_model.getMessage().equals("offline")) {
                            online.setChecked(false);
                            offline.setChecked(true);
                            online.setTextColor(context.getResources().getColor(R.color.black));
                            offline.setTextColor(context.getResources().getColor(R.color.white));
                            if (merlinsBeard.isConnected()) {
                                Map<String, String> map = new HashMap<>();
                                map.put("driver_id", user.get("id"));
                                // Reloading refreshes the flags and labels, and its reply starts
                                // Poll_Driver_Details.
                                Driver_Details(map);

                            }
                        } else {
                            online.setChecked(true);
                            offline.setChecked(false);
                            online.setTextColor(context.getResources().getColor(R.color.white));
                            offline.setTextColor(context.getResources().getColor(R.color.black));
                            if (merlinsBeard.isConnected()) {
                                Map<String, String> map = new HashMap<>();
                                map.put("driver_id", user.get("id"));
                                Driver_Details(map);

                            }

                        }
                    } else {
                        // On a non-200 reply the radios stay as the tap left them until the
                        // reloaded details reset them. The returned message is shown in a warning
                        // dialog, but only when connected.
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("driver_id", user.get("id"));
                            Driver_Details(map);
                            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                            pDialog.setCustomImage(R.drawable.yellow_warning);
                            pDialog.setTitleText("Infinite Cabs");
                            pDialog.setContentText(online_status_model.getMessage());
                            pDialog.setConfirmText("ok");
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {


                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<Driver_Online_Status_Model> call, Throwable t) {
                // On failure the radios keep the state set by the tap, because no details reload
                // follows.
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());

            }
        });
    }


}

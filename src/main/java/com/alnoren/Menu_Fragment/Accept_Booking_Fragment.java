/*
 * Shows the driver's current booking and moves it through its trip states: start, end, recall and
 * payment outcome. The status endpoint is called once when the view is built, behind a blocking
 * progress dialog. After that it is called every apiDelayed milliseconds by a Handler runnable
 * that onResume posts and onPause removes. Both reply handlers fill the same views in two passes:
 * a layout chosen by trip type, then a switch on the booking status that adjusts polling, the
 * navigation target and the completed-trip summary. The bookingid and coordinate fields they store
 * are what the click handlers later send to the start, complete and recall endpoints or hand to
 * the maps app, and the outcomes appear in full-screen OK dialogs.
 */
package com.alnoren.Menu_Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Model.Check_Driver_Status_Background_Model;
import com.alnoren.Model.Complete_Trip_Model;
import com.alnoren.Model.No_Jobs_Model;
import com.alnoren.Model.StartTripThirdModel;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Fragment that is also the click listener for its own four action views, the route, recall,
 * start and end buttons. onClick tells them apart by view id. The class keeps all state in fields,
 * so both status handlers, the click handlers and the dialog callbacks read and overwrite the same
 * bookingid, coordinates and view visibilities.
 */
public class Accept_Booking_Fragment extends Fragment implements View.OnClickListener {
    private ScrollView scroll;
    /**
     * Header and passenger views of the booking card used by the Offload, Online, Dispatcher and
     * Web types. Both status handlers fill them one field at a time from BookingData. Each reply
     * overwrites only the views its branch touches, so a view a branch skips keeps the text from
     * an earlier reply.
     */
    private TextView trip_type, job_type, date_time, tv_fare, driver_offload_name, Category_type, driver_offload_contact;
    private TextView passenger_name, pickup_addres, pickup_date_time, drop_addres, drop_date_time, passenger_note, passenger_number, street_complete_fare, street_complete_distance, street_complete_dutration, street_complete_payment_method;
    private TextView trip_total_fare, trip_compelete_distance, trip_compelete_duration, trip_complete_payment_method;
    private TextView trip_status, payment_method, trip_booking_id;
    /**
     * Mostly the views of the separate street-hail card, which only the "Street" branches make
     * visible. tvfleet is the exception: the first-load handler writes the category into it for
     * Online, Dispatcher and Web trips, and the poll handler never writes it.
     */
    private TextView tvfleet, drop_time_street_hail, street_pickup_date_time, street_drop_address, street_status, street_trip_booking_id, stret_pickup_address;
    private TextView passenger_Contact, tv_payment_type;
    /**
     * Section containers whose visibility each reply sets by trip type and status. A branch that
     * does not mention a container leaves it as an earlier reply set it. For example, the Online
     * layout never touches lldropoff or llpickuptime, so those rows keep the state left by a
     * previous reply.
     */
    private LinearLayout driveroffloadjob_type, no_data_found, trip_details, trip_start_button_rel, street_hail_trip, streethailtrip_compelete, trip_accept_request, stree_complete_drop_rel;
    private LinearLayout trip_complete__fare_status, trip_compelete, drop_date_time_rel_complete_trip, llpickuptime, lldropoff, driver_offload_type;
    private LinearLayout street_complete_fare_rel;
    /**
     * Recall button. The Dispatcher and Web layouts show it while the status is "Accepted", and a
     * "Start" status hides it. Other types never change its visibility.
     */
    private Button driver_cancel_recall_job;
    /**
     * trip_start and endtrip are shown one at a time: start while the trip is accepted, end once a
     * "Start" reply arrives. Navigate_drection opens turn-by-turn directions and is relabelled
     * "Drop Route" on a "Start" reply.
     */
    private AppCompatTextView trip_start, endtrip, Navigate_drection;
    /**
     * Session details read once in onCreateView. Its "id" entry is the driver id sent with every
     * status, start, complete and recall request, under the key driver_id or driverId depending on
     * the endpoint.
     */
    HashMap<String, String> user;
    private WebView webView;
    /**
     * Booking id from the latest 200 status reply. It starts as "" and keeps that value until such
     * a reply arrives. Start, complete and recall send it unchanged, so a tap before the first
     * reply sends an empty id.
     */
    String bookingid = "";
    Context context;
    /**
     * Filled once in initView. The recall request joins them with a space, so the time sent is
     * when the view was built, not when the driver taps Yes.
     */
    String currenttime, currentdate;
    /**
     * Navigation destination used by the route button. An "Accepted" reply sets it to the pickup
     * coordinates and a "Start" reply to the drop-off coordinates. Before either arrives both are
     * null.
     */
    private String Userdroppickuplat, Userdroppickuplng;
    /**
     * Created in onCreateView with a transparent background and no title. Dialog1 is cancelled
     * when a status reply is not 200. The payment and recall methods build their own local dialogs
     * under the name Dialog2, which hide this field inside those methods.
     */
    private AlertDialog Dialog1, Dialog2;
    /**
     * Only written to the log when trip_start is tapped.
     */
    String Flag = "0";
    UserSessionManager session;
    /**
     * Shared loading dialog, built non-cancelable in onCreateView. Only the payment WebView
     * callbacks show and hide it.
     */
    Dialog dialog;
    TextClock get_time;
    /**
     * Passenger image from the latest 200 status reply, or "" when the reply sends null.
     */
    String image;
    /**
     * Handler created with the fragment and bound to the Looper of the thread that constructs it.
     * The polling runnable is posted to it and runs there.
     */
    Handler handler = new Handler();
    /**
     * The polling task. onResume creates a new one and stores it here, and stop and restart act on
     * whatever instance this field holds at the time.
     */
    Runnable runnable;
    /**
     * Poll interval in milliseconds. At 5000, while the fragment is resumed and not stopped by an
     * "Accepted" reply, a status request is made about every five seconds, plus the time each tick
     * takes to run.
     */
    int apiDelayed = 5000;
    /**
     * Set to "Accepted" by the Accepted case of either handler. No later status resets it.
     */
    String DriverTripStatus = "";
    /**
     * Connectivity check made before most requests. When it reports no connection, the click
     * handlers show a toast and the poll and first load send nothing.
     */
    private MerlinsBeard merlinsBeard;
    private static final int PLAY_SERVICES_REQUEST = 1000;
    String paymentModes = "";
    /**
     * Holds "Start" or "Completed", whichever of those two statuses the last status reply carried.
     * Other statuses leave it unchanged.
     */
    private String statustrip = "";


    /**
     * Request code passed when the overlay-permission settings screen is opened from the route
     * button.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment from
     * saved state.
     */
    public Accept_Booking_Fragment() {
    }

    /**
     * Inflates the layout and builds the session, connectivity checker and dialogs before initView
     * runs. initView may start the first status request, and that reply can cancel Dialog1 and
     * read user, so those must already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_accept__booking_, container, false);
        // context is the host activity. From here on it is used to build dialogs, themes, toasts
        // and request parameters.
        context = getActivity();
        // session class instance
        session = new UserSessionManager(context);

        // get user data from session
        user = session.getUserDetails();
        // Built before initView, which asks it whether to send the first status request.
        merlinsBeard = new MerlinsBeard.Builder().build(context);

        // requestWindowFeature has to be called before the dialog's content is added. An
        // AlertDialog adds its content only when it is first shown, so calling it right after
        // create() is in time.
        Dialog1 = new AlertDialog.Builder(context).create();
        Dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Dialog2 = new AlertDialog.Builder(context).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Loading dialog for the payment WebView. setCancelable(false) means back and outside taps
        // don't close it, so only the WebView callbacks dismiss it.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is set after requestWindowFeature. Requesting a window feature after
        // content has been added throws an AndroidRuntimeException, so these two lines can't swap.
        dialog.setContentView(R.layout.dialog_login);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs last because it reads merlinsBeard and user and may send the first status request
        // at once.
        initView(rootView);

        return rootView;
    }

    /**
     * Binds every view by id, registers the four click targets, records the current time and date,
     * and, when online, requests the driver's status once. Offline, the screen stays as inflated
     * until a later poll from onResume gets a 200 reply.
     */
    public void initView(View rootView) {
        get_time = rootView.findViewById(R.id.get_time);
        trip_type = rootView.findViewById(R.id.trip_type);
        job_type = rootView.findViewById(R.id.job_type);
        date_time = rootView.findViewById(R.id.date_time);
        tv_fare = rootView.findViewById(R.id.tv_fare);
        driveroffloadjob_type = rootView.findViewById(R.id.driveroffloadjob_type);
        lldropoff = rootView.findViewById(R.id.lldropoff);
        llpickuptime = rootView.findViewById(R.id.llpickuptime);
        driver_offload_name = rootView.findViewById(R.id.driver_offload_name);
        trip_start_button_rel = rootView.findViewById(R.id.trip_start_button_rel);
        driver_offload_contact = rootView.findViewById(R.id.driver_offload_contact);
        driver_offload_type = rootView.findViewById(R.id.driver_offload_type);
        trip_booking_id = rootView.findViewById(R.id.trip_booking_id);
        no_data_found = rootView.findViewById(R.id.no_data_found);
        scroll = rootView.findViewById(R.id.scroll);
        passenger_name = rootView.findViewById(R.id.passenger_name);
        pickup_addres = rootView.findViewById(R.id.pickup_addres);
        pickup_date_time = rootView.findViewById(R.id.pickup_date_time);
        drop_addres = rootView.findViewById(R.id.drop_addres);
        passenger_note = rootView.findViewById(R.id.passenger_note);
        trip_status = rootView.findViewById(R.id.trip_status);
        payment_method = rootView.findViewById(R.id.payment_method);
        trip_details = rootView.findViewById(R.id.trip_details);
        trip_total_fare = rootView.findViewById(R.id.trip_total_fare);
        trip_compelete_distance = rootView.findViewById(R.id.trip_compelete_distance);
        trip_compelete_duration = rootView.findViewById(R.id.trip_compelete_duration);
        trip_complete_payment_method = rootView.findViewById(R.id.trip_complete_payment_method);
        street_trip_booking_id = rootView.findViewById(R.id.street_trip_booking_id);
        stret_pickup_address = rootView.findViewById(R.id.stret_pickup_address);
        street_pickup_date_time = rootView.findViewById(R.id.street_pickup_date_time);
        street_status = rootView.findViewById(R.id.street_status);
        street_hail_trip = rootView.findViewById(R.id.street_hail_trip);
        street_complete_fare = rootView.findViewById(R.id.street_complete_fare);
        street_complete_distance = rootView.findViewById(R.id.street_complete_distance);
        street_complete_dutration = rootView.findViewById(R.id.street_complete_dutration);
        street_complete_payment_method = rootView.findViewById(R.id.street_complete_payment_method);
        driver_cancel_recall_job = rootView.findViewById(R.id.driver_cancel_recall_job);
        trip_start = rootView.findViewById(R.id.trip_start);
        endtrip = rootView.findViewById(R.id.endtrip);
        webView = rootView.findViewById(R.id.webview);
        Category_type = rootView.findViewById(R.id.Category_type);
        Navigate_drection = rootView.findViewById(R.id.Navigate_drection);
        passenger_Contact = rootView.findViewById(R.id.passenger_Contact);
        passenger_number = rootView.findViewById(R.id.passenger_number);
        drop_date_time = rootView.findViewById(R.id.drop_date_time);
        drop_date_time_rel_complete_trip = rootView.findViewById(R.id.drop_date_time_rel_complete_trip);
        tv_payment_type = rootView.findViewById(R.id.tv_payment_type);
        trip_complete__fare_status = rootView.findViewById(R.id.trip_complete__fare_status);
        trip_accept_request = rootView.findViewById(R.id.trip_accept_request);
        tvfleet = rootView.findViewById(R.id.tvfleet);
        drop_time_street_hail = rootView.findViewById(R.id.drop_time_street_hail);
        stree_complete_drop_rel = rootView.findViewById(R.id.stree_complete_drop_rel);
        street_drop_address = rootView.findViewById(R.id.street_drop_address);
        street_complete_fare_rel = rootView.findViewById(R.id.street_complete_fare_rel);
        /*listener*/
        Navigate_drection.setOnClickListener(this);
        driver_cancel_recall_job.setOnClickListener(this);
        trip_start.setOnClickListener(this);
        endtrip.setOnClickListener(this);
        // The current time in the TextClock's 12-hour pattern, captured once when the view is
        // built.
        currenttime = new SimpleDateFormat("" + get_time.getFormat12Hour()).format(new Date());
        // Day/month/year with two-digit day and month and a four-digit year, in the device's
        // default time zone. It is sent with currenttime in the recall request.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        currentdate = sdf.format(new Date());
        // Offline at build time, no request is sent and no progress dialog appears. The runnable
        // posted in onResume retries every apiDelayed milliseconds until a reply fills the screen.
        if (merlinsBeard.isConnected()) {
            Map<String, String> params = new HashMap<>();
            // The endpoint identifies the driver only by the session's "id" value under the key
            // driver_id.
            params.put("driver_id", user.get("id"));
            Driver_Status_Check_First_Load(params);
        }
    }

    /**
     * Fetches the driver's current booking behind a non-cancelable progress dialog and fills the
     * screen from it. The reply is handled in two passes. First, the views are laid out by trip
     * type, with Dispatcher and Web further split by "Accepted" or "Start". Then a switch on the
     * status adjusts polling, the navigation target and the completed-trip summary. A null body
     * only dismisses the dialog, and a non-200 statusCode shows the empty state and restarts
     * polling.
     */
    private void Driver_Status_Check_First_Load(Map<String, String> params) {
        // pd is local to this call, so each call gets its own dialog and its callbacks dismiss
        // exactly that one.
        Dialog pd = new Dialog(getActivity());
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setContentView(R.layout.dialog_login);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pd.show();
        // setCancelable(false) takes effect even though it comes after show(). Back can't close
        // the dialog while the request is pending; only the callbacks dismiss it.
        pd.setCancelable(false);
        // Retrofit's enqueue sends the request off the main thread and delivers onResponse and
        // onFailure back on the Android main thread, so the callbacks can change views directly.
        Apis.getAPIService().getBackgroundStatus(params).enqueue(new Callback<Check_Driver_Status_Background_Model>() {

            @Override
            public void onResponse(Call<Check_Driver_Status_Background_Model> call, Response<Check_Driver_Status_Background_Model> response) {
                // The screen was left meanwhile: its views and its dialog's window went with it.
                if (!isAdded()) return;
                pd.dismiss();
                // body() is null for a non-2xx HTTP reply or an empty body. In that case the
                // progress dialog is gone and nothing else changes.
                Check_Driver_Status_Background_Model response1 = response.body();
                if (response1 != null) {
                    // statusCode is a string and must not be null. Only exactly "200" is treated
                    // as a booking being present; any other value goes to the empty-state branch
                    // at the end.
                    if (response1.getStatusCode().equals("200")) {
                        no_data_found.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        // The image falls back to "" so that later reads of image never see null
                        // from this reply.
                        if (response1.getBookingData().getUserimage() == null) {
                            image = "";
                        } else {
                            image = response1.getBookingData().getUserimage();
                        }
                        // The trip type picks the layout. The comparisons are exact and
                        // case-sensitive, so a type such as "offload" or "Pool" fills no booking
                        // fields. It still reaches the status switch below, which stores the id
                        // and may change polling.
                        if (response1.getBookingData().getTripType().equals("Offload")) {
                            // Offload layout: both the offload-driver section and its job-type row
                            // are shown, together with the offload driver's name and contact and
                            // the start/end button section.
                            driver_offload_type.setVisibility(View.VISIBLE);
                            street_hail_trip.setVisibility(View.GONE);
                            trip_start_button_rel.setVisibility(View.VISIBLE);
                            // The drop-time container is hidden here and made visible again a few
                            // lines down. The later call is the one that counts, so in this branch
                            // the drop time row ends up visible.
                            drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                            trip_complete__fare_status.setVisibility(View.GONE);
                            driveroffloadjob_type.setVisibility(View.VISIBLE);
                            driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                            driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                            job_type.setText(response1.getBookingData().getBooking_type());
                            // This branch is only reached when the type is "Offload", so the label
                            // always becomes "Driver " followed by the type, that is "Driver
                            // Offload".
                            if (response1.getBookingData().getTripType().equals("Offload")) {
                                trip_type.setText("Driver " + response1.getBookingData().getTripType());
                            } else {
                                trip_type.setText(response1.getBookingData().getTripType());
                            }
                            date_time.setText(response1.getBookingData().getBookingdate());
                            Category_type.setText(response1.getBookingData().getCategory());
                            trip_booking_id.setText(response1.getBookingData().getBookingId());
                            bookingid = response1.getBookingData().getBookingId();
                            passenger_name.setText(response1.getBookingData().getUserfirstName());
                            passenger_Contact.setText(response1.getBookingData().getUsermobile());
                            passenger_number.setText(response1.getBookingData().getNoofpass());
                            pickup_addres.setText(response1.getBookingData().getPickupLocation());
                            // getPickupTime must not be null, since equals is called on it and
                            // this handler has no try-catch. An empty string is shown as "N/A";
                            // any other value is shown as sent.
                            if (response1.getBookingData().getPickupTime().equals("")) {
                                pickup_date_time.setText("N/A");
                            } else {
                                pickup_date_time.setText(response1.getBookingData().getPickupTime());
                            }

                            drop_addres.setText(response1.getBookingData().getDropLocation());
                            // Of the layout branches, only Offload shows an empty drop time as
                            // "N/A". Online, Dispatcher and Web copy the drop time as sent, so an
                            // empty value shows blank there.
                            if (response1.getBookingData().getDropTime().equals("")) {
                                drop_date_time.setText("N/A");
                            } else {
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                            }
                            drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                            tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                            // The fare gets a "$" prefix and no formatting. A fare of "12.5" shows
                            // as "$12.5", and an empty fare shows as "$".
                            tv_fare.setText("$" + response1.getBookingData().getFare());
                            passenger_note.setText(response1.getBookingData().getNote());
                            // A "Start" status shows as "Running" in red. Any other status shows
                            // as sent in green, for example "Accepted" or "Completed".
                            if (response1.getBookingData().getStatus().equals("Start")) {
                                trip_status.setText("Running");
                                trip_status.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                trip_status.setText(response1.getBookingData().getStatus());
                                trip_status.setTextColor(getResources().getColor(R.color.green));
                            }
                            // The completed-trip totals are written in every state, but their
                            // container trip_complete__fare_status stays hidden until the
                            // Completed case below makes it visible.
                            trip_total_fare.setText("$" + response1.getBookingData().getFare());
                            trip_compelete_distance.setText(response1.getBookingData().getDistance());
                            trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());


                        } else if (response1.getBookingData().getTripType().equals("Online")) {
                            // Online layout: the offload sections are hidden. The offload name and
                            // contact are still written into their views, which stay hidden for
                            // this type.
                            driver_offload_type.setVisibility(View.GONE);
                            street_hail_trip.setVisibility(View.GONE);
                            street_hail_trip.setVisibility(View.GONE);
                            driveroffloadjob_type.setVisibility(View.GONE);
                            trip_start_button_rel.setVisibility(View.VISIBLE);
                            drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                            tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                            tv_fare.setText("$" + response1.getBookingData().getFare());
                            trip_complete__fare_status.setVisibility(View.GONE);
                            driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                            driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                            job_type.setText(response1.getBookingData().getBooking_type());
                            // The raw type is shown here, so the label reads "Online"; only the
                            // Offload layout adds the "Driver " prefix.
                            trip_type.setText(response1.getBookingData().getTripType());
                            date_time.setText(response1.getBookingData().getBookingdate());
                            Category_type.setText(response1.getBookingData().getCategory());
                            trip_booking_id.setText(response1.getBookingData().getBookingId());
                            bookingid = response1.getBookingData().getBookingId();
                            passenger_name.setText(response1.getBookingData().getUserfirstName());
                            passenger_Contact.setText(response1.getBookingData().getUsermobile());
                            passenger_number.setText(response1.getBookingData().getNoofpass());
                            pickup_addres.setText(response1.getBookingData().getPickupLocation());
                            if (response1.getBookingData().getPickupTime().equals("")) {
                                pickup_date_time.setText("N/A");
                            } else {
                                pickup_date_time.setText(response1.getBookingData().getPickupTime());
                            }
                            drop_addres.setText(response1.getBookingData().getDropLocation());
                            // No "N/A" substitution here: an empty drop time shows as an empty
                            // label for Online trips.
                            drop_date_time.setText(response1.getBookingData().getDropTime());
                            passenger_note.setText(response1.getBookingData().getNote());
                            // tvfleet repeats the category already written into Category_type.
                            tvfleet.setText(response1.getBookingData().getCategory());

                            if (response1.getBookingData().getStatus().equals("Start")) {
                                trip_status.setText("Running");
                                trip_status.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                trip_status.setText(response1.getBookingData().getStatus());
                                trip_status.setTextColor(getResources().getColor(R.color.green));
                            }
                            trip_total_fare.setText("$" + response1.getBookingData().getFare());
                            trip_compelete_distance.setText(response1.getBookingData().getDistance());
                            trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                            // The payment mode is compared exactly with "card". "card" shows "Pay
                            // with the App"; "Card", "cash" or an empty mode all show "Pay the
                            // Driver Directly".
                            if (response1.getBookingData().getPayment_mode().equals("card")) {
                                trip_complete_payment_method.setText("Pay with the App");
                            } else {
                                trip_complete_payment_method.setText("Pay the Driver Directly");
                            }
                        } else if (response1.getBookingData().getTripType().equals("Dispatcher")) {


                            // Dispatcher trips are laid out by status. "Accepted" shows Start Trip
                            // and Recall and hides the pickup-time and drop-off rows. "Start"
                            // shows End Trip and those rows. Any other status, such as
                            // "Completed", leaves the whole card untouched in this pass and relies
                            // on the status switch below.
                            if (response1.getBookingData().getStatus().equals("Accepted")) {
                                // The pickup-time and drop-off rows stay hidden until a "Start"
                                // reply shows them.
                                lldropoff.setVisibility(View.GONE);
                                llpickuptime.setVisibility(View.GONE);
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                // Only trip_start is offered here. endtrip stays hidden until a
                                // "Start" reply swaps the two.
                                endtrip.setVisibility(View.GONE);
                                trip_start.setVisibility(View.VISIBLE);
                                // Recall is offered only while the trip is accepted. The "Start"
                                // layout hides it again.
                                driver_cancel_recall_job.setVisibility(View.VISIBLE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                tvfleet.setText(response1.getBookingData().getCategory());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                // The status here is "Accepted", so the label shows "Accepted" in
                                // green; the red "Running" case can't occur inside this branch.
                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            } else if (response1.getBookingData().getStatus().equals("Start")) {
                                lldropoff.setVisibility(View.VISIBLE);
                                llpickuptime.setVisibility(View.VISIBLE);
                                driver_cancel_recall_job.setVisibility(View.GONE);
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                // endtrip becomes the only trip action, and its tap sends the
                                // complete request.
                                endtrip.setVisibility(View.VISIBLE);
                                trip_start.setVisibility(View.GONE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                tvfleet.setText(response1.getBookingData().getCategory());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                // The status here is "Start", so the label always reads "Running"
                                // in red.
                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                // The payment wording is filled even though its summary container
                                // stays hidden until completion.
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            }
                        } else if (response1.getBookingData().getTripType().equals("Web")) {

                            // Accepted layout for Web: start and recall are shown, and the time
                            // and drop-off rows are hidden until the trip starts.
                            if (response1.getBookingData().getStatus().equals("Accepted")) {
                                lldropoff.setVisibility(View.GONE);
                                llpickuptime.setVisibility(View.GONE);
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                endtrip.setVisibility(View.GONE);
                                trip_start.setVisibility(View.VISIBLE);
                                driver_cancel_recall_job.setVisibility(View.VISIBLE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                tvfleet.setText(response1.getBookingData().getCategory());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            } else if (response1.getBookingData().getStatus().equals("Start")) {
                                lldropoff.setVisibility(View.VISIBLE);
                                llpickuptime.setVisibility(View.VISIBLE);
                                driver_cancel_recall_job.setVisibility(View.GONE);
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                endtrip.setVisibility(View.VISIBLE);
                                trip_start.setVisibility(View.GONE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                tvfleet.setText(response1.getBookingData().getCategory());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            }
                        } else if (response1.getBookingData().getTripType().equals("Street")) {
                            // The street card is shown and the offload section hidden. This
                            // handler leaves the offload job-type row as it was; the poll handler
                            // also hides it.
                            street_hail_trip.setVisibility(View.VISIBLE);
                            driver_offload_type.setVisibility(View.GONE);
                            drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                            tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                            tv_fare.setText("$" + response1.getBookingData().getFare());
                            trip_start_button_rel.setVisibility(View.VISIBLE);
                            trip_complete__fare_status.setVisibility(View.GONE);
                            // The street card has its own booking-id view. bookingid is still set,
                            // so start and end send the right id for street trips too.
                            street_trip_booking_id.setText(response1.getBookingData().getBookingId());
                            bookingid = response1.getBookingData().getBookingId();
                            stret_pickup_address.setText(response1.getBookingData().getPickupLocation());
                            job_type.setText(response1.getBookingData().getBooking_type());
                            // An empty pickup time shows as "N/A" in the street card as well. A
                            // null one throws here, as in the other layouts.
                            if (response1.getBookingData().getPickupTime().equals("")) {
                                street_pickup_date_time.setText("N/A");
                            } else {
                                street_pickup_date_time.setText(response1.getBookingData().getPickupTime());
                            }
                            // Same rule as trip_status: "Start" shows "Running" in red, anything
                            // else shows as sent in green.
                            if (response1.getBookingData().getStatus().equals("Start")) {
                                street_status.setText("Running");
                                street_status.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                street_status.setText(response1.getBookingData().getStatus());
                                street_status.setTextColor(getResources().getColor(R.color.green));
                            }
                        }
                        // bookingid is set again after the layout pass. This also covers an
                        // unknown trip type, for which no branch above set it.
                        bookingid = response1.getBookingData().getBookingId();
                        // The status switch runs for every trip type, including unknown ones.
                        // Switching on a String needs a non-null value, and a status matching none
                        // of the cases changes nothing.
                        switch (response1.getBookingData().getStatus()) {
                            // "New" changes nothing more. Polling keeps its current schedule and
                            // the navigation target stays as it was.
                            case "New":
                                break;
                            // The stored pickup latitude and longitude become the navigation
                            // destination when the route button is pressed, until a "Start"
                            // response stores the drop-off in their place.
                            case "Accepted":
                                // stop() removes the pending poll, so no further status request
                                // runs until restart() is called. Tapping Start Trip or End Trip
                                // calls it, as does the next onResume, which posts a fresh
                                // runnable.
                                stop();
                                DriverTripStatus = "Accepted";
                                Userdroppickuplat = response1.getBookingData().getPickuplat();
                                Userdroppickuplng = response1.getBookingData().getPickuplng();
                                break;
                            // Completed: polling continues and the screen is laid out again by
                            // trip type to show the summary. The trip_start label is reset for the
                            // next booking.
                            case "Completed":
                                // restart() keeps the poll running after completion, so a later
                                // reply can replace the finished trip or switch to the empty
                                // state.
                                restart();
                                HashMap<String, String> params1 = new HashMap<>();
                                params1.put("bookingId", response1.getBookingData().getBookingId());
                                statustrip = "Completed";
                                // trip_start is relabelled, but each completed layout below hides
                                // its whole button section, so the label only shows once a later
                                // reply shows the section again.
                                trip_start.setText("Start Trip");
                                // Each completed layout hides the start/end button section and
                                // shows its fare summary. An unknown trip type matches no branch
                                // and keeps the layout from the first pass.
                                if (response1.getBookingData().getTripType().equals("Street")) {
                                    street_hail_trip.setVisibility(View.VISIBLE);
                                    // The street drop-off row is hidden here and shown again
                                    // further down. The later call wins, so the drop-off address
                                    // and time end up visible alongside the fare summary.
                                    stree_complete_drop_rel.setVisibility(View.GONE);
                                    driver_offload_type.setVisibility(View.GONE);
                                    trip_start_button_rel.setVisibility(View.GONE);
                                    drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                    driveroffloadjob_type.setVisibility(View.GONE);
                                    tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                    tv_fare.setText("$" + response1.getBookingData().getFare());
                                    trip_complete__fare_status.setVisibility(View.GONE);
                                    street_trip_booking_id.setText(response1.getBookingData().getBookingId());
                                    bookingid = response1.getBookingData().getBookingId();
                                    stret_pickup_address.setText(response1.getBookingData().getPickupLocation());
                                    street_pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                    job_type.setText(response1.getBookingData().getBooking_type());
                                    street_status.setText(response1.getBookingData().getStatus());
                                    stree_complete_drop_rel.setVisibility(View.VISIBLE);
                                    street_complete_fare_rel.setVisibility(View.VISIBLE);
                                    street_drop_address.setText(response1.getBookingData().getDropLocation());
                                    drop_time_street_hail.setText(response1.getBookingData().getDropTime());
                                    // Street summary: the fare with "$", distance and duration as
                                    // sent, and the payment mode as sent rather than the
                                    // card/direct wording the other types use.
                                    street_complete_fare.setText("$" + response1.getBookingData().getFare());
                                    street_complete_distance.setText(response1.getBookingData().getDistance());
                                    street_complete_dutration.setText(response1.getBookingData().getTimeDuration());
                                    street_complete_payment_method.setText(response1.getBookingData().getPayment_mode());
                                } else if (response1.getBookingData().getTripType().equals("Offload")) {
                                    // Offload summary: the offload sections, drop-off row and fare
                                    // summary are all visible, and the start/end section is
                                    // hidden.
                                    driver_offload_type.setVisibility(View.VISIBLE);
                                    street_hail_trip.setVisibility(View.GONE);
                                    trip_start_button_rel.setVisibility(View.GONE);
                                    driveroffloadjob_type.setVisibility(View.VISIBLE);
                                    drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                    trip_complete__fare_status.setVisibility(View.VISIBLE);
                                    drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                    tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                    tv_fare.setText("$" + response1.getBookingData().getFare());
                                    driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                    driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                    job_type.setText(response1.getBookingData().getBooking_type());
                                    if (response1.getBookingData().getTripType().equals("Offload")) {
                                        trip_type.setText("Driver " + response1.getBookingData().getTripType());
                                    } else {
                                        trip_type.setText(response1.getBookingData().getTripType());
                                    }
                                    date_time.setText(response1.getBookingData().getBookingdate());
                                    Category_type.setText(response1.getBookingData().getCategory());
                                    trip_booking_id.setText(response1.getBookingData().getBookingId());
                                    bookingid = response1.getBookingData().getBookingId();
                                    passenger_name.setText(response1.getBookingData().getUserfirstName());
                                    passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                    passenger_number.setText(response1.getBookingData().getNoofpass());
                                    pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                    drop_addres.setText(response1.getBookingData().getDropLocation());
                                    drop_date_time.setText(response1.getBookingData().getDropTime());
                                    passenger_note.setText(response1.getBookingData().getNote());

                                    // The status here is "Completed", so the label shows it. This
                                    // branch sets no colour, so the green from the layout pass
                                    // above stays.
                                    if (response1.getBookingData().getStatus().equals("Start")) {
                                        trip_status.setText("Running");
                                        trip_status.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        trip_status.setText(response1.getBookingData().getStatus());
                                    }
                                    trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                    trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                    trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                    if (response1.getBookingData().getPayment_mode().equals("card")) {
                                        trip_complete_payment_method.setText("Pay with the App");
                                    } else {
                                        trip_complete_payment_method.setText("Pay the Driver Directly");
                                    }
                                } else if (response1.getBookingData().getTripType().equals("Online")) {

                                    // Online summary: the fare summary and drop-off row are shown,
                                    // and the offload and street sections and the buttons are
                                    // hidden.
                                    driver_offload_type.setVisibility(View.GONE);
                                    street_hail_trip.setVisibility(View.GONE);
                                    trip_start_button_rel.setVisibility(View.GONE);
                                    trip_complete__fare_status.setVisibility(View.VISIBLE);
                                    drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                    driveroffloadjob_type.setVisibility(View.GONE);
                                    tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                    tv_fare.setText("$" + response1.getBookingData().getFare());
                                    driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                    driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                    job_type.setText(response1.getBookingData().getBooking_type());
                                    trip_type.setText(response1.getBookingData().getTripType());
                                    date_time.setText(response1.getBookingData().getBookingdate());
                                    Category_type.setText(response1.getBookingData().getCategory());
                                    trip_booking_id.setText(response1.getBookingData().getBookingId());
                                    bookingid = response1.getBookingData().getBookingId();
                                    passenger_name.setText(response1.getBookingData().getUserfirstName());
                                    passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                    passenger_number.setText(response1.getBookingData().getNoofpass());
                                    pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                    drop_addres.setText(response1.getBookingData().getDropLocation());
                                    drop_date_time.setText(response1.getBookingData().getDropTime());
                                    passenger_note.setText(response1.getBookingData().getNote());

                                    if (response1.getBookingData().getStatus().equals("Start")) {
                                        trip_status.setText("Running");
                                        trip_status.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        trip_status.setText(response1.getBookingData().getStatus());
                                    }
                                    trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                    trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                    trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                    if (response1.getBookingData().getPayment_mode().equals("card")) {
                                        trip_complete_payment_method.setText("Pay with the App");
                                    } else {
                                        trip_complete_payment_method.setText("Pay the Driver Directly");
                                    }
                                } else if (response1.getBookingData().getTripType().equals("Dispatcher") || response1.getBookingData().getTripType().equals("Web")) {
                                    driver_offload_type.setVisibility(View.GONE);
                                    street_hail_trip.setVisibility(View.GONE);
                                    trip_complete__fare_status.setVisibility(View.VISIBLE);
                                    drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                    tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                    tv_fare.setText("$" + response1.getBookingData().getFare());
                                    // Hiding the button section removes both start and end at
                                    // once, whatever state they were left in.
                                    trip_start_button_rel.setVisibility(View.GONE);
                                    driveroffloadjob_type.setVisibility(View.GONE);
                                    driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                    driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                    job_type.setText(response1.getBookingData().getBooking_type());
                                    trip_type.setText(response1.getBookingData().getTripType());
                                    date_time.setText(response1.getBookingData().getBookingdate());
                                    Category_type.setText(response1.getBookingData().getCategory());
                                    trip_booking_id.setText(response1.getBookingData().getBookingId());
                                    bookingid = response1.getBookingData().getBookingId();
                                    passenger_name.setText(response1.getBookingData().getUserfirstName());
                                    passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                    passenger_number.setText(response1.getBookingData().getNoofpass());
                                    pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                    drop_addres.setText(response1.getBookingData().getDropLocation());
                                    drop_date_time.setText(response1.getBookingData().getDropTime());
                                    passenger_note.setText(response1.getBookingData().getNote());

                                    if (response1.getBookingData().getStatus().equals("Start")) {
                                        trip_status.setText("Running");
                                        trip_status.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        trip_status.setText(response1.getBookingData().getStatus());
                                    }
                                    trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                    trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                    trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                    if (response1.getBookingData().getPayment_mode().equals("card")) {
                                        trip_complete_payment_method.setText("Pay with the App");
                                    } else {
                                        trip_complete_payment_method.setText("Pay the Driver Directly");
                                    }
                                }
                                break;
                            // "paymentPending" and "paymentCancel" are matched but, like "New",
                            // change nothing.
                            case "paymentPending":
                                break;
                            case "paymentCancel":
                                break;
                            // "Start": polling continues and navigation switches to the drop-off
                            // coordinates. This handler leaves the trip buttons to the Dispatcher
                            // and Web Start layouts above, so for Online, Offload and Street trips
                            // they keep their current visibility.
                            case "Start":
                                restart();
                                statustrip = "Start";
                                // The route button is relabelled. No case sets it back, so the
                                // label stays for the life of the view.
                                Navigate_drection.setText("Drop Route");
                                Userdroppickuplat = response1.getBookingData().getDroplat();
                                Userdroppickuplng = response1.getBookingData().getDroplng();
                                break;
                        }
                    } else {

                        // Dialog1 is cancelled whether or not it is showing. On a dialog that
                        // isn't showing, cancel has no visible effect.
                        Dialog1.cancel();

                        // Non-200: the card is replaced by the no-data view and polling restarts,
                        // so the screen fills in once the server reports a booking.
                        no_data_found.setVisibility(View.VISIBLE);
                        scroll.setVisibility(View.GONE);
                        restart();
                    }
                }

            }

            // Network or conversion failure: the progress dialog is dismissed and the message
            // logged. The screen stays as inflated until a poll succeeds.
            @Override
            public void onFailure(Call<Check_Driver_Status_Background_Model> call, Throwable t) {
                pd.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


    /**
     * Poll version of the first-load handler: same endpoint and same two-pass handling. It differs
     * in four ways: there is no progress dialog, all view updates are inside a try-catch,
     * Dispatcher and Web get one layout whatever the status, and its Start case swaps the trip
     * buttons itself. It is called by the poll runnable, after a successful start, and from the
     * payment-received dialog.
     */
    private void Driver_Status_Check_Background_Store(Map<String, String> params) {
        Apis.getAPIService().getBackgroundStatus(params).enqueue(new Callback<Check_Driver_Status_Background_Model>() {

            @Override
            public void onResponse(Call<Check_Driver_Status_Background_Model> call, Response<Check_Driver_Status_Background_Model> response) {
                // A null body, from a non-2xx reply or an empty body, leaves the screen untouched.
                Check_Driver_Status_Background_Model response1 = response.body();
                if (response1 != null) {
                    // Any exception while filling views ends this update early, and views already
                    // set keep their new values. Examples are equals on a null field or
                    // getResources once the fragment is no longer attached.
                    try {
                        if (response1.getStatusCode().equals("200")) {
                            no_data_found.setVisibility(View.GONE);
                            scroll.setVisibility(View.VISIBLE);
                            if (response1.getBookingData().getUserimage() == null) {
                                image = "";
                            } else {
                                image = response1.getBookingData().getUserimage();
                            }
                            // Offload layout, the same as the first-load one apart from the order
                            // of a few lines.
                            if (response1.getBookingData().getTripType().equals("Offload")) {
                                driver_offload_type.setVisibility(View.VISIBLE);
                                street_hail_trip.setVisibility(View.GONE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                // Hidden here and made visible again below, so the drop-time row
                                // ends up visible for Offload trips.
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.VISIBLE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                if (response1.getBookingData().getTripType().equals("Offload")) {
                                    trip_type.setText("Driver " + response1.getBookingData().getTripType());
                                } else {
                                    trip_type.setText(response1.getBookingData().getTripType());
                                }
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                // As in the first-load handler, only Offload shows an empty drop
                                // time as "N/A".
                                if (response1.getBookingData().getDropTime().equals("")) {
                                    drop_date_time.setText("N/A");
                                } else {
                                    drop_date_time.setText(response1.getBookingData().getDropTime());
                                }

                                passenger_note.setText(response1.getBookingData().getNote());

                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            } else if (response1.getBookingData().getTripType().equals("Online")) {
                                // Online layout: offload and street sections hidden, start/end
                                // section shown, and the offload fields written into hidden views.
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            } else if (response1.getBookingData().getTripType().equals("Dispatcher")) {
                                // Dispatcher in the poll path is laid out the same way for every
                                // status, with the start/end section shown. Which of start and end
                                // is visible comes from earlier state, or from the Start case
                                // below.
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                // The status label follows the usual rule: "Running" in red for
                                // "Start", otherwise the status as sent in green.
                                street_hail_trip.setVisibility(View.GONE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getActivity().getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getActivity().getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            } else if (response1.getBookingData().getTripType().equals("Web")) {
                                driver_offload_type.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                street_hail_trip.setVisibility(View.GONE);
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                trip_type.setText(response1.getBookingData().getTripType());
                                date_time.setText(response1.getBookingData().getBookingdate());
                                Category_type.setText(response1.getBookingData().getCategory());
                                trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                passenger_name.setText(response1.getBookingData().getUserfirstName());
                                passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                passenger_number.setText(response1.getBookingData().getNoofpass());
                                pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    pickup_date_time.setText("N/A");
                                } else {
                                    pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                drop_addres.setText(response1.getBookingData().getDropLocation());
                                drop_date_time.setText(response1.getBookingData().getDropTime());
                                passenger_note.setText(response1.getBookingData().getNote());

                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    trip_status.setText("Running");
                                    trip_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    trip_status.setText(response1.getBookingData().getStatus());
                                    trip_status.setTextColor(getResources().getColor(R.color.green));
                                }
                                trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                if (response1.getBookingData().getPayment_mode().equals("card")) {
                                    trip_complete_payment_method.setText("Pay with the App");
                                } else {
                                    trip_complete_payment_method.setText("Pay the Driver Directly");
                                }
                            } else if (response1.getBookingData().getTripType().equals("Street")) {
                                street_hail_trip.setVisibility(View.VISIBLE);
                                driver_offload_type.setVisibility(View.GONE);
                                drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                tv_fare.setText("$" + response1.getBookingData().getFare());
                                trip_start_button_rel.setVisibility(View.VISIBLE);
                                trip_complete__fare_status.setVisibility(View.GONE);
                                driveroffloadjob_type.setVisibility(View.GONE);
                                street_trip_booking_id.setText(response1.getBookingData().getBookingId());
                                bookingid = response1.getBookingData().getBookingId();
                                stret_pickup_address.setText(response1.getBookingData().getPickupLocation());
                                job_type.setText(response1.getBookingData().getBooking_type());
                                if (response1.getBookingData().getPickupTime().equals("")) {
                                    street_pickup_date_time.setText("N/A");
                                } else {
                                    street_pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                }
                                if (response1.getBookingData().getStatus().equals("Start")) {
                                    street_status.setText("Running");
                                    street_status.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    street_status.setText(response1.getBookingData().getStatus());
                                    street_status.setTextColor(getResources().getColor(R.color.green));
                                }
                            }
                            // Set again after the layout pass so that an unknown trip type still
                            // updates the id.
                            bookingid = response1.getBookingData().getBookingId();
                            // Same status switch as the first load. A null status throws, and the
                            // catch below stops the update.
                            switch (response1.getBookingData().getStatus()) {
                                case "New":
                                    break;
                                case "Accepted":
                                    // Polling stops at "Accepted". The runnable has already posted
                                    // its next tick before this reply arrived, and stop() removes
                                    // that post.
                                    stop();
                                    DriverTripStatus = "Accepted";
                                    Userdroppickuplat = response1.getBookingData().getPickuplat();
                                    Userdroppickuplng = response1.getBookingData().getPickuplng();
                                    break;
                                // Completed: polling continues and the summary layout is shown by
                                // trip type. The button section is hidden in each known-type
                                // branch.
                                case "Completed":
                                    restart();
                                    HashMap<String, String> params1 = new HashMap<>();
                                    params1.put("bookingId", response1.getBookingData().getBookingId());
                                    statustrip = "Completed";
                                    trip_start.setText("Start Trip");
                                    // Street summary, with drop-off and fare rows shown and the
                                    // payment mode shown as sent.
                                    if (response1.getBookingData().getTripType().equals("Street")) {
                                        street_hail_trip.setVisibility(View.VISIBLE);
                                        stree_complete_drop_rel.setVisibility(View.GONE);
                                        driver_offload_type.setVisibility(View.GONE);
                                        trip_start_button_rel.setVisibility(View.GONE);
                                        drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                                        driveroffloadjob_type.setVisibility(View.GONE);
                                        tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                        tv_fare.setText("$" + response1.getBookingData().getFare());
                                        trip_complete__fare_status.setVisibility(View.GONE);
                                        street_trip_booking_id.setText(response1.getBookingData().getBookingId());
                                        bookingid = response1.getBookingData().getBookingId();
                                        stret_pickup_address.setText(response1.getBookingData().getPickupLocation());
                                        street_pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                        street_status.setText(response1.getBookingData().getStatus());
                                        job_type.setText(response1.getBookingData().getBooking_type());
                                        stree_complete_drop_rel.setVisibility(View.VISIBLE);
                                        street_complete_fare_rel.setVisibility(View.VISIBLE);
                                        street_drop_address.setText(response1.getBookingData().getDropLocation());
                                        drop_time_street_hail.setText(response1.getBookingData().getDropTime());
                                        street_complete_fare.setText("$" + response1.getBookingData().getFare());
                                        street_complete_distance.setText(response1.getBookingData().getDistance());
                                        street_complete_dutration.setText(response1.getBookingData().getTimeDuration());
                                        street_complete_payment_method.setText(response1.getBookingData().getPayment_mode());
                                    } else if (response1.getBookingData().getTripType().equals("Offload")) {
                                        driver_offload_type.setVisibility(View.VISIBLE);
                                        street_hail_trip.setVisibility(View.GONE);
                                        trip_start_button_rel.setVisibility(View.GONE);
                                        driveroffloadjob_type.setVisibility(View.VISIBLE);
                                        drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                        trip_complete__fare_status.setVisibility(View.VISIBLE);
                                        drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                        tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                        tv_fare.setText("$" + response1.getBookingData().getFare());
                                        driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                        driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                        job_type.setText(response1.getBookingData().getBooking_type());
                                        if (response1.getBookingData().getTripType().equals("Offload")) {
                                            trip_type.setText("Driver " + response1.getBookingData().getTripType());
                                        } else {
                                            trip_type.setText(response1.getBookingData().getTripType());
                                        }
                                        date_time.setText(response1.getBookingData().getBookingdate());
                                        Category_type.setText(response1.getBookingData().getCategory());
                                        trip_booking_id.setText(response1.getBookingData().getBookingId());
                                        bookingid = response1.getBookingData().getBookingId();
                                        passenger_name.setText(response1.getBookingData().getUserfirstName());
                                        passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                        passenger_number.setText(response1.getBookingData().getNoofpass());
                                        pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                        pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                        drop_addres.setText(response1.getBookingData().getDropLocation());
                                        drop_date_time.setText(response1.getBookingData().getDropTime());
                                        passenger_note.setText(response1.getBookingData().getNote());

                                        if (response1.getBookingData().getStatus().equals("Start")) {
                                            street_status.setText("Running");
                                            street_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            street_status.setText(response1.getBookingData().getStatus());
                                            street_status.setTextColor(getResources().getColor(R.color.green));
                                        }
                                        trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                        trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                        trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                        if (response1.getBookingData().getPayment_mode().equals("card")) {
                                            trip_complete_payment_method.setText("Pay with the App");
                                        } else {
                                            trip_complete_payment_method.setText("Pay the Driver Directly");
                                        }
                                    } else if (response1.getBookingData().getTripType().equals("Online")) {
                                        driver_offload_type.setVisibility(View.GONE);
                                        street_hail_trip.setVisibility(View.GONE);
                                        trip_start_button_rel.setVisibility(View.GONE);
                                        trip_complete__fare_status.setVisibility(View.VISIBLE);
                                        driveroffloadjob_type.setVisibility(View.GONE);
                                        drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                        tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                        tv_fare.setText("$" + response1.getBookingData().getFare());
                                        driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                        driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                        job_type.setText(response1.getBookingData().getBooking_type());
                                        trip_type.setText(response1.getBookingData().getTripType());
                                        date_time.setText(response1.getBookingData().getBookingdate());
                                        Category_type.setText(response1.getBookingData().getCategory());
                                        trip_booking_id.setText(response1.getBookingData().getBookingId());
                                        bookingid = response1.getBookingData().getBookingId();
                                        passenger_name.setText(response1.getBookingData().getUserfirstName());
                                        passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                        passenger_number.setText(response1.getBookingData().getNoofpass());
                                        pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                        pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                        drop_addres.setText(response1.getBookingData().getDropLocation());
                                        drop_date_time.setText(response1.getBookingData().getDropTime());
                                        passenger_note.setText(response1.getBookingData().getNote());

                                        if (response1.getBookingData().getStatus().equals("Start")) {
                                            trip_status.setText("Running");
                                            trip_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            trip_status.setText(response1.getBookingData().getStatus());
                                            trip_status.setTextColor(getResources().getColor(R.color.green));
                                        }
                                        trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                        trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                        trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                        if (response1.getBookingData().getPayment_mode().equals("card")) {
                                            trip_complete_payment_method.setText("Pay with the App");
                                        } else {
                                            trip_complete_payment_method.setText("Pay the Driver Directly");
                                        }
                                    } else if (response1.getBookingData().getTripType().equals("Dispatcher") || response1.getBookingData().getTripType().equals("Web")) {
                                        driver_offload_type.setVisibility(View.GONE);
                                        street_hail_trip.setVisibility(View.GONE);
                                        trip_complete__fare_status.setVisibility(View.VISIBLE);
                                        drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                                        tv_payment_type.setText(response1.getBookingData().getPayment_mode());
                                        tv_fare.setText("$" + response1.getBookingData().getFare());
                                        trip_start_button_rel.setVisibility(View.GONE);
                                        driveroffloadjob_type.setVisibility(View.GONE);
                                        driver_offload_name.setText(response1.getBookingData().getDriverOffloadName());
                                        driver_offload_contact.setText(response1.getBookingData().getDriverOffloadconntact());
                                        job_type.setText(response1.getBookingData().getBooking_type());
                                        trip_type.setText(response1.getBookingData().getTripType());
                                        date_time.setText(response1.getBookingData().getBookingdate());
                                        Category_type.setText(response1.getBookingData().getCategory());
                                        trip_booking_id.setText(response1.getBookingData().getBookingId());
                                        bookingid = response1.getBookingData().getBookingId();
                                        passenger_name.setText(response1.getBookingData().getUserfirstName());
                                        passenger_Contact.setText(response1.getBookingData().getUsermobile());
                                        passenger_number.setText(response1.getBookingData().getNoofpass());
                                        pickup_addres.setText(response1.getBookingData().getPickupLocation());
                                        pickup_date_time.setText(response1.getBookingData().getPickupTime());
                                        drop_addres.setText(response1.getBookingData().getDropLocation());
                                        drop_date_time.setText(response1.getBookingData().getDropTime());
                                        passenger_note.setText(response1.getBookingData().getNote());

                                        if (response1.getBookingData().getStatus().equals("Start")) {
                                            trip_status.setText("Running");
                                            trip_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            trip_status.setText(response1.getBookingData().getStatus());
                                            trip_status.setTextColor(getResources().getColor(R.color.green));
                                        }
                                        trip_total_fare.setText("$" + response1.getBookingData().getFare());
                                        trip_compelete_distance.setText(response1.getBookingData().getDistance());
                                        trip_compelete_duration.setText(response1.getBookingData().getTimeDuration());
                                        if (response1.getBookingData().getPayment_mode().equals("card")) {
                                            trip_complete_payment_method.setText("Pay with the App");
                                        } else {
                                            trip_complete_payment_method.setText("Pay the Driver Directly");
                                        }
                                    }
                                    break;
                                case "paymentPending":
                                    break;
                                case "paymentCancel":
                                    break;
                                // "Start": polling continues, and the buttons, rows, route label
                                // and target all change for every trip type.
                                case "Start":
                                    restart();
                                    statustrip = "Start";
                                    // Swaps the trip actions: start and recall are hidden, end
                                    // trip is shown, and the pickup-time and drop-off rows appear.
                                    // This is how End Trip shows up after Start_trip hid both
                                    // buttons.
                                    trip_start.setVisibility(View.GONE);
                                    endtrip.setVisibility(View.VISIBLE);
                                    driver_cancel_recall_job.setVisibility(View.GONE);
                                    llpickuptime.setVisibility(View.VISIBLE);
                                    lldropoff.setVisibility(View.VISIBLE);
                                    llpickuptime.setVisibility(View.VISIBLE);
                                    Navigate_drection.setText("Drop Route");
                                    // From now on the route button leads to the drop-off point
                                    // instead of the pickup.
                                    Userdroppickuplat = response1.getBookingData().getDroplat();
                                    Userdroppickuplng = response1.getBookingData().getDroplng();
                                    break;
                            }
                        } else {

                            // Non-200: the no-data view is shown and polling restarts, as in the
                            // first-load handler.
                            Dialog1.cancel();

                            no_data_found.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            restart();
                        }
                    } catch (Exception e) {
                        // The stack trace is printed and the rest of the update skipped. Polling
                        // is not affected, since the runnable reschedules itself independently.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Check_Driver_Status_Background_Model> call, Throwable t) {
                // Failures are only logged. When the call came from the poll, the runnable has
                // already scheduled the next attempt.
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Asks the server to start the booking. On a 200 reply both trip buttons are hidden and a
     * status refresh follows, and that refresh's Start case shows End Trip. Any other reply, a
     * null body or a failure only dismisses the loading dialog and leaves the buttons as they
     * were.
     */
    private void Start_trip(Map<String, String> param) {
        Dialog pd = new Dialog(context);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setContentView(R.layout.dialog_login);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This dialog has no setCancelable(false), so back can close it while the request is
        // pending without cancelling the call.
        pd.show();
        Call<StartTripThirdModel> call = Apis.getAPIService().Starttrip(param);
        call.enqueue(new Callback<StartTripThirdModel>() {
            @Override
            public void onResponse(Call<StartTripThirdModel> call, Response<StartTripThirdModel> response) {
                pd.dismiss();
                StartTripThirdModel response1 = response.body();
                // A null body short-circuits the check before getStatusCode is called, so only a
                // present body with "200" counts.
                if (response1 != null && response1.getStatusCode().equals("200")) {
                    Map<String, String> params = new HashMap<>();
                    // Both buttons stay hidden until the refresh below decides which one to show.
                    // If that refresh fails, neither is visible until a later poll brings "Start".
                    trip_start.setVisibility(View.GONE);
                    endtrip.setVisibility(View.GONE);
                    params.put("driver_id", user.get("id"));
                    // The refresh goes through the poll handler, so no second progress dialog
                    // appears and any exception while filling views is caught.
                    Driver_Status_Check_Background_Store(params);
                }
            }

            @Override
            public void onFailure(Call<StartTripThirdModel> call, Throwable t) {
                Log.d("response", "vv" + t.getMessage());
                pd.dismiss();
            }
        });
    }

    /**
     * Asks the server to complete the booking. A 200 reply shows the "Trip Completed" dialog,
     * whose OK finishes the host activity. Other replies, a null body and failures only dismiss
     * the loading dialog.
     */
    private void Complete_trip(Map<String, String> param) {
        Dialog pd = new Dialog(context);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setContentView(R.layout.dialog_login);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pd.show();
        Call<Complete_Trip_Model> call = Apis.getAPIService().CompleteTrip(param);
        call.enqueue(new Callback<Complete_Trip_Model>() {
            @Override
            public void onResponse(Call<Complete_Trip_Model> call, Response<Complete_Trip_Model> response) {
                pd.dismiss();
                Complete_Trip_Model response1 = response.body();
                if (response1 != null && response1.getStatusCode().equals("200")) {
                    // Both branches show the same message, so the inner status only has to be
                    // non-null and doesn't change the outcome.
                    if (response1.getStatus().equals("200")) {
                        PaymentCash("Booking completed successfully");
                    } else {
                        PaymentCash("Booking completed successfully");
                    }
                }
            }

            @Override
            public void onFailure(Call<Complete_Trip_Model> call, Throwable t) {
                Log.d("response", "vv" + t.getMessage());
                pd.dismiss();
            }
        });
    }


    /**
     * Loads a payment page in the embedded WebView and watches each navigation as it starts. A URL
     * containing the success check address opens the "Payment received" dialog, and a URL exactly
     * equal to the failure address opens the "Payment declined" dialog. The shared loading dialog
     * is shown while pages load and hidden when one finishes.
     */
    public void PaymentURLCALL(String urlpayment) {
        // JavaScript is turned on so the payment page's scripts run inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport scales the page to fit the view's width; built-in
        // zoom lets the driver pinch to zoom.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading dialog is hidden only when a page finishes. onProgressChanged shows
                // it on every progress tick before the last.
                dialog.dismiss();
                // setInitialScale takes a percentage, so the current scale factor is multiplied by
                // 100. A scale of 1.5 becomes 150, and the cast drops any fraction, so 1.257
                // becomes 125.
                view.setInitialScale((int) (100 * view.getScale()));
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown for every navigation that starts, redirects included, and hidden again in
                // onPageFinished.
                dialog.show();
                Log.d("sdfasdfasd", url + "__");

                // contains is used for the success address, so it also matches with a query string
                // or suffix, for example the check address followed by "?id=7". The failure
                // address is compared with equals, so it matches only when nothing is appended.
                if (url.contains("https://payments.example/web_service/check")) {
                    PaymentSuccess();
                } else if (url.equals("https://payments.example/web_service/payment_failed")) {

                    PaymentSuccessfail();

                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every link itself instead of handing it
                // to another app, so every navigation passes through onPageStarted and the address
                // checks above.
                return false;
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Log.d("sdsgd", String.valueOf(progress));
                // The last tick (100) can come after onPageFinished, so it doesn't show it again.
                if (progress < 100) dialog.show();
            }
        });
        // Loading starts only after both clients are set, so the first page's callbacks reach
        // them.
        webView.loadUrl(urlpayment);


    }


    /**
     * Shows a full-screen "Payment declined" dialog asking the driver to collect payment directly.
     * Its only button completes the booking through Complete_trip when online, which leads to the
     * "Trip Completed" dialog and the end of the activity.
     */
    public void PaymentSuccessfail() {
        // get the Refferences of dialog.xml file
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The activity's theme is switched to CustomDialog before the builder is created, so the
        // builder, which reads its dialog theme from that context, uses it.
        getActivity().setTheme(R.style.CustomDialog);
        // A local dialog named like the field, so each call builds and shows a fresh one.
        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before show(), when the AlertDialog installs its content; requesting a feature
        // afterwards would throw.
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
        Dialog2.setView(dialogView);
        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // swallow the back key so the dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                    return true;
                }
                return false;
            }
        });
        // The slide-in animation runs on the first child of the decor view. getDecorView creates
        // the decor when needed, so it works before show().
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
        mContainer.startAnimation(a);
        // show() must come before the findViewById calls below. The AlertDialog adds the inflated
        // view when it is created during show, so earlier lookups would return null.
        Dialog2.show();
        Dialog2.setCancelable(false);
        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
        Button closeButton = Dialog2.findViewById(R.id.close);
        Button okButton = Dialog2.findViewById(R.id.ok);
        TextView title = Dialog2.findViewById(R.id.title);
        title.setText("Payment declined");
        // Only the OK button is offered; the close button from the shared layout is hidden.
        closeButton.setVisibility(View.GONE);
        okButton.setText("Ok");
        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.question));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog2.dismiss();
                // Offline, the dialog is already dismissed and the booking is not completed. The
                // toast is the only feedback, and the driver has no way back to this dialog.
                if (merlinsBeard.isConnected()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("driver_id", user.get("id"));
                    // bookingid is whatever the last status reply stored, so the booking completed
                    // is the one shown on screen.
                    params.put("booking_id", bookingid);
                    Complete_trip(params);

                } else {
                    CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
            }
        });
        // Html.fromHtml renders the text; with no tags it reads as plain text.
        contentText.setText(Html.fromHtml("App payment error occur. Please collect the payment directly from the passenger. "));
        // The window size is set after show(). MATCH_PARENT in both directions, together with the
        // transparent background set above, makes the dialog cover the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Dialog2.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Dialog2.getWindow().setAttributes(lp);
    }


    /**
     * Shows a full-screen "Payment received" dialog. Its OK button refreshes status through the
     * poll handler, without a connectivity check, so the screen then shows whatever state the
     * server reports.
     */
    public void PaymentSuccess() {
        Log.d("dddf", "ssss");
        // get the Refferences of dialog.xml file
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same theme switch as the other dialogs, so the builder sees CustomDialog.
        getActivity().setTheme(R.style.CustomDialog);
        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
        Dialog2.setView(dialogView);
        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // swallow the back key so the dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                    return true;
                }
                return false;
            }
        });
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
        mContainer.startAnimation(a);
        // Shown before the lookups below for the same reason as in PaymentSuccessfail: the views
        // exist only after the dialog is created.
        Dialog2.show();
        Dialog2.setCancelable(false);
        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
        Button closeButton = Dialog2.findViewById(R.id.close);
        Button okButton = Dialog2.findViewById(R.id.ok);
        TextView title = Dialog2.findViewById(R.id.title);
        // No icon is set here, so the icon view keeps whatever the layout gives it.
        title.setText("Payment received");
        closeButton.setVisibility(View.GONE);
        okButton.setText("Ok");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog2.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("driver_id", user.get("id"));
                // A failed refresh is only logged, and the regular poll tries again.
                Driver_Status_Check_Background_Store(params);
            }
        });
        contentText.setText(Html.fromHtml("Trip completed. " +
                "You have received payment in your driver wallet."));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Dialog2.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Dialog2.getWindow().setAttributes(lp);
    }


    /**
     * Shows the "Trip Completed" dialog with the given text rendered as HTML. Its OK button
     * dismisses it and finishes the host activity. Complete_trip calls it on a 200 reply.
     */
    public void PaymentCash(String content) {
        // get the Refferences of dialog.xml file
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getActivity().setTheme(R.style.CustomDialog);
        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
        Dialog2.setView(dialogView);
        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // swallow the back key so the dialog stays open
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                    return true;
                }
                return false;
            }
        });
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
        mContainer.startAnimation(a);
        Dialog2.show();
        Dialog2.setCancelable(false);
        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
        Button closeButton = Dialog2.findViewById(R.id.close);
        Button okButton = Dialog2.findViewById(R.id.ok);
        TextView title = Dialog2.findViewById(R.id.title);
        title.setText("Trip Completed");
        closeButton.setVisibility(View.GONE);
        okButton.setText("Ok");
        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
        // A green tick marks the success case; the recall dialogs use the close image instead.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.green_tick));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog2.dismiss();
                // If the fragment is no longer attached, getActivity() returns null. The exception
                // is printed instead of crashing, and the activity stays open.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // content is parsed as HTML, so tags such as <br> in it become line breaks.
        contentText.setText(Html.fromHtml(content));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Dialog2.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Dialog2.getWindow().setAttributes(lp);
    }

    /**
     * Sends the recall request and answers with a full-screen, OK-only dialog whose button opens
     * the dashboard activity. A 200 reply also resets the stored booking id to "0" and shows a
     * fixed penalty notice. 201, 202, 205 and any other status code show the server's message. A
     * null body or a failure only dismisses the loading dialog.
     */
    private void Job_Recall(Map<String, String> param) {
        Dialog pd = new Dialog(context);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setContentView(R.layout.dialog_login);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pd.show();
        Call<No_Jobs_Model> call = Apis.getAPIService().noJobdriver(param);
        call.enqueue(new Callback<No_Jobs_Model>() {
            @Override
            public void onResponse(Call<No_Jobs_Model> call, Response<No_Jobs_Model> response) {
                pd.dismiss();
                No_Jobs_Model response1 = response.body();
                if (response1 != null) {
                    // Status codes are compared as strings in the order 200, 201, 202, 205.
                    // Everything else, any unexpected code included, falls to the last branch.
                    if (response1.getStatusCode().equals("200")) {
                        // Resets the booking id kept by UtilityClient to "0" before the dialog is
                        // built, so the reset holds even if the driver never taps OK.
                        UtilityClient.setBookingId(context, "0");
                        // get the Refferences of dialog.xml file
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        getActivity().setTheme(R.style.CustomDialog);
                        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
                        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
                        Dialog2.setView(dialogView);
                        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                // Only the ACTION_UP event of back is consumed. A dialog handles
                                // back on key up, so letting the down event through closes
                                // nothing.
                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
                        mContainer.startAnimation(a);
                        Dialog2.show();
                        Dialog2.setCancelable(false);
                        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
                        Button closeButton = Dialog2.findViewById(R.id.close);
                        Button okButton = Dialog2.findViewById(R.id.ok);
                        TextView title = Dialog2.findViewById(R.id.title);
                        closeButton.setVisibility(View.GONE);
                        okButton.setText("Ok");
                        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.close));
                        // OK dismisses the dialog and starts the dashboard. The current activity
                        // is not finished here, so it stays on the back stack.
                        okButton.setOnClickListener(v -> {
                            Dialog2.dismiss();
                            startActivity(new Intent(getActivity(), Dasboard.class));


                        });
                        title.setText("Infinite Cabs");
                        // The only branch with fixed text: the success message states a 30-minute
                        // offline penalty and an automatic return online afterwards.
                        contentText.setText(Html.fromHtml("A 30 mins offline penalty has applied to you. You will auto go back online after 30 mins."));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(Dialog2.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        Dialog2.getWindow().setAttributes(lp);

                    } else if (response1.getStatusCode().equals("201")) {
                        // get the Refferences of dialog.xml file
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // 201: the same dialog as for 200, but with the server's message, and the
                        // stored booking id is left unchanged.
                        getActivity().setTheme(R.style.CustomDialog);
                        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
                        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
                        Dialog2.setView(dialogView);
                        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
                        mContainer.startAnimation(a);
                        Dialog2.show();
                        Dialog2.setCancelable(false);
                        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
                        Button closeButton = Dialog2.findViewById(R.id.close);
                        Button okButton = Dialog2.findViewById(R.id.ok);
                        TextView title = Dialog2.findViewById(R.id.title);
                        closeButton.setVisibility(View.GONE);
                        okButton.setText("Ok");
                        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.close));
                        okButton.setOnClickListener(v -> {
                            Dialog2.dismiss();
                            startActivity(new Intent(getActivity(), Dasboard.class));

                        });
                        title.setText("Infinite Cabs");
                        // The server message is rendered as HTML, so any markup in it is
                        // interpreted.
                        contentText.setText(Html.fromHtml(response1.getMessage()));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(Dialog2.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        Dialog2.getWindow().setAttributes(lp);
                    } else if (response1.getStatusCode().equals("202")) {
                        // get the Refferences of dialog.xml file
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // 202: the same dialog and dashboard button, showing the server's message.
                        getActivity().setTheme(R.style.CustomDialog);
                        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
                        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
                        Dialog2.setView(dialogView);
                        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
                        mContainer.startAnimation(a);
                        Dialog2.show();
                        Dialog2.setCancelable(false);
                        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
                        Button closeButton = Dialog2.findViewById(R.id.close);
                        Button okButton = Dialog2.findViewById(R.id.ok);
                        TextView title = Dialog2.findViewById(R.id.title);
                        closeButton.setVisibility(View.GONE);
                        okButton.setText("Ok");
                        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.close));
                        okButton.setOnClickListener(v -> {
                            Dialog2.dismiss();
                            startActivity(new Intent(getActivity(), Dasboard.class));

                        });
                        title.setText("Infinite Cabs");
                        contentText.setText(Html.fromHtml(response1.getMessage()));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(Dialog2.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        Dialog2.getWindow().setAttributes(lp);
                    } else if (response1.getStatusCode().equals("205")) {
                        // get the Refferences of dialog.xml file
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // 205: the same dialog again, showing the server's message.
                        getActivity().setTheme(R.style.CustomDialog);
                        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
                        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
                        Dialog2.setView(dialogView);
                        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
                        mContainer.startAnimation(a);
                        Dialog2.show();
                        Dialog2.setCancelable(false);
                        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
                        Button closeButton = Dialog2.findViewById(R.id.close);
                        Button okButton = Dialog2.findViewById(R.id.ok);
                        TextView title = Dialog2.findViewById(R.id.title);
                        closeButton.setVisibility(View.GONE);
                        okButton.setText("Ok");
                        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.close));
                        okButton.setOnClickListener(v -> {
                            Dialog2.dismiss();
                            startActivity(new Intent(getActivity(), Dasboard.class));

                        });
                        title.setText("Infinite Cabs");
                        contentText.setText(Html.fromHtml(response1.getMessage()));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(Dialog2.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        Dialog2.getWindow().setAttributes(lp);
                    } else {

                        // get the Refferences of dialog.xml file
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Any other status code gets the same dialog with the server's message, so
                        // every non-null reply ends on the dashboard button.
                        getActivity().setTheme(R.style.CustomDialog);
                        AlertDialog Dialog2 = new AlertDialog.Builder(getActivity()).create();
                        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = layoutInflaterAndroid.inflate(R.layout.alert_dialogs_desgin, null);
                        Dialog2.setView(dialogView);
                        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                        ViewGroup mContainer = ((ViewGroup) ((ViewGroup) Dialog2.getWindow().getDecorView()).getChildAt(0));
                        mContainer.startAnimation(a);
                        Dialog2.show();
                        Dialog2.setCancelable(false);
                        AppCompatTextView contentText = Dialog2.findViewById(R.id.content_text);
                        Button closeButton = Dialog2.findViewById(R.id.close);
                        Button okButton = Dialog2.findViewById(R.id.ok);
                        TextView title = Dialog2.findViewById(R.id.title);
                        closeButton.setVisibility(View.GONE);
                        okButton.setText("Ok");
                        ImageView imageView = Dialog2.findViewById(R.id.icon_image);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.close));
                        okButton.setOnClickListener(v -> {
                            Dialog2.dismiss();
                            startActivity(new Intent(getActivity(), Dasboard.class));

                        });
                        title.setText("Infinite Cabs");
                        contentText.setText(Html.fromHtml(response1.getMessage()));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(Dialog2.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        Dialog2.getWindow().setAttributes(lp);
                    }
                }

            }

            @Override
            public void onFailure(Call<No_Jobs_Model> call, Throwable t) {
                // A failure leaves the recall unconfirmed and shows no dialog; only the log
                // records it.
                pd.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Routes taps on the four registered views by id: route, recall, end trip and start trip. Each
     * action depends on fields the status handlers stored earlier, namely the coordinates and
     * bookingid.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Navigate_drection:
                // The overlay permission exists only from API 23 (M) and is granted in system
                // settings. Below 23 the first part is false and the map opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                    //If the draw over permission is not available open the settings screen
                    //to grant the permission.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    // Opens this package's overlay-permission screen with request code 2084. The
                    // route is not opened in this tap, so after granting the driver taps the
                    // button again.
                    startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);

                } else {
                    Log.d("check", "" + Userdroppickuplng);
                    // The destination is the pickup point stored when the status was "Accepted",
                    // or the drop-off once it is "Start". Before either the fields are null and
                    // the URL contains the text "null,null".
                    // Example: lat 12.5 and lng 77.1 give destination=12.5,77.1.
                    String uri = "https://www.google.com/maps/dir/?api=1&destination=" + Userdroppickuplat + "," + Userdroppickuplng + "&travelmode=driving";
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // setPackage limits the intent to the Google Maps app, so no chooser appears
                    // and the directions open there.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);

                }


                break;
            case R.id.driver_cancel_recall_job:
                // Builds a Yes/No confirmation with the shared dialog layout. Only Yes sends the
                // recall; No just closes it.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The theme is switched on the activity before the builder reads it, as in the
                // payment dialogs.
                context.setTheme(R.style.CustomDialog);
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setView(inflater.inflate(R.layout.alert_dialogs_desgin, null));
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Back is consumed on key up, so the confirmation stays until Yes or No is
                        // tapped.
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
                            return true;
                        }
                        return false;
                    }
                });
                Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.left_animation);
                ViewGroup mContainer = ((ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0));
                mContainer.startAnimation(a);
                // show() runs before the lookups below, since the dialog's views are installed
                // only when it is created on show.
                dialog.show();
                dialog.setCancelable(false);
                AppCompatTextView contentText = dialog.findViewById(R.id.content_text);
                Button closeButton = dialog.findViewById(R.id.close);
                ImageView imageView = dialog.findViewById(R.id.icon_image);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.question));
                Button okButton = dialog.findViewById(R.id.ok);
                closeButton.setText("No");
                okButton.setText("Yes");
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No only closes the dialog; nothing is sent and polling is unchanged.
                        dialog.dismiss();


                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the connectivity check, so offline the toast
                        // appears and the recall must be started again.
                        dialog.dismiss();
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> params = new HashMap<>();
                            // This endpoint takes the keys driverId and bookingId, unlike the
                            // driver_id and booking_id used by start and complete.
                            params.put("driverId", user.get("id"));
                            // The date and time are joined by a space. For example,
                            // "05/03/2024" and "10:15 AM" are sent as "05/03/2024 10:15 AM".
                            params.put("current_time", currentdate + " " + currenttime);
                            params.put("lat", UtilityClient.Getlat(context));
                            params.put("lng", UtilityClient.Getlng(context));
                            params.put("type", "jobcall");
                            // bookingid is "" if no 200 status reply has arrived yet.
                            params.put("bookingId", bookingid);
                            Job_Recall(params);
                        } else {
                            CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }

                    }
                });
                // The <br> in the message is why Html.fromHtml is used: it becomes a line break
                // between the question and the penalty notice.
                contentText.setText(Html.fromHtml("Are you sure to recall this trip?  <br>A 30 mins offline penalty will apply if you recall the trip."));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                break;
            case R.id.endtrip:
                // restart() runs before the connectivity check, so polling resumes after the
                // Accepted stop even when the complete request is not sent.
                restart();
                if (merlinsBeard.isConnected()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("driver_id", user.get("id"));
                    params.put("booking_id", bookingid);
                    // The reply decides the outcome: a 200 reply shows the Trip Completed dialog,
                    // and anything else only dismisses the loading dialog.
                    Complete_trip(params);
                } else {
                    CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
                break;
            case R.id.trip_start:
                // Also before the connectivity check: polling stopped by the Accepted case resumes
                // even offline, and then retries every apiDelayed milliseconds.
                restart();
                if (merlinsBeard.isConnected()) {
                    Log.d("flag", Flag + "");
                    Map<String, String> params = new HashMap<>();
                    params.put("driver_id", user.get("id"));
                    params.put("booking_id", bookingid);
                    // Start_trip hides both buttons on success, and the following status refresh
                    // shows End Trip.
                    Start_trip(params);
                } else {
                    CustomToast.makeText(context, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
                break;
        }
    }


    /**
     * Removes every pending post of the current runnable. Nothing polls again until restart() or
     * the next onResume posts it.
     */
    public void stop() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Removing first leaves exactly one pending post of this runnable, due apiDelayed milliseconds
     * after the last call. For example, restart at 0 ms and again at 2000 ms gives a single poll
     * at 7000 ms.
     */
    public void restart() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, apiDelayed);
    }

    /**
     * Pausing removes the pending poll. A request already sent still delivers its reply to the
     * handlers.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable); //stop handler when activity not visible
    }

    /**
     * Each resume creates a new Runnable and stores it in runnable before postDelayed receives it,
     * so run(), stop() and restart() all use this instance. The first poll comes apiDelayed
     * milliseconds after resuming, not immediately.
     */
    @Override
    public void onResume() {
        // poll the driver status every apiDelayed milliseconds
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                // Offline ticks send nothing but still reschedule, so polling picks up again by
                // itself once the connection returns.
                if (merlinsBeard.isConnected()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("driver_id", user.get("id"));
                    Driver_Status_Check_Background_Store(params);
                }
                // Reposted right after the request is sent, before its reply arrives. An
                // "Accepted" reply then calls stop() and removes this new post. For example, a
                // tick at 5000 ms posts the next for 10000 ms, and an Accepted reply at 5300 ms
                // cancels it.
                handler.postDelayed(runnable, apiDelayed);
            }
        }, apiDelayed);
        // super.onResume() runs after the first poll is posted; the order doesn't change when that
        // poll runs.
        super.onResume();

    }
}

/*
 * Shows the details of one past booking for the signed-in driver. onCreate sets the layout and a
 * black status bar and reads the driver's details from UserSessionManager. It then calls initView,
 * which binds every view, writes the driver header and passes the booking ID from the launching
 * intent to History_Details. That method shows a blocking progress dialog while a Retrofit request
 * fetches a BookingDetailModel. Depending on the trip type, its callback fills either the
 * street-hail section or the shared booking section, or it swaps the scroll content for the
 * no-data view. Both sections and the no-data view sit in the layout at once and are switched only
 * through visibility.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Model.BookingDetailModel;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the activity itself can listen to driver_cancel_recall_job;
 * the back arrow uses its own anonymous listener instead.
 */
public class History_Details extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate with the application context, and used only to read the user map below.
     */
    UserSessionManager session;
    /**
     * Driver details from the session, read in initView under the keys "name" and "id"; onCreate
     * fills it before initView runs, which initView depends on.
     */
    HashMap<String, String> user;

    /**
     * no_data_found and scroll are switched as a pair wherever they change: one is made visible
     * and the other gone.
     */
    private LinearLayout no_data_found, dialogView;
    private ScrollView scroll;

    private ImageView back;

    /**
     * Header labels filled once in initView from the session, not from the booking reply.
     */
    private AppCompatTextView driver_name, driver_id;

    private RelativeLayout header;
  /*Trip Details*/

    private TextView trip_type, date_time;
    /**
     * The offload driver fields live inside driver_offload_type; they are written for every
     * non-street booking but are visible only for the Offload trip type.
     */
    private TextView driver_offload_name, driver_offload_contact;
    private LinearLayout driver_offload_type;

    private TextView Category_type;
    private TextView trip_booking_id;
    private TextView passenger_name, passenger_Contact, passenger_number;
    private TextView pickup_addres, pickup_date_time;
    private TextView drop_addres, drop_date_time;
    /**
     * Row for the drop time in the shared section; hidden for street trips and shown for the other
     * matched trip types.
     */
    private LinearLayout drop_date_time_rel_complete_trip;

    private TextView passenger_note;

    /**
     * Holds the fare, distance, duration and payment rows of the shared section.
     */
    private LinearLayout trip_complete__fare_status;
    private TextView trip_status;
    private TextView trip_total_fare, trip_compelete_distance, trip_compelete_duration, trip_complete_payment_method;

    /**
     * Hidden in each trip-type branch of the callback, so this history screen does not show the
     * start and navigate controls.
     */
    private LinearLayout trip_start_button_rel;
    private AppCompatTextView trip_start, Navigate_drection;

    private LinearLayout trip_details;
    private LinearLayout trip_accept_request;


    /*Come Strit Trip*/
    private TextView street_trip_booking_id;
    private TextView stret_pickup_address;
    private TextView street_pickup_date_time;
    private TextView street_drop_address;
    private TextView drop_time_street_hail;
    /**
     * Drop row of the street section; the Street branch hides it and then shows it again, so it
     * ends visible.
     */
    private LinearLayout stree_complete_drop_rel;
    private TextView street_status;
    private TextView street_complete_fare, street_complete_distance, street_complete_dutration , street_complete_payment_method;
    private LinearLayout street_complete_fare_rel;

    /**
     * Container for the whole street-hail section; shown only for the Street trip type and hidden
     * in every other matched branch.
     */
    private LinearLayout street_hail_trip;
    private Button driver_cancel_recall_job;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there searches this
        // layout and would return null without it.
        setContentView(R.layout.activity_history__details);
        Window window = this.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect; the bar is painted black.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        session = new UserSessionManager(getApplicationContext());
        // get user data from session
        user = session.getUserDetails();
        // Runs last, so both the layout and the user map exist when it reads them.
        initView();
    }

    /**
     * Binds the views of both sections, registers the listeners, writes the driver header and
     * starts the network request. The request is sent only after every view is bound, because its
     * callback writes to them.
     */
    private void initView() {
        back=findViewById(R.id.back);
        driver_name = findViewById(R.id.driver_name);
        driver_id = findViewById(R.id.driver_id);
        header = findViewById(R.id.header);

      /*Come Strit Trip*/
        street_trip_booking_id = findViewById(R.id.street_trip_booking_id);
        // Street-hail section views; they are filled only when the trip type is "Street".
        stret_pickup_address = findViewById(R.id.stret_pickup_address);
        street_pickup_date_time = findViewById(R.id.street_pickup_date_time);
        street_drop_address = findViewById(R.id.street_drop_address);
        drop_time_street_hail = findViewById(R.id.drop_time_street_hail);
        stree_complete_drop_rel = findViewById(R.id.stree_complete_drop_rel);
        street_status = findViewById(R.id.street_status);
        street_complete_fare = findViewById(R.id.street_complete_fare);
        street_complete_distance = findViewById(R.id.street_complete_distance);
        street_complete_dutration = findViewById(R.id.street_complete_dutration);
        street_complete_payment_method = findViewById(R.id.street_complete_payment_method);
        street_complete_fare_rel = findViewById(R.id.street_complete_fare_rel);
        street_hail_trip = findViewById(R.id.street_hail_trip);
        driver_cancel_recall_job = findViewById(R.id.driver_cancel_recall_job);
        trip_accept_request = findViewById(R.id.trip_accept_request);


      /*Trip BooKing Details*/
        trip_details = findViewById(R.id.trip_details);
        // Views from here on belong to the shared booking section, which the Offload, Online,
        // Dispatcher and Web trip types use.
        trip_type = findViewById(R.id.trip_type);
        date_time = findViewById(R.id.date_time);
        /*Driver offfload*/
        driver_offload_name = findViewById(R.id.driver_offload_name);
        driver_offload_contact = findViewById(R.id.driver_offload_contact);
        driver_offload_type = findViewById(R.id.driver_offload_type);
        Category_type = findViewById(R.id.Category_type);
        trip_booking_id = findViewById(R.id.trip_booking_id);
        passenger_name = findViewById(R.id.passenger_name);
        passenger_Contact = findViewById(R.id.passenger_Contact);
        passenger_number = findViewById(R.id.passenger_number);
        pickup_addres = findViewById(R.id.pickup_addres);
        pickup_date_time = findViewById(R.id.pickup_date_time);
        drop_addres = findViewById(R.id.drop_addres);
        drop_date_time = findViewById(R.id.drop_date_time);
        drop_date_time_rel_complete_trip = findViewById(R.id.drop_date_time_rel_complete_trip);
        passenger_note = findViewById(R.id.passenger_note);
        trip_status = findViewById(R.id.trip_status);
        trip_total_fare = findViewById(R.id.trip_total_fare);
        trip_compelete_distance = findViewById(R.id.trip_compelete_distance);
        trip_compelete_duration = findViewById(R.id.trip_compelete_duration);
        trip_complete_payment_method = findViewById(R.id.trip_complete_payment_method);
        trip_complete__fare_status = findViewById(R.id.trip_complete__fare_status);
        trip_start_button_rel = findViewById(R.id.trip_start_button_rel);
        trip_start = findViewById(R.id.trip_start);
        Navigate_drection = findViewById(R.id.Navigate_drection);

        // scroll wraps the detail sections; no_data_found takes its place when no booking can be
        // shown.
        scroll=findViewById(R.id.scroll);
        dialogView=findViewById(R.id.dialogView);
        no_data_found=findViewById(R.id.no_data_found);
        // The activity itself handles this button through onClick below.
        driver_cancel_recall_job.setOnClickListener(this);

        // Each label is joined to its value with no space after the colon, so an id of "42" shows
        // "Driver ID :42". A missing key becomes the text "null" through string concatenation.
        driver_name.setText("Driver :" + user.get("name"));
        driver_id.setText("Driver ID :" + user.get("id"));


        // The server receives the key "bookingId", while the intent extra is read under
        // "bookingid"; if the extra is absent, the map holds a null value.
        Map<String, String> params = new HashMap<>();
        params.put("bookingId",getIntent().getStringExtra("bookingid"));
        History_Details(params);
        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Closes only this activity, returning to whichever screen started it.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Fetches one booking and fills the screen from it; params must carry the booking ID under
     * "bookingId". The call is asynchronous, so this method returns right after enqueue and the
     * views change later in the callback.
     */
    private void History_Details(Map<String, String> params) {
        // Reuses the dialog_login layout as a loading indicator, with a transparent window
        // background so only its content shows.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Not cancelable, so back or an outside touch cannot close it; only onResponse or
        // onFailure dismisses it.
        dialog.setCancelable(false);
        Apis.getAPIService().getHistory_Details(params).enqueue(new Callback<BookingDetailModel>() {
            @Override
            public void onResponse(Call<BookingDetailModel> call, Response<BookingDetailModel> response) {
                // Dismissed before the body is checked, so the dialog closes for every reply,
                // including one with a null body.
                dialog.dismiss();

                BookingDetailModel bookingList = response.body();
                if (bookingList != null) {
                    // A null body, such as from an HTTP error, leaves both no_data_found and
                    // scroll as the layout set them. Of the replies, only a parsed body with a code
                    // other than "200" shows the no-data view.
                    if (bookingList.getStatusCode().equals("200")) {
                        no_data_found.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        // Trip type is matched exactly and is case-sensitive against "Street",
                        // "Offload", "Online", "Dispatcher" and "Web". Any other value, even with status
                        // "200", changes no field. The scroll view is still shown, with whatever
                        // the layout has by default.
                        if (bookingList.getBookingData().getTripType().equals("Street")) {
                            // Street trips use their own section: the shared-section rows are
                            // hidden, and only street fields are filled, so the shared text views
                            // keep their layout text. stree_complete_drop_rel is hidden here and
                            // shown again a few lines below, so it ends visible along with the
                            // fare row.
                            street_hail_trip.setVisibility(View.VISIBLE);
                            stree_complete_drop_rel.setVisibility(View.GONE);
                            driver_offload_type.setVisibility(View.GONE);
                            trip_start_button_rel.setVisibility(View.GONE);
                            drop_date_time_rel_complete_trip.setVisibility(View.GONE);
                            trip_complete__fare_status.setVisibility(View.GONE);
                            street_trip_booking_id.setText(bookingList.getBookingData().getBookingId());
                            stret_pickup_address.setText(bookingList.getBookingData().getPickupLocation());
                            street_pickup_date_time.setText(bookingList.getBookingData().getPickupTime());
                            street_status.setText(bookingList.getBookingData().getStatus());
                            stree_complete_drop_rel.setVisibility(View.VISIBLE);
                            street_complete_fare_rel.setVisibility(View.VISIBLE);
                            street_drop_address.setText(bookingList.getBookingData().getDropLocation());
                            drop_time_street_hail.setText(bookingList.getBookingData().getDropTime());
                            // The fare gets a dollar sign prefix and nothing else, with no
                            // formatting or rounding: a fare of "12.50" shows "$12.50".
                            street_complete_fare.setText("$"+bookingList.getBookingData().getFare());
                            street_complete_distance.setText(bookingList.getBookingData().getDistance());
                            street_complete_dutration.setText(bookingList.getBookingData().getTimeDuration());
                            // Unlike the other trip types, this branch shows the payment mode
                            // string unchanged instead of mapping it to a sentence.
                            street_complete_payment_method.setText(bookingList.getBookingData().getPayment_mode());
                        } else if (bookingList.getBookingData().getTripType().equals("Offload")) {
                            // Offload is the only branch that shows driver_offload_type, so the
                            // offload driver's name and contact are visible only for this trip
                            // type.
                            driver_offload_type.setVisibility(View.VISIBLE);
                            street_hail_trip.setVisibility(View.GONE);
                            trip_start_button_rel.setVisibility(View.GONE);
                            drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                            trip_complete__fare_status.setVisibility(View.VISIBLE);
                            drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                            driver_offload_name.setText(bookingList.getBookingData().getDriverOffloadName());
                            driver_offload_contact.setText(bookingList.getBookingData().getDriverOffloadconntact());
                            // The trip type is written back as received, so this label reads
                            // exactly "Offload" in this branch.
                            trip_type.setText(bookingList.getBookingData().getTripType());
                            date_time.setText(bookingList.getBookingData().getBookingdate());
                            Category_type.setText(bookingList.getBookingData().getCategory());
                            trip_booking_id.setText(bookingList.getBookingData().getBookingId());
                            passenger_name.setText(bookingList.getBookingData().getUserfirstName());
                            passenger_Contact.setText(bookingList.getBookingData().getUsermobile());
                            passenger_number.setText(bookingList.getBookingData().getNoofpass());
                            pickup_addres.setText(bookingList.getBookingData().getPickupLocation());
                            pickup_date_time.setText(bookingList.getBookingData().getPickupTime());
                            drop_addres.setText(bookingList.getBookingData().getDropLocation());
                            drop_date_time.setText(bookingList.getBookingData().getDropTime());
                            passenger_note.setText(bookingList.getBookingData().getNote());

                            // Status is matched exactly: "Start" becomes "Running" in red, and any
                            // other value, such as "Completed", is shown as given in green.
                            if (bookingList.getBookingData().getStatus().equals("Start")) {
                                trip_status.setText("Running");
                                trip_status.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                trip_status.setText(bookingList.getBookingData().getStatus());
                                trip_status.setTextColor(getResources().getColor(R.color.green));

                            }
                            // Same "$" prefix rule as the street fare: "8" shows "$8".
                            trip_total_fare.setText("$"+bookingList.getBookingData().getFare());
                            trip_compelete_distance.setText(bookingList.getBookingData().getDistance());
                            trip_compelete_duration.setText(bookingList.getBookingData().getTimeDuration());
                            // Only the exact lowercase "card" maps to "Pay with the App"; any
                            // other value, such as "cash" or "Card", shows "Pay the Driver
                            // Directly".
                            if (bookingList.getBookingData().getPayment_mode().equals("card")) {
                                trip_complete_payment_method.setText("Pay with the App");
                            } else {
                                trip_complete_payment_method.setText("Pay the Driver Directly");
                            }

                        } else if (bookingList.getBookingData().getTripType().equals("Online")) {

                            // Online fills the same shared fields as Offload and also writes the
                            // offload driver fields, but keeps driver_offload_type hidden, so
                            // those fields do not appear.
                            driver_offload_type.setVisibility(View.GONE);
                            street_hail_trip.setVisibility(View.GONE);
                            trip_start_button_rel.setVisibility(View.GONE);
                            trip_complete__fare_status.setVisibility(View.VISIBLE);
                            drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                            driver_offload_name.setText(bookingList.getBookingData().getDriverOffloadName());
                            driver_offload_contact.setText(bookingList.getBookingData().getDriverOffloadconntact());
                            trip_type.setText(bookingList.getBookingData().getTripType());
                            date_time.setText(bookingList.getBookingData().getBookingdate());
                            Category_type.setText(bookingList.getBookingData().getCategory());
                            trip_booking_id.setText(bookingList.getBookingData().getBookingId());
                            passenger_name.setText(bookingList.getBookingData().getUserfirstName());
                            passenger_Contact.setText(bookingList.getBookingData().getUsermobile());
                            passenger_number.setText(bookingList.getBookingData().getNoofpass());
                            pickup_addres.setText(bookingList.getBookingData().getPickupLocation());
                            pickup_date_time.setText(bookingList.getBookingData().getPickupTime());
                            drop_addres.setText(bookingList.getBookingData().getDropLocation());
                            drop_date_time.setText(bookingList.getBookingData().getDropTime());
                            passenger_note.setText(bookingList.getBookingData().getNote());

                            // Same status rule as the Offload branch: "Start" shows "Running" in
                            // red, and other values appear as given in green.
                            if (bookingList.getBookingData().getStatus().equals("Start")) {
                                trip_status.setText("Running");
                                trip_status.setTextColor(getResources().getColor(R.color.red));

                            } else {
                                trip_status.setText(bookingList.getBookingData().getStatus());
                                trip_status.setTextColor(getResources().getColor(R.color.green));

                            }
                            trip_total_fare.setText("$"+bookingList.getBookingData().getFare());
                            trip_compelete_distance.setText(bookingList.getBookingData().getDistance());
                            trip_compelete_duration.setText(bookingList.getBookingData().getTimeDuration());
                            // Same payment mapping as Offload: only the exact "card" shows "Pay
                            // with the App".
                            if (bookingList.getBookingData().getPayment_mode().equals("card")) {
                                trip_complete_payment_method.setText("Pay with the App");
                            } else {
                                trip_complete_payment_method.setText("Pay the Driver Directly");
                            }

                        } else if (bookingList.getBookingData().getTripType().equals("Dispatcher") || bookingList.getBookingData().getTripType().equals("Web")) {
                            // Dispatcher and Web share one branch whose display matches the Online
                            // branch, with the offload driver fields written but hidden.
                            driver_offload_type.setVisibility(View.GONE);
                            street_hail_trip.setVisibility(View.GONE);
                            trip_complete__fare_status.setVisibility(View.VISIBLE);
                            drop_date_time_rel_complete_trip.setVisibility(View.VISIBLE);
                            trip_start_button_rel.setVisibility(View.GONE);
                            driver_offload_name.setText(bookingList.getBookingData().getDriverOffloadName());
                            driver_offload_contact.setText(bookingList.getBookingData().getDriverOffloadconntact());
                            trip_type.setText(bookingList.getBookingData().getTripType());
                            date_time.setText(bookingList.getBookingData().getBookingdate());
                            Category_type.setText(bookingList.getBookingData().getCategory());
                            trip_booking_id.setText(bookingList.getBookingData().getBookingId());
                            passenger_name.setText(bookingList.getBookingData().getUserfirstName());
                            passenger_Contact.setText(bookingList.getBookingData().getUsermobile());
                            passenger_number.setText(bookingList.getBookingData().getNoofpass());
                            pickup_addres.setText(bookingList.getBookingData().getPickupLocation());
                            pickup_date_time.setText(bookingList.getBookingData().getPickupTime());
                            drop_addres.setText(bookingList.getBookingData().getDropLocation());
                            drop_date_time.setText(bookingList.getBookingData().getDropTime());
                            passenger_note.setText(bookingList.getBookingData().getNote());

                            // Same status rule as the branches above, so "Start" reads "Running"
                            // for every non-street trip type.
                            if (bookingList.getBookingData().getStatus().equals("Start")) {
                                trip_status.setText("Running");
                                trip_status.setTextColor(getResources().getColor(R.color.red));

                            } else {
                                trip_status.setText(bookingList.getBookingData().getStatus());
                                trip_status.setTextColor(getResources().getColor(R.color.green));

                            }
                            trip_total_fare.setText("$"+bookingList.getBookingData().getFare());
                            trip_compelete_distance.setText(bookingList.getBookingData().getDistance());
                            trip_compelete_duration.setText(bookingList.getBookingData().getTimeDuration());
                            // Same payment mapping as above, so the payment sentence does not
                            // differ among Offload, Online, Dispatcher and Web.
                            if (bookingList.getBookingData().getPayment_mode().equals("card")) {
                                trip_complete_payment_method.setText("Pay with the App");
                            } else {
                                trip_complete_payment_method.setText("Pay the Driver Directly");
                            }

                        }

                    } else {
                        // Only visibility changes here; the text views keep whatever text they
                        // already held.
                        no_data_found.setVisibility(View.VISIBLE);
                        scroll.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFailure(Call<BookingDetailModel> call, Throwable t) {

                dialog.dismiss();
                // A network or parse failure shows the no-data view, as a non-200 reply does.
                no_data_found.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.GONE);
                // Only the failure message is logged, under the tag "response" with a "vv" prefix;
                // the stack trace is not.
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }

    /**
     * Receives clicks from driver_cancel_recall_job, the only view that initView registers with
     * this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.driver_cancel_recall_job:
        }
    }

}

/*
 * Shows a driver's trips for one day, with completed and cancelled counts, and lets the driver
 * change the day, refresh, or filter by job source. onCreate loads the session user and
 * connectivity helper, then initView wires the views and sends the first request for today. The
 * date picker, pull-to-refresh and filter sheet each build a parameter map and call
 * Job_History_List, which posts it through Retrofit. A 200 reply replaces array_job_history_list
 * and installs a fresh Job_History_adapter, which lays out each row by trip status. Every request
 * path reads the shared user map, set_date and merlinsBeard, so onCreate must set these before any
 * request runs.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Background_Service.StatusManager_Background_Store_Data;
import com.alnoren.Circular_Image_custom.CircularImageView;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Model.Job_History_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that owns the history list, the request helper and the row adapter. The adapter is an
 * inner class, so it reads this activity's list and starts activities through it.
 */
public class Job_History extends BaseActivity {

    /**
     * Session wrapper built in onCreate. Its user map supplies the "name" shown in the header and
     * the "id" sent as driver_id with every request.
     */
    UserSessionManager session;
    /**
     * Session values read once in onCreate; "id" is looked up again on each request, so a change
     * made to the session later is not seen here.
     */
    HashMap<String, String> user;
    HashMap<String, String> background_store_data;

    /**
     * Connectivity check asked before each request. When it reports no connection, a toast is
     * shown and no request is sent.
     */
    private MerlinsBeard merlinsBeard;
    private RecyclerView job_history;
    private ImageView back,back1;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * no_data_found and job_history are shown in turn, never both: the request callbacks make one
     * visible and the other gone.
     */
    private LinearLayout no_data_found,date_calender,date_calender1,fillter_rel;
    private AppCompatTextView driver_name,driver_name1, driver_id,driver_id1, shift_hour, accepted_job, rejected_job, today,today1,earning;
    Job_History_adapter job_history_adapter;
    /**
     * Rows shown by the adapter. It starts empty, and each 200 reply replaces it with a new list,
     * so getItemCount is zero until the first successful reply.
     */
    List<Job_History_Model.Ride_data> array_job_history_list;

    StatusManager_Background_Store_Data statusManager_background_store_data;

    private int mYear;
    private int mMonth;
    private int mDay;

    DatePickerDialog dateDlg;
    /**
     * Last formatted date, as dd/MM/yyyy text. It is set in initView for today and again in
     * showDatePicker when a day is picked.
     */
    CharSequence strDate = null;
    /**
     * Holds the date text that refresh and filter requests send. It is written both at start-up
     * and when a day is picked, so each of those paths sends the date last shown here.
     */
    AppCompatTextView set_date;

    /**
     * Filter sheet check boxes. They are looked up again each time the sheet opens, so these
     * fields point at the sheet opened last.
     */
    CheckBox admin_job, online_job, driver_ofl, street_hail,all_history;
    /**
     * Last chosen filter key. It is empty until the first choice, so on the first open no box is
     * pre-checked. It only decides which box is checked when the sheet opens again; the request
     * type is set separately in each listener.
     */
    String fillter_status = "";

    /**
     * Request code passed with the overlay-permission settings screen that opens from a row's
     * navigate button.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    private AppBarLayout appbar;
    private RelativeLayout toolabar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first, so its setup is done before the layout and the status bar are
        // changed.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_job__history);

        // Turns off the translucent status bar and lets the window draw its background, which
        // setStatusBarColor needs before the black colour can show.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        session = new UserSessionManager(getApplicationContext());
        // Fetched before initView, which reads "name" and "id" from this map.
        user = session.getUserDetails();

        // Built before initView because initView asks it about the connection straight away for
        // the first request.
        merlinsBeard = new MerlinsBeard.Builder().build(Job_History.this);

        statusManager_background_store_data = new StatusManager_Background_Store_Data(Job_History.this);
        background_store_data = statusManager_background_store_data.getUserDetails();

        // Runs last so the session map and connectivity helper exist when its first request is
        // sent.
        initView();
    }

    /**
     * Finds the views, binds the header text, attaches the click and refresh listeners, sets
     * today's date and sends the first request, which has no type key. Its listeners call
     * showDatePicker and Job_History_List later, both of which use set_date and the user map set
     * up here.
     */
    private void initView() {
        set_date = findViewById(R.id.date_calender_set);
        back = findViewById(R.id.back);
        accepted_job = findViewById(R.id.accepted_job);
        rejected_job = findViewById(R.id.rejected_job);
        job_history = findViewById(R.id.job_history);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        no_data_found = findViewById(R.id.no_data_found);
        driver_name = findViewById(R.id.driver_name);
        driver_id = findViewById(R.id.driver_id);
        date_calender = findViewById(R.id.date_calender);
        today = findViewById(R.id.today);
        fillter_rel = findViewById(R.id.fillter_rel);

        // The empty list is created before the adapter is attached, so the first layout pass gets
        // a count of zero rather than reading a null list.
        array_job_history_list = new ArrayList<>();
        job_history_adapter = new Job_History_adapter();
        job_history.setAdapter(job_history_adapter);

        // The text is built by plain concatenation, so a missing "name" or "id" key shows up as
        // the word null after the label.
        driver_name.setText("Driver: " + user.get("name"));
        driver_id.setText("Driver ID: " + user.get("id"));


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the back arrow also opens the
                // dashboard.
                onBackPressed();
            }
        });

        date_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Local copies of today's year, month and day. They hide the fields of the same names, and
        // only these locals feed the date below.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Time.set takes the month as a zero-based index, the same as Calendar.MONTH, so no shift
        // is needed. DateFormat prints "MM" one-based: day 7 with month index 0 comes out as
        // "07/01/" followed by the four-digit year.
        Time chosenDate = new Time();
        chosenDate.set(mDay, mMonth, mYear);
        // toMillis(true) tells Time to ignore its daylight-saving flag when turning the fields
        // into milliseconds.
        strDate = DateFormat.format("dd/MM/yyyy", chosenDate.toMillis(true));
        set_date.setText(strDate);

        // First load: driver id plus today's date and no "type" key, the same map the all-history
        // filter sends.
        if (merlinsBeard.isConnected()) {
            Map<String, String> value = new HashMap<String, String>();
            value.put("driver_id", user.get("id"));
            // Reads the date back from the view, not from strDate; the two hold the same text at
            // this point.
            value.put("date", set_date.getText().toString());
            Job_History_List(value);

        } else {
            // The offline toast is shown with the CustomToast.SUCCESS style, as it is at every
            // other offline check in this class.
            CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

        }

        // Styles the spinner, and the listener below repeats the request using the date currently
        // in set_date.
        swipeToRefresh.setColorSchemeResources(R.color.orange_color);
        // setSize takes a size constant. 23 is neither DEFAULT nor LARGE, and the framework uses
        // the default size for any value that is not LARGE.
        swipeToRefresh.setSize(23);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (merlinsBeard.isConnected()) {
                    // The refresh map has no "type" key, so a pull always asks for every job
                    // source on the shown date, whatever fillter_status holds.
                    Map<String, String> value = new HashMap<String, String>();
                    value.put("driver_id", user.get("id"));
                    value.put("date", set_date.getText().toString());
                    Job_History_List(value);
                    // The spinner is stopped as soon as the call is queued, not when the reply
                    // arrives. The loading dialog opened by Job_History_List shows the progress
                    // instead.
                    swipeToRefresh.setRefreshing(false);
                } else {
                    CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                    swipeToRefresh.setRefreshing(false);
                }

            }
        });


        // Each tap inflates a new sheet and dialog and finds the check boxes again, so no views
        // carry over from one opening to the next.
        fillter_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inflated with a null parent because setContentView below puts it into the
                // dialog's own container.
                final View sheetView = getLayoutInflater().inflate(R.layout.job_history_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(Job_History.this);
                dialog.setContentView(sheetView);

                // The sheet's parent is the container that carries the bottom-sheet behaviour. It
                // only exists after setContentView, so this lookup must come after that call.
                final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());

                // The peek height is in pixels, so the share of the screen it covers depends on
                // the device.
                mBehavior.setPeekHeight(1600);

                mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                        // keep the sheet expanded whenever the user starts dragging it
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });


                // The fields are reassigned to this sheet's boxes, and the click listeners below,
                // which read these fields, act on this sheet.
                admin_job = sheetView.findViewById(R.id.admin_job);
                online_job = sheetView.findViewById(R.id.online_job);
                driver_ofl = sheetView.findViewById(R.id.driver_ofl);
                street_hail = sheetView.findViewById(R.id.street_hail);
                all_history = sheetView.findViewById(R.id.all_history);

                // Restores the box for the last filter chosen. With fillter_status still empty, no
                // branch matches and every box keeps its layout default.
                if (fillter_status.equals("admin_job")) {
                    admin_job.setChecked(true);
                    online_job.setChecked(false);
                    driver_ofl.setChecked(false);
                    street_hail.setChecked(false);
                    all_history.setChecked(false);
                } else if (fillter_status.equals("online_job")) {
                    admin_job.setChecked(false);
                    online_job.setChecked(true);
                    driver_ofl.setChecked(false);
                    street_hail.setChecked(false);
                    all_history.setChecked(false);
                } else if (fillter_status.equals("driver_ofl")) {
                    admin_job.setChecked(false);
                    online_job.setChecked(false);
                    driver_ofl.setChecked(true);
                    street_hail.setChecked(false);
                    all_history.setChecked(false);
                } else if (fillter_status.equals("street_hail")) {
                    admin_job.setChecked(false);
                    online_job.setChecked(false);
                    driver_ofl.setChecked(false);
                    street_hail.setChecked(true);
                    all_history.setChecked(false);
                } else if (fillter_status.equals("all_history")) {
                    admin_job.setChecked(false);
                    online_job.setChecked(false);
                    driver_ofl.setChecked(false);
                    street_hail.setChecked(false);
                    all_history.setChecked(true);
                }

                // Shown before the listeners are attached. This is allowed because a tap can only
                // be handled after this click handler returns.
                dialog.show();

                // Each option below follows the same order: remember the key, close the sheet,
                // tick only its own box, then send a request. The "type" sent differs from the
                // remembered key: admin_job sends "admin", online_job "online", driver_ofl
                // "offload", street_hail "street", and all_history sends no type.
                admin_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        fillter_status = "admin_job";
                        // The sheet is closed before the check marks change. The marks set next
                        // only take effect if fillter_status is later matched again when a new
                        // sheet opens.
                        dialog.dismiss();
                        admin_job.setChecked(true);
                        online_job.setChecked(false);
                        driver_ofl.setChecked(false);
                        street_hail.setChecked(false);
                        all_history.setChecked(false);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> value = new HashMap<String, String>();
                            value.put("driver_id", user.get("id"));
                            value.put("date", set_date.getText().toString());
                            // Server filter value for this option; the other fields match the
                            // unfiltered request.
                            value.put("type", "admin");
                            Job_History_List(value);
                        } else {
                            CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                });
                online_job.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        fillter_status = "online_job";
                        dialog.dismiss();
                        admin_job.setChecked(false);
                        online_job.setChecked(true);
                        driver_ofl.setChecked(false);
                        street_hail.setChecked(false);
                        all_history.setChecked(false);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> value = new HashMap<String, String>();
                            value.put("driver_id", user.get("id"));
                            value.put("date", set_date.getText().toString());
                            // Same request as the admin option with the "online" type instead.
                            value.put("type", "online");
                            Job_History_List(value);
                        } else {
                            CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                });
                driver_ofl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        fillter_status = "driver_ofl";
                        dialog.dismiss();
                        admin_job.setChecked(false);
                        online_job.setChecked(false);
                        driver_ofl.setChecked(true);
                        street_hail.setChecked(false);
                        all_history.setChecked(false);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> value = new HashMap<String, String>();
                            value.put("driver_id", user.get("id"));
                            value.put("date", set_date.getText().toString());
                            // The key stored is "driver_ofl" but the value sent to the server is
                            // "offload".
                            value.put("type", "offload");
                            Job_History_List(value);
                        } else {
                            CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                });
                street_hail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        fillter_status = "street_hail";
                        dialog.dismiss();
                        admin_job.setChecked(false);
                        online_job.setChecked(false);
                        driver_ofl.setChecked(false);
                        street_hail.setChecked(true);
                        all_history.setChecked(false);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> value = new HashMap<String, String>();
                            value.put("driver_id", user.get("id"));
                            value.put("date", set_date.getText().toString());
                            // The key stored is "street_hail" but the value sent is "street".
                            value.put("type", "street");
                            Job_History_List(value);
                        } else {
                            CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                });

                // Sends no "type", which gives the same request as start-up, refresh and a date
                // pick.
                all_history.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            fillter_status = "all_history";
                            dialog.dismiss();
                            admin_job.setChecked(false);
                            online_job.setChecked(false);
                            driver_ofl.setChecked(false);
                            street_hail.setChecked(false);
                            all_history.setChecked(true);
                            if (merlinsBeard.isConnected()) {
                                Map<String, String> value = new HashMap<String, String>();
                                value.put("driver_id", user.get("id"));
                                value.put("date", set_date.getText().toString());
                                Job_History_List(value);
                            } else {
                                CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                            }
                        }
                });
            }
        });

    }


    @Override
    protected void onResume() {
        // Only calls the base class; the list is not reloaded when the screen comes back into
        // view.
        super.onResume();
    }

    @Override
    public void onBackPressed() {


        startActivity(new Intent(Job_History.this, Dasboard.class));

    }

    /**
     * Posts the map through Apis and updates the screen when the reply comes. A modal loading
     * dialog stays open until either callback closes it. A 200 status code shows the list and
     * counts; any other code, or a failure, shows the empty view with both counts at "0". A reply
     * with no body only closes the dialog and leaves the screen as it was.
     */
    private void Job_History_List(Map<String, String> map) {

        // A title-less dialog using the dialog_login layout, with a transparent window background,
        // so only the layout's own content is seen.
        final Dialog dialog = new Dialog(Job_History.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // getWindow is called after the content is set so the background applies to the window the
        // dialog will show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Apis.getAPIService().Job_History_API(map).enqueue(new Callback<Job_History_Model>() {
            @Override
            public void onResponse(Call<Job_History_Model> call, Response<Job_History_Model> response) {
                // Closed first so the dialog goes away on every reply, whether or not a body is
                // present.
                dialog.dismiss();
                // Retrofit gives a null body for non-2xx HTTP replies or an empty body, and that
                // case falls through the check below without changing the views.
                Job_History_Model value = response.body();

                if (value != null) {

                    // The status code arrives as text, so it is compared with "200" as a string. A
                    // null code would throw here.
                    if (value.getStatusCode().equals("200")) {
                        no_data_found.setVisibility(View.GONE);
                        job_history.setVisibility(View.VISIBLE);
                        // The completed and cancelled counts come from the summary part of the
                        // data as returned, with no formatting.
                        accepted_job.setText(value.getData().getTotal_complete());
                        rejected_job.setText(value.getData().getTotal_cancel());


                        // A new list is built, not the old one cleared, so the rows already bound
                        // are not changed in place while the new data is copied in.
                        array_job_history_list = new ArrayList<>();
                        array_job_history_list.addAll(value.getData().getRide_data());
                        // A new adapter is attached for each reply, which makes the view recreate
                        // and rebind every row from the new list. The notify call that follows
                        // works on this fresh adapter.
                        job_history_adapter = new Job_History_adapter();
                        job_history.setAdapter(job_history_adapter);
                        job_history_adapter.notifyDataSetChanged();

                    } else {
                        // Non-200 replies clear the counts and hide the list.
                        // array_job_history_list keeps its old rows, but they are not visible.
                        no_data_found.setVisibility(View.VISIBLE);
                        job_history.setVisibility(View.GONE);
                        accepted_job.setText("0");
                        rejected_job.setText("0");

                    }


                }


            }

            @Override
            public void onFailure(Call<Job_History_Model> call, Throwable t) {
                // Network or parsing failures show the empty view with zero counts, as a non-200
                // reply does, so the previous day's or filter's trips are not left on screen.
                dialog.dismiss();
                no_data_found.setVisibility(View.VISIBLE);
                job_history.setVisibility(View.GONE);
                accepted_job.setText("0");
                rejected_job.setText("0");
                // Logged under the "response" tag with a "vv" prefix in front of the failure
                // message.
                Log.d("response", "vv" + t.getMessage());

            }
        });
    }

    /**
     * Binds array_job_history_list to rows from the job_history_adapter layout. Each row holds two
     * layouts: running_trip for accepted and on-trip jobs, and footer for the rest. The status
     * switch shows one and hides the other.
     */
    public class Job_History_adapter extends RecyclerView.Adapter<Job_History_adapter.MyViewHolder> {

        Job_History_adapter() {
        }

        @NonNull
        @Override
        public Job_History_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView attaches
            // the row itself and the parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_history_adapter, parent, false);

            return new Job_History_adapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Job_History_adapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // Both row layouts open History_Details with this row's booking id as the "bookingid"
            // extra, so a tap behaves the same whichever layout is showing.
            holder.footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Job_History.this, History_Details.class).putExtra("bookingid", array_job_history_list.get(position).getBooking_id()));
                }
            });


            holder.running_trip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Job_History.this, History_Details.class).putExtra("bookingid", array_job_history_list.get(position).getBooking_id()));
                }
            });

            // Chooses the layout from the status text, which must match a case exactly, including
            // case. A status matching no case binds nothing, so a recycled row keeps the text and
            // visibility from the row it last showed. A null status makes the switch throw.
            switch (array_job_history_list.get(position).getStatus()) {


                case "accepted":

                    // Accepted jobs use the running-trip layout with the "1" views. Fields that
                    // only the footer shows, such as drop time and amount, are not set here.
                    holder.running_trip.setVisibility(View.VISIBLE);
                    holder.footer.setVisibility(View.GONE);
                    // An empty image string loads the bundled driver_image. Otherwise the URL is
                    // loaded with driver_image as the error picture. NO_CACHE skips reading the
                    // disk cache, so the picture is fetched again on every bind.
                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype1.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction1.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location1.setText(array_job_history_list.get(position).getDrop_address());
                    // With no pickup time the text is the date and two spaces. Otherwise it is
                    // date, " ; ", time, for example "12/04/2024 ; 10:30".
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time1.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time1.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }

                    holder.booking_id_running_trip.setText(array_job_history_list.get(position).getBooking_id());

                    // The label shows which leg the navigate button routes to: pickup here, and
                    // drop in the on-trip case.
                    holder.Navigate_drection.setText("Pickup Route");

                    // Each case sets the background and the four optional sections, so a recycled
                    // row never keeps the grey or hidden sections of a cancelled row.
                    holder.layout_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.ammount_rel.setVisibility(View.VISIBLE);
                    holder.total_amount_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.cancel_rel.setVisibility(View.GONE);

                    // A new listener is attached on each bind, replacing the one from this view's
                    // previous row, so the route always matches the bound position.
                    holder.Navigate_drection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // From API 23 on, the overlay permission is checked first. Without it
                            // the system settings page for this package opens, and no route is
                            // started on this tap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(Job_History.this)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                            } else {
                                Log.d("check", array_job_history_list.get(position).getUser_pickup_latitude() + "___" + array_job_history_list.get(position).getUser_pickup_long_latitude() + "___" + array_job_history_list.get(position).getPickup_address());

                                // Builds a Google Maps directions URL with the pickup latitude and
                                // longitude as the destination and driving mode, for example
                                // destination=1.5,2.5.
                                String url = "https://www.google.com/maps/dir/?api=1&destination=" + array_job_history_list.get(position).getUser_pickup_latitude() + "," + array_job_history_list.get(position).getUser_pickup_long_latitude() + "&travelmode=driving";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // setPackage limits the intent to the Google Maps app, so no app
                                // chooser appears.
                                intent.setPackage("com.google.android.apps.maps");
                                startActivity(intent);
                            }
                        }
                    });

                    break;

                case "on-trip":

                    // On-trip rows bind the same fields as accepted rows. Only the label and the
                    // route target differ: the drop coordinates are used in place of pickup.
                    holder.running_trip.setVisibility(View.VISIBLE);
                    holder.footer.setVisibility(View.GONE);

                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype1.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction1.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location1.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time1.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time1.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }

                    holder.booking_id_running_trip.setText(array_job_history_list.get(position).getBooking_id());

                    holder.Navigate_drection.setText("Drop Route");

                    holder.layout_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.ammount_rel.setVisibility(View.VISIBLE);
                    holder.total_amount_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.cancel_rel.setVisibility(View.GONE);

                    holder.Navigate_drection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(Job_History.this)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                            } else {
                                Log.d("check", array_job_history_list.get(position).getUser_drop_latitude() + "");

                                // The same URL form as the pickup route, built from the drop
                                // latitude and longitude.
                                String url = "https://www.google.com/maps/dir/?api=1&destination=" + array_job_history_list.get(position).getUser_drop_latitude() + "," + array_job_history_list.get(position).getUser_drop_long_latitude() + "&travelmode=driving";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.setPackage("com.google.android.apps.maps");
                                startActivity(intent);
                            }
                        }
                    });


                    break;

                case "driver-cancelled":

                    // Cancelled rows use the footer layout. The amount sections and the rating are
                    // hidden, cancel_rel shows the cancel status, and the background is grey.
                    holder.running_trip.setVisibility(View.GONE);
                    holder.footer.setVisibility(View.VISIBLE);
                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }

                    // The drop time uses the same rule as pickup: two spaces when empty, " ; "
                    // before a time that is present.
                    if (array_job_history_list.get(position).getDrop_time().equals("")) {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getDrop_time());
                    } else {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getDrop_time());
                    }
                    holder.booking_id.setText(array_job_history_list.get(position).getBooking_id());

                    holder.ammount_rel.setVisibility(View.GONE);
                    holder.total_amount_rel.setVisibility(View.GONE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.cancel_rel.setVisibility(View.VISIBLE);


                    holder.date.setText(array_job_history_list.get(position).getDate());
                    // Cancel reason text from the server is shown as given in the cancel section,
                    // which this case makes visible.
                    holder.job_cancelled.setText(array_job_history_list.get(position).getCancelstatus());
                    // The grey background marks the row as not completed; the completed case sets
                    // it back to white.
                    holder.layout_bg.setBackgroundColor(Color.parseColor("#ECECEC"));

                    break;

                case "dispatcher-cancelled":
                    // Same binding as the driver-cancelled case; only the order of the visibility
                    // calls differs.
                    holder.running_trip.setVisibility(View.GONE);
                    holder.footer.setVisibility(View.VISIBLE);

                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }

                    if (array_job_history_list.get(position).getDrop_time().equals("")) {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getDrop_time());
                    } else {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getDrop_time());
                    }
                    holder.booking_id.setText(array_job_history_list.get(position).getBooking_id());

                    holder.ammount_rel.setVisibility(View.GONE);
                    holder.total_amount_rel.setVisibility(View.GONE);
                    holder.date.setText(array_job_history_list.get(position).getDate());
                    holder.cancel_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.job_cancelled.setText(array_job_history_list.get(position).getCancelstatus());
                    holder.layout_bg.setBackgroundColor(Color.parseColor("#ECECEC"));

                    break;

                case "admin-cancelled":
                    // Same binding as the other cancelled statuses.
                    holder.running_trip.setVisibility(View.GONE);
                    holder.footer.setVisibility(View.VISIBLE);

                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }

                    if (array_job_history_list.get(position).getDrop_time().equals("")) {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getDrop_time());
                    } else {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getDrop_time());
                    }
                    holder.booking_id.setText(array_job_history_list.get(position).getBooking_id());

                    holder.ammount_rel.setVisibility(View.GONE);
                    holder.total_amount_rel.setVisibility(View.GONE);
                    holder.date.setText(array_job_history_list.get(position).getDate());
                    holder.cancel_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.job_cancelled.setText(array_job_history_list.get(position).getCancelstatus());
                    holder.layout_bg.setBackgroundColor(Color.parseColor("#ECECEC"));
                    break;


                case "user-cancelled":

                    // Same binding as the other cancelled statuses.
                    holder.running_trip.setVisibility(View.GONE);
                    holder.footer.setVisibility(View.VISIBLE);

                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }
                    if (array_job_history_list.get(position).getDrop_time().equals("")) {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getDrop_time());
                    } else {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getDrop_time());
                    }
                    holder.booking_id.setText(array_job_history_list.get(position).getBooking_id());


                    holder.ammount_rel.setVisibility(View.GONE);
                    holder.total_amount_rel.setVisibility(View.GONE);
                    holder.date.setText(array_job_history_list.get(position).getDate());
                    holder.cancel_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.job_cancelled.setText(array_job_history_list.get(position).getCancelstatus());
                    holder.layout_bg.setBackgroundColor(Color.parseColor("#ECECEC"));
                    break;


                // The status text must match this spelling exactly for the row to get the
                // cancelled layout.
                case "Drver Not Found":

                    holder.running_trip.setVisibility(View.GONE);
                    holder.footer.setVisibility(View.VISIBLE);

                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }
                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype.setText(array_job_history_list.get(position).getJobType());

                    holder.pickup_loaction.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }
                    if (array_job_history_list.get(position).getDrop_time().equals("")) {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getDrop_time());
                    } else {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getDrop_time());
                    }
                    holder.booking_id.setText(array_job_history_list.get(position).getBooking_id());

                    holder.ammount_rel.setVisibility(View.GONE);
                    holder.total_amount_rel.setVisibility(View.GONE);
                    holder.date.setText(array_job_history_list.get(position).getDate());
                    holder.cancel_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.job_cancelled.setText(array_job_history_list.get(position).getCancelstatus());
                    holder.layout_bg.setBackgroundColor(Color.parseColor("#ECECEC"));
                    break;
                case "completed":
                    // Completed rows use the footer layout with the fare sections and rating shown
                    // and the cancel section hidden.
                    holder.running_trip.setVisibility(View.GONE);
                    holder.footer.setVisibility(View.VISIBLE);

                    if (array_job_history_list.get(position).getUser_image().equals("")) {
                        Picasso.get().load(R.drawable.driver_image).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    } else {
                        Picasso.get().load(array_job_history_list.get(position).getUser_image()).error(R.drawable.driver_image).priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.user_image);
                    }


                    holder.sr_no.setText(array_job_history_list.get(position).getSno());
                    holder.jobtype.setText(array_job_history_list.get(position).getJobType());
                    // The total fare and the amount below are shown with a "$ " prefix, followed
                    // by the server's text as given.
                    holder.total_fare_ammount.setText("$ " + array_job_history_list.get(position).getTotalAmount());

                    holder.pickup_loaction.setText(array_job_history_list.get(position).getPickup_address());
                    holder.drop_location.setText(array_job_history_list.get(position).getDrop_address());
                    if (array_job_history_list.get(position).getPickup_time().equals("")) {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getPickup_time());
                    } else {
                        holder.pickup_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getPickup_time());
                    }
                    if (array_job_history_list.get(position).getDrop_time().equals("")) {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + "  " + array_job_history_list.get(position).getDrop_time());
                    } else {
                        holder.drop_time.setText(array_job_history_list.get(position).getDate() + " ; " + array_job_history_list.get(position).getDrop_time());
                    }
                    holder.ammount.setText("$ " + array_job_history_list.get(position).getAmount());
                    holder.date.setText(array_job_history_list.get(position).getDate());
                    holder.booking_id.setText(array_job_history_list.get(position).getBooking_id());

                    holder.layout_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.ammount_rel.setVisibility(View.VISIBLE);
                    holder.total_amount_rel.setVisibility(View.VISIBLE);
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.cancel_rel.setVisibility(View.GONE);

                    // An empty rating shows zero stars. Otherwise the text is parsed as a float,
                    // so "4.5" gives four and a half stars, and non-numeric text throws
                    // NumberFormatException during the bind.
                    if (array_job_history_list.get(position).getRating().equals("")) {
                        holder.ratingBar.setRating(Float.parseFloat("0.0"));
                        // The touch listener returns true, which takes every touch event, so the
                        // driver cannot change the stars shown.
                        holder.ratingBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                holder.ratingBar.setFocusable(false);
                                return true;
                            }
                        });
                    } else {

                        holder.ratingBar.setRating(Float.parseFloat(array_job_history_list.get(position).getRating()));
                        holder.ratingBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                holder.ratingBar.setFocusable(false);
                                return true;
                            }
                        });
                    }
                    break;
            }

            // Set for every row after the switch. It opens the dashboard with the "accept_trip"
            // extra rather than a details screen.
            holder.trip_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(Job_History.this, Dasboard.class).putExtra("accept_trip", "accept_trip"));

                }
            });


        }

        @Override
        public int getItemCount() {
            // Reads the field on each call, so the count follows whichever list the last 200 reply
            // put in place.
            return array_job_history_list.size();
        }

        /**
         * Looks up every view of both row layouts once, when the row is created. The "1" views
         * belong to the running-trip layout and the others to the footer layout.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            CircularImageView user_image;
            AppCompatTextView pickup_loaction1, drop_location1, pickup_time1, Navigate_drection, booking_id_running_trip, trip_details, drop_location, pickup_time, drop_time, jobtype1,
                    pickup_loaction, jobtype, date, sr_no, ammount, booking_id, total_fare_ammount, job_cancelled;
            LinearLayout cancel_rel, ammount_rel, layout_bg, total_amount_rel;
            ScaleRatingBar ratingBar;
            /**
             * The two row layouts the status switch shows or hides.
             */
            LinearLayout running_trip, footer;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                pickup_loaction1 = itemView.findViewById(R.id.pickup_loaction1);
                drop_location1 = itemView.findViewById(R.id.drop_location1);
                pickup_time1 = itemView.findViewById(R.id.pickup_time1);
                jobtype1 = itemView.findViewById(R.id.jobtype1);
                footer = itemView.findViewById(R.id.footer);

                Navigate_drection = itemView.findViewById(R.id.Navigate_drection);
                booking_id_running_trip = itemView.findViewById(R.id.booking_id_running_trip);
                trip_details = itemView.findViewById(R.id.trip_details);


                user_image = itemView.findViewById(R.id.user_image);
                jobtype = itemView.findViewById(R.id.jobtype);
                job_cancelled = itemView.findViewById(R.id.job_cancelled);
                total_fare_ammount = itemView.findViewById(R.id.total_fare_ammount);
                booking_id = itemView.findViewById(R.id.booking_id);
                sr_no = itemView.findViewById(R.id.sr_no);
                pickup_loaction = itemView.findViewById(R.id.pickup_loaction);
                drop_location = itemView.findViewById(R.id.drop_location);
                pickup_time = itemView.findViewById(R.id.pickup_time);
                drop_time = itemView.findViewById(R.id.drop_time);
                ammount = itemView.findViewById(R.id.ammount);
                date = itemView.findViewById(R.id.date);
                ratingBar = itemView.findViewById(R.id.ratingBar);
                layout_bg = itemView.findViewById(R.id.layout_bg);
                ammount_rel = itemView.findViewById(R.id.ammount_rel);
                cancel_rel = itemView.findViewById(R.id.cancel_rel);
                total_amount_rel = itemView.findViewById(R.id.total_amount_rel);
                running_trip = itemView.findViewById(R.id.running_trip);

            }
        }
    }


    /**
     * Opens a date dialog set to today; the picker always starts on today, not on the date last
     * chosen. A picked day is formatted as dd/MM/yyyy into both date labels, and an unfiltered
     * request for that day follows.
     */
    public void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // The dialog is stored in the field, and each call replaces it with a new one.
        dateDlg = new DatePickerDialog(Job_History.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                Time chosenDate = new Time();
                // The picker's month is zero-based, as Time.set expects. Day 5 with month index 2
                // is formatted as "05/03/" followed by the year.
                chosenDate.set(dayOfMonth, monthOfYear, year);
                long when = chosenDate.toMillis(true);
                strDate = DateFormat.format("dd/MM/yyyy", when);

                set_date.setText(strDate);
                // Both the date label and the today label get the picked date, so a refresh or
                // filter afterwards sends this day.
                today.setText(strDate);

                if (merlinsBeard.isConnected()) {
                    Map<String, String> value = new HashMap<String, String>();
                    value.put("driver_id", user.get("id"));
                    // Sends the formatted date with no "type" key, so the list is unfiltered after
                    // a new day is picked, whatever fillter_status holds.
                    value.put("date", "" + strDate);
                    Job_History_List(value);
                } else {
                    CustomToast.makeText(Job_History.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }

            }
        }, mYear, mMonth, mDay);

        // Shown at once; the list only changes if the user sets a day, because cancelling the
        // dialog does not call onDateSet.
        dateDlg.show();
    }
}

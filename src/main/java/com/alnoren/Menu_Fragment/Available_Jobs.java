/*
 * Shows a driver's jobs in four tabs: the active job, upcoming bookings, completed trips and jobs
 * open to accept. Selecting a tab checks connectivity with MerlinsBeard and sends one Retrofit
 * request, and its callback fills either the shared RecyclerView, the inline active-job card
 * (llactive) or the meter card (llmeter), switching no_data_found on when there is nothing to
 * show. The active tab routes on a booking id and type read through UtilityClient: id "0" means no
 * active job, types "Dispatcher" and "Web" load booking details, and any other type polls meter
 * data every 3000 ms while the trip runs. Each list tab clears and refills its own field list,
 * which the matching adapter reads directly, so a fresh adapter is set after every refill.
 * Accepting an open job stores its booking id and type through UtilityClient and opens
 * RunningTripActivity, and the active tab reads those stored values on its next load.
 */
package com.alnoren.Menu_Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnoren.Api.Api_Call;
import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.AvailableModel;
import com.alnoren.Model.Available_Job_Model;
import com.alnoren.Model.BookingDetailModel;
import com.alnoren.Model.Call_Session_Start_End_Model;
import com.alnoren.Model.CompletedTripModel;
import com.alnoren.Model.Decline_Booking_Model;
import com.alnoren.Model.Driver_Dialog_Accept_Booking_Model;
import com.alnoren.Model.StreetHailModel;
import com.alnoren.Model.UpcomingModel;
import com.alnoren.R;
import com.alnoren.RunningTripActivity;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Available_Jobs extends Fragment {
    private LinearLayout no_data_found;
    /**
     * Filled only by UpcommingjobList and read by Upcomming_job_adapter. Each successful load
     * clears it before adding the new rows, so it always mirrors the latest response.
     */
    List<UpcomingModel.Data> upcominglist = new ArrayList<>();
    /**
     * Filled only by driverCompleteRideList, with or without a date filter, and read by
     * Completed_job_adapter.
     */
    List<CompletedTripModel.Data> completedlist = new ArrayList<>();
    /**
     * Filled only by availableJobs and read both by Cover_job_adapter and by acceptBookingCover,
     * which looks an accepted booking id up here to find its trip type.
     */
    List<AvailableModel.Ride_data> availablelist = new ArrayList<>();
    private RecyclerView available_job_list;
    private FloatingActionButton fabfilter;
    /**
     * Starts at the current time and afterwards holds the last day picked in the date filter. The
     * picker opens on this day, and updateLabel formats it for the request.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private SwipeRefreshLayout swipeToRefresh;
    private ImageView  back;
    private LinearLayout llactive;
    LinearLayout llmeter;
    private LinearLayout llpickuptime;
    /**
     * Views of the active-job detail card inside llactive. Only Active_Job_List writes them, and
     * only on a "200" response.
     */
    TextView tripid,tvFare,tvRide,tvpaymode,tvdatetime,triptype,tvstatus,droptime,Destination,tv_Pick_up,tvContact,tvPassengers,tvName,tv_error,
            tv_Notes;
    /**
     * Drop-off and date rows of the meter card. initView hides them, and getMeterData shows them
     * only once the meter status is no longer "start".
     */
    LinearLayout lldestineation,lldestdate,lldestaddress,lldest,lldate;
    private MerlinsBeard merlinsBeard;
    /**
     * Session details read once in onCreateView. The "id" entry is sent as the driver id in every
     * driver request, under "driver_id" or "driverId" depending on the endpoint.
     */
    HashMap<String, String> user;
    UserSessionManager session;
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    List<Available_Job_Model.Ride_data> array_job_list;
    String isBooking;
    /**
     * The host activity, cached in onCreateView. The result dialogs and the UtilityClient writes
     * in acceptBookingCover use it.
     */
    Context context;
    /**
     * Views of the meter card inside llmeter. getMeterData writes all of them on every response
     * that carries booking data.
     */
    TextView tvstatusmeter, tvDistancemeter, texiid, tvPick_Up, tvpickdatetime, tvDrop_Up, tvdropdatetime, tvfare;
    /**
     * The distance label and value rows stay hidden while a meter trip is running and are shown
     * once it has ended.
     */
    LinearLayout lldistance;
    LinearLayout lldistance_value;
    /** Runs the meter poll of getMeterData; it holds at most one waiting poll. */
    private final Handler handler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The session user and merlinsBeard must be set before initView, because initView fires
        // the first load at once and that load reads user.get("id") and calls
        // merlinsBeard.isConnected().
        View view = inflater.inflate(R.layout.activity_available__jobs, container, false);
        context = getActivity();
        // Every load in this fragment checks isConnected() first and shows a toast instead of
        // sending the request when offline.
        merlinsBeard = new MerlinsBeard.Builder().build(getActivity());
        session = new UserSessionManager(getActivity());
        user = session.getUserDetails();

        initView(view);
        return view;
    }

    /**
     * Binds the views, then wires the tabs, the date filter and swipe refresh, and ends by loading
     * the active tab. It does that last step itself because adding a tab listener fires no
     * callback for the tab already selected.
     */
    private void initView(View view) {
        available_job_list = view.findViewById(R.id.available_job_list);
        fabfilter = view.findViewById(R.id.fabfilter);
        llmeter = view.findViewById(R.id.llmeter);
        lldistance = view.findViewById(R.id.lldistance);
        lldistance_value = view.findViewById(R.id.lldistance_value);
        tripid = view.findViewById(R.id.tripid);

        tvstatusmeter = view.findViewById(R.id.tvstatusmeter);
        tvFare = view.findViewById(R.id.tvFare);
        tv_Notes = view.findViewById(R.id.tv_Notes);
        tvRide = view.findViewById(R.id.tvRide);
        tvpaymode = view.findViewById(R.id.tvpaymode);
        tvDistancemeter = view.findViewById(R.id.tvDistancemeter);
        tvdatetime = view.findViewById(R.id.tvdatetime);
        tv_error = view.findViewById(R.id.tv_error);
        triptype = view.findViewById(R.id.triptype);
        tvstatus = view.findViewById(R.id.tv_Status);
        droptime = view.findViewById(R.id.droptime);
        llpickuptime = view.findViewById(R.id.llpickuptime);
        Destination = view.findViewById(R.id.Destination);
        lldestineation = view.findViewById(R.id.lldestineation);
        tv_Pick_up = view.findViewById(R.id.tv_Pick_up);
        tvPassengers = view.findViewById(R.id.tvPassengers);
        tvContact = view.findViewById(R.id.tvContact);
        tvName = view.findViewById(R.id.tvName);
        llactive = view.findViewById(R.id.llactive);


        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        no_data_found = view.findViewById(R.id.no_data_found);
        texiid = view.findViewById(R.id.texiid);
        tvPick_Up = view.findViewById(R.id.tvPick_Up);
        tvpickdatetime = view.findViewById(R.id.tvpickdatetime);
        tvDrop_Up = view.findViewById(R.id.tvDrop_Up);
        tvdropdatetime = view.findViewById(R.id.tvdropdatetime);
        tvfare = view.findViewById(R.id.tvfare);
        lldate = view.findViewById(R.id.lldate);
        lldest = view.findViewById(R.id.lldest);
        lldestaddress = view.findViewById(R.id.lldestaddress);
        lldestdate = view.findViewById(R.id.lldestdate);
        // The meter card's drop-off and date rows start hidden, so nothing stale shows before the
        // first meter response arrives.
        lldestdate.setVisibility(View.GONE);
        lldestaddress.setVisibility(View.GONE);
        lldest.setVisibility(View.GONE);
        lldate.setVisibility(View.GONE);

        TabLayout tabs = view.findViewById(R.id.tab_Menu);
        // Tab positions map to loaders: 0 is the active job, 1 upcoming, 2 completed and 3 open
        // jobs. Each branch first sets the visibility of the filter button and the two cards, and
        // the loader's callback then decides between the list and no_data_found.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // The date filter button only makes sense on the completed tab, so every
                        // other branch hides it.
                        fabfilter.setVisibility(View.GONE);
                        // A stored booking id of exactly "0" means there is no active job. In that
                        // case no request is sent and the empty panel is shown.
                        if (!UtilityClient.Getbookingid(requireContext()).equals("0")) {
                            // Dispatcher bookings show the detail card, loaded from the
                            // booking-details endpoint keyed by "bookingId".
                            if (UtilityClient.GetBookingType(requireContext()).equals("Dispatcher")) {
                                llactive.setVisibility(View.VISIBLE);
                                llmeter.setVisibility(View.GONE);
                                if (merlinsBeard.isConnected()) {
                                    Map<String, String> map = new HashMap();
                                    map.put("bookingId", UtilityClient.Getbookingid(requireContext()));
                                    Active_Job_List(map);
                                } else {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            }else if (UtilityClient.GetBookingType(requireContext()).equals("Web")) {
                                llactive.setVisibility(View.VISIBLE);
                                llmeter.setVisibility(View.GONE);
                                if (merlinsBeard.isConnected()) {
                                    Map<String, String> map = new HashMap();
                                    map.put("bookingId", UtilityClient.Getbookingid(requireContext()));
                                    Active_Job_List(map);
                                } else {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            }  else {
                                llactive.setVisibility(View.GONE);
                                llmeter.setVisibility(View.VISIBLE);
                                available_job_list.setVisibility(View.GONE);
                                no_data_found.setVisibility(View.GONE);
                                if (merlinsBeard.isConnected()) {
                                    Map<String, String> map = new HashMap();
                                    map.put("driverId", user.get("id"));
                                    getMeterData(map);
                                } else {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            }
                        } else {
                            // No active job: both cards and the list are hidden, leaving only the
                            // empty panel on screen.
                            llactive.setVisibility(View.GONE);
                            llmeter.setVisibility(View.GONE);
                            available_job_list.setVisibility(View.GONE);
                            no_data_found.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:
                        // Both cards are hidden so that only the list or the empty panel, as
                        // chosen by UpcommingjobList, is visible on this tab.
                        fabfilter.setVisibility(View.GONE);
                        llactive.setVisibility(View.GONE);
                        llmeter.setVisibility(View.GONE);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap();
                            map.put("driver_id", user.get("id"));
                            UpcommingjobList(map);
                        } else {
                            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                        }
                        break;
                    case 2:
                        // Only the completed tab shows the date filter. This unfiltered load sends
                        // no "date", while a picked day reloads the same endpoint through
                        // updateLabel.
                        fabfilter.setVisibility(View.VISIBLE);
                        llactive.setVisibility(View.GONE);
                        llmeter.setVisibility(View.GONE);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap();
                            map.put("driver_id", user.get("id"));
                            driverCompleteRideList(map);
                        } else {
                            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                        }
                        break;
                    case 3:
                        // The open-jobs tab uses the same shared RecyclerView, which availableJobs
                        // fills with Cover_job_adapter and its accept buttons.
                        fabfilter.setVisibility(View.GONE);
                        llactive.setVisibility(View.GONE);
                        llmeter.setVisibility(View.GONE);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap();
                            map.put("driver_id", user.get("id"));
                            availableJobs(map);
                        } else {
                            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab runs the same load again, so tapping the current tab refreshes its
            // contents.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // On reselect, as in onTabSelected and the first load, "Dispatcher" and "Web" go
                // to the detail card and every other type to the meter view.
                switch (tab.getPosition()) {
                    case 0:
                        fabfilter.setVisibility(View.GONE);
                        if (!UtilityClient.Getbookingid(requireContext()).equals("0")) {
                            if (UtilityClient.GetBookingType(requireContext()).equals("Dispatcher") || UtilityClient.GetBookingType(requireContext()).equals("Web")) {
                                llactive.setVisibility(View.VISIBLE);
                                llmeter.setVisibility(View.GONE);
                                if (merlinsBeard.isConnected()) {
                                    Map<String, String> map = new HashMap();
                                    map.put("bookingId", UtilityClient.Getbookingid(requireContext()));
                                    Active_Job_List(map);
                                } else {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            } else {
                                llactive.setVisibility(View.GONE);
                                llmeter.setVisibility(View.VISIBLE);
                                if (merlinsBeard.isConnected()) {
                                    Map<String, String> map = new HashMap();
                                    map.put("driverId", user.get("id"));
                                    getMeterData(map);
                                } else {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            }
                        } else {
                            llactive.setVisibility(View.GONE);
                            llmeter.setVisibility(View.GONE);
                            available_job_list.setVisibility(View.GONE);
                            no_data_found.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        fabfilter.setVisibility(View.GONE);
                        llactive.setVisibility(View.GONE);
                        llmeter.setVisibility(View.GONE);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap();
                            map.put("driver_id", user.get("id"));
                            UpcommingjobList(map);
                        } else {
                            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                        }
                        break;
                    case 2:
                        fabfilter.setVisibility(View.VISIBLE);
                        llactive.setVisibility(View.GONE);
                        llmeter.setVisibility(View.GONE);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap();
                            map.put("driver_id", user.get("id"));
                            driverCompleteRideList(map);
                        } else {
                            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                        }
                        break;
                    case 3:
                        fabfilter.setVisibility(View.GONE);
                        llactive.setVisibility(View.GONE);
                        llmeter.setVisibility(View.GONE);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map = new HashMap();
                            map.put("driver_id", user.get("id"));
                            availableJobs(map);
                        } else {
                            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                        }
                        break;
                }

            }
        });

        // Copies the picked day into myCalendar and then reloads through updateLabel. DatePicker
        // months are zero-based like Calendar.MONTH, so they pass straight through: picking the
        // fifth day of the third month gives monthOfYear 2, and updateLabel prints it as month 03,
        // day 05.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        // Each tap builds a new picker seeded from myCalendar, so it reopens on the last day
        // picked, or on today before any pick.
        fabfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dailog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // Days after the current moment cannot be picked, which keeps the completed-trip
                // filter to past days.
                dailog.getDatePicker().setMaxDate(new Date().getTime());

                dailog.show();
            }
        });


        // The first load when the view is created follows the same booking id and type routing as
        // selecting tab 0.
        if (!UtilityClient.Getbookingid(requireContext()).equals("0")) {
            if (UtilityClient.GetBookingType(requireContext()).equals("Dispatcher")) {
                llactive.setVisibility(View.VISIBLE);
                llmeter.setVisibility(View.GONE);
                if (merlinsBeard.isConnected()) {
                    Map<String, String> map = new HashMap();
                    map.put("bookingId", UtilityClient.Getbookingid(requireContext()));
                    Active_Job_List(map);
                } else {
                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                }
            }else if (UtilityClient.GetBookingType(requireContext()).equals("Web")) {
                llactive.setVisibility(View.VISIBLE);
                llmeter.setVisibility(View.GONE);
                if (merlinsBeard.isConnected()) {
                    Map<String, String> map = new HashMap();
                    map.put("bookingId", UtilityClient.Getbookingid(requireContext()));
                    Active_Job_List(map);
                } else {
                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                }
            }  else {
                llactive.setVisibility(View.GONE);
                llmeter.setVisibility(View.VISIBLE);
                if (merlinsBeard.isConnected()) {
                    Map<String, String> map = new HashMap();
                    map.put("driverId", user.get("id"));
                    getMeterData(map);
                } else {
                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                }
            }
        } else {
            llactive.setVisibility(View.GONE);
            llmeter.setVisibility(View.GONE);
            available_job_list.setVisibility(View.GONE);
            no_data_found.setVisibility(View.VISIBLE);
        }

        swipeToRefresh.setColorSchemeResources(R.color.orange_color);
        swipeToRefresh.setSize(23);
        // When online, the listener only ends the refresh animation. No loader is called from
        // here; tabs reload when they are selected or reselected.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (merlinsBeard.isConnected()) {
                    swipeToRefresh.setRefreshing(false);

                } else {
                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                }
            }
        });


    }

    /**
     * Loads the meter trip of the driver given by map's "driverId". While the status code is
     * "start" it fills the card and asks again after 3000 ms, so it keeps polling until the status
     * changes, the device goes offline or the screen leaves.
     */
    private void getMeterData(Map<String, String> map) {
        // The meter endpoint takes the driver id under "driverId", not the "driver_id" key used by
        // the list endpoints.
        Apis.getAPIService().getMeterData(map).enqueue(new Callback<StreetHailModel>() {
            @Override
            public void onResponse(Call<StreetHailModel> call, Response<StreetHailModel> response) {
                // Once this screen has left, its meter poll ends here.
                if (!isAdded()) return;
                // A null body, for example from an error response, changes nothing and schedules
                // no further poll, so polling stops there.
                StreetHailModel modal = response.body();
                if (modal != null) {
                    // With no booking data the card keeps its previous contents and no poll is
                    // scheduled.
                    if (modal.getBookingData() != null) {
                        // The comparison is exact and case-sensitive: only "start" counts as
                        // running, and every other value, including a null-free "Start", takes the
                        // completed branch.
                        if (modal.getBookingData().getStatus_code().equals("start")) {
                            // While the trip is running, the drop-off, date and distance rows are
                            // hidden and only the pickup side of the card stays visible.
                            tvstatusmeter.setText("Running");
                            tvstatusmeter.setTextColor(getResources().getColor(R.color.red));
                            lldestdate.setVisibility(View.GONE);
                            lldestaddress.setVisibility(View.GONE);
                            lldest.setVisibility(View.GONE);
                            lldate.setVisibility(View.GONE);
                            lldistance.setVisibility(View.GONE);
                            lldistance_value.setVisibility(View.GONE);

                            // Poll the meter again while the trip is still running. A poll
                            // already waiting is dropped, so another tab-0 load starts no
                            // second chain.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // Connectivity is checked again when the poll fires. If the
                                    // device is offline, no request is sent and, since only a
                                    // "start" response schedules the next poll, the chain ends.
                                    if (merlinsBeard.isConnected()) {
                                        Map<String, String> map = new HashMap();
                                        map.put("driverId", user.get("id"));
                                        getMeterData(map);
                                    }
                                }
                            }, 3000);
                        } else {
                            // Any status other than "start" ends polling, because this branch
                            // schedules nothing, and it reveals the drop-off, date and distance
                            // rows.
                            tvstatusmeter.setText("Completed");

                            tvstatusmeter.setTextColor(getResources().getColor(R.color.green));
                            lldestdate.setVisibility(View.VISIBLE);
                            lldestaddress.setVisibility(View.VISIBLE);
                            lldest.setVisibility(View.VISIBLE);
                            lldate.setVisibility(View.VISIBLE);
                            lldistance.setVisibility(View.VISIBLE);
                            lldistance_value.setVisibility(View.VISIBLE);

                        }
                        // These fields are written in both branches, so a running trip shows its
                        // id, pickup and fare, and the drop fields fill in as the server supplies
                        // them.
                        texiid.setText(modal.getBookingData().getId());
                        tvPick_Up.setText(modal.getBookingData().getPick_address());
                        tvpickdatetime.setText(modal.getBookingData().getBookingdateandtime());
                        tvdropdatetime.setText(modal.getBookingData().getDrop_date_time());
                        tvDrop_Up.setText(modal.getBookingData().getDrop_address());
                        tvDistancemeter.setText(modal.getBookingData().getDistance());
                        // The amount is shown as sent, with a "$" prefix and no number formatting.
                        tvfare.setText("$" + modal.getBookingData().getAmount());
                    }
                }

            }

            // A failed request is only logged. Nothing is rescheduled, so a network failure ends
            // the meter poll.
            @Override
            public void onFailure(Call<StreetHailModel> call, Throwable t) {
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


    /**
     * Formats myCalendar as yyyy-MM-dd and reloads the completed list for that one day. Locale.US
     * keeps the digits and separators the same whatever the device locale is.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.d("qwerty", sdf.format(myCalendar.getTime()) + "__");

        if (merlinsBeard.isConnected()) {
            Map<String, String> map = new HashMap<>();
            map.put("driver_id", user.get("id"));
            // The date goes under "date" next to "driver_id". The format is applied to the same
            // calendar twice, so the logged text and the sent text always match.
            map.put("date", sdf.format(myCalendar.getTime()));

            driverCompleteRideList(map);
        } else {
            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

        }
    }

    /**
     * Shows a title-less overlay using the dialog_login layout on a transparent background while
     * the request runs. Then it puts the upcoming bookings in the list, or shows the empty panel.
     */
    private void UpcommingjobList(Map<String, String> map) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Apis.getAPIService().UpcommingRide(map).enqueue(new Callback<UpcomingModel>() {
            @Override
            public void onResponse(Call<UpcomingModel> call, Response<UpcomingModel> response) {
                // The overlay is dismissed before anything else, so every outcome closes it,
                // including a null body, which passes to onFailure and dismisses it again.
                dialog.dismiss();
                UpcomingModel modal = response.body();
                // An error response with no body goes to onFailure.
                if (modal == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // "200" replaces the list contents and sets a new adapter over them. A "200" with
                // no rows is shown the same way as "201", through the empty panel.
                if (modal.getStatusCode().equals("200")) {
                    upcominglist.clear();
                    upcominglist.addAll(modal.getData());
                    if (upcominglist.size() > 0) {
                        llactive.setVisibility(View.GONE);
                        available_job_list.setVisibility(View.VISIBLE);
                        available_job_list.setAdapter(new Upcomming_job_adapter());
                        no_data_found.setVisibility(View.GONE);
                    } else {
                        llactive.setVisibility(View.GONE);
                        available_job_list.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                    }
                } else if (modal.getStatusCode().equals("201")) {
                    llactive.setVisibility(View.GONE);
                    available_job_list.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<UpcomingModel> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }

    /**
     * Reads upcominglist at bind time rather than keeping its own copy, so the list must not
     * change under it without the adapter being replaced or notified; UpcommingjobList replaces
     * it.
     */
    public class Upcomming_job_adapter extends RecyclerView.Adapter<Upcomming_job_adapter.MyViewHolder> {

        Upcomming_job_adapter() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcomming_trip_list_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(Upcomming_job_adapter.MyViewHolder holder, final int position) {
            // Each row shows the booking id, trip type, scheduled time, pickup area, category and
            // seat capacity of the entry at that position.
            holder.tripid.setText(upcominglist.get(position).getBooking_id());
            holder.triptype.setText(upcominglist.get(position).getTripType());
            holder.tvdatetime.setText(upcominglist.get(position).getBook_scheduled_time());
            holder.tvPick_Up.setText(upcominglist.get(position).getPickup_area());
            holder.tvRide.setText(upcominglist.get(position).getCategory());
            holder.tvPassengers.setText(upcominglist.get(position).getSeat_capacity());

        }

        @Override
        public int getItemCount() {

            return upcominglist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tripid,triptype,tvdatetime,tvRide,tvPick_Up,tvPassengers;

            MyViewHolder(final View view) {
                super(view);

                tripid =  view.findViewById(R.id.tripid);
                triptype =  view.findViewById(R.id.triptype);
                tvdatetime = view.findViewById(R.id.tvdatetime);
                tvRide = view.findViewById(R.id.tvRide);
                tvPick_Up = view.findViewById(R.id.tvPick_Up);
                tvPassengers = view.findViewById(R.id.tvPassengers);

            }
        }
    }


    /**
     * Same overlay and result handling as UpcommingjobList, for completed trips. The map carries
     * only "driver_id" when called from tab 2, and "driver_id" plus "date" when called from
     * updateLabel.
     */
    private void driverCompleteRideList(Map<String, String> map) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Apis.getAPIService().driverCompleteRide(map).enqueue(new Callback<CompletedTripModel>() {
            @Override
            public void onResponse(Call<CompletedTripModel> call, Response<CompletedTripModel> response) {
                dialog.dismiss();
                CompletedTripModel modal = response.body();
                if (modal == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // "200" refills completedlist and sets a new Completed_job_adapter. An empty "200"
                // and a "201" both show the empty panel.
                if (modal.getStatusCode().equals("200")) {
                    completedlist.clear();
                    completedlist.addAll(modal.getData());
                    if (completedlist.size() > 0) {
                        llactive.setVisibility(View.GONE);
                        available_job_list.setVisibility(View.VISIBLE);
                        available_job_list.setAdapter(new Completed_job_adapter());
                        no_data_found.setVisibility(View.GONE);
                    } else {
                        llactive.setVisibility(View.GONE);
                        available_job_list.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                    }
                } else if (modal.getStatusCode().equals("201")) {
                    llactive.setVisibility(View.GONE);
                    available_job_list.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CompletedTripModel> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }

    /**
     * Each row has two cards, and every bind chooses between them by trip type: meter trips use
     * cardmeter and all other trips use carduppor with its expandable bottom part.
     */
    public class Completed_job_adapter extends RecyclerView.Adapter<Completed_job_adapter.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.completed_trip_list_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Only the exact text "Street Hail" picks the meter card. Any other trip type, with
            // any other spelling, gets the booking card.
            if (completedlist.get(position).getTripType().equals("Street Hail")) {
                // Both cards' visibility is set on every bind, because recycled rows may arrive
                // showing either one.
                holder.cardmeter.setVisibility(View.VISIBLE);
                holder.carduppor.setVisibility(View.GONE);
                holder.tripidmeter.setText(completedlist.get(position).getTripId());
                holder.tvFaremeter.setText("$" + completedlist.get(position).getAmount());
                holder.triptypemter.setText("Street Hail");
                holder.tvdropdatetimemeter.setText(completedlist.get(position).getDrop_date_time());
                holder.tvDropOffmeter.setText(completedlist.get(position).getDrop_address());
                holder.tvpickupdatetimemeter.setText(completedlist.get(position).getPickup_date_time());
                holder.tvpickupmeter.setText(completedlist.get(position).getPickup_address());
                holder.tvDistancemeter.setText(completedlist.get(position).getDistance());
                holder.tvStatusmeter.setText("Completed");
            } else {
                holder.cardmeter.setVisibility(View.GONE);
                holder.carduppor.setVisibility(View.VISIBLE);
                holder.tripid.setText(completedlist.get(position).getTripId());
                holder.tvFare.setText("$" + completedlist.get(position).getAmount());
                holder.tvRide.setText(completedlist.get(position).getCategory());
                holder.tvpaymode.setText(completedlist.get(position).getPaymentMode());
                holder.tvdatetime.setText(completedlist.get(position).getBook_create_date_time());
                holder.triptype.setText(completedlist.get(position).getTripType());
                holder.tvstatus.setText("Completed");
                holder.droptime.setText(completedlist.get(position).getPickup_date_time());
                holder.dropofftime.setText(completedlist.get(position).getDrop_date_time());
                holder.Destination.setText(completedlist.get(position).getDrop_address());
                holder.tv_Pick_up.setText(completedlist.get(position).getPickup_address());
                holder.tvContact.setText(completedlist.get(position).getPassganerPhone());
                holder.tvPassengers.setText(completedlist.get(position).getNoofpass());
                holder.tvName.setText(completedlist.get(position).getPassganerName());
                holder.tvnotes.setText(completedlist.get(position).getMessage());
                // Distance and duration are written when present and cleared when null, so a
                // recycled row never keeps the previous trip's text.
                if (completedlist.get(position).getDistance() != null) {
                    holder.Distance.setText(completedlist.get(position).getDistance());
                } else {
                    holder.Distance.setText("");
                }
                if (completedlist.get(position).getDuration() != null) {
                    holder.tvDuration.setText(completedlist.get(position).getDuration());
                } else {
                    holder.tvDuration.setText("");
                }
            }


            // The click listener is set again on each bind, so it always acts on the holder
            // currently shown. It toggles cardbottom: if visible, it hides it and relabels the
            // button "Show Detail"; otherwise it shows it and relabels it "Hide".
            holder.tvshowmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.cardbottom.getVisibility() == View.VISIBLE) {
                        holder.cardbottom.setVisibility(View.GONE);
                        holder.tvshowmore.setText("Show Detail");
                    } else {
                        holder.cardbottom.setVisibility(View.VISIBLE);
                        holder.tvshowmore.setText("Hide");
                    }
                }
            });


        }

        @Override
        public int getItemCount() {

            return completedlist.size();
        }

        /**
         * Holds the views of both cards. The fields ending in "meter" belong to cardmeter and the
         * rest to carduppor or cardbottom.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            CardView carduppor, cardmeter;
            TextView tvnotes,tripid, tvFare, tvRide, tvpaymode, tvdatetime, triptype, tvstatus, droptime, Destination, tv_Pick_up, tvContact, tvPassengers, dropofftime, tvName, tvDuration, Distance,
                    tripidmeter, tvFaremeter, triptypemter, tvdropdatetimemeter, tvDropOffmeter, tvpickupdatetimemeter, tvpickupmeter, tvDistancemeter, tvStatusmeter,tvshowmore;
            CardView cardbottom;

            MyViewHolder(final View view) {
                super(view);
                carduppor = view.findViewById(R.id.carduppor);
                cardmeter = view.findViewById(R.id.cardmeter);
                tripidmeter = view.findViewById(R.id.tripidmeter);
                tvFaremeter = view.findViewById(R.id.tvFaremeter);
                triptypemter = view.findViewById(R.id.triptypemter);
                tvdropdatetimemeter = view.findViewById(R.id.tvdropdatetimemeter);
                tvDropOffmeter = view.findViewById(R.id.tvDropOffmeter);
                tvpickupdatetimemeter = view.findViewById(R.id.tvpickupdatetimemeter);
                tvpickupmeter = view.findViewById(R.id.tvpickupmeter);
                tvDistancemeter = view.findViewById(R.id.tvDistancemeter);
                tvStatusmeter = view.findViewById(R.id.tvStatusmeter);


                tripid = view.findViewById(R.id.tripid);
                tvFare = view.findViewById(R.id.tvFare);
                tvRide = view.findViewById(R.id.tvRide);
                tvpaymode = view.findViewById(R.id.tvpaymode);
                tvdatetime = view.findViewById(R.id.tvdatetime);
                triptype = view.findViewById(R.id.triptype);
                tvstatus = view.findViewById(R.id.tv_Status);
                droptime = view.findViewById(R.id.droptime);
                Destination = view.findViewById(R.id.Destination);
                tv_Pick_up = view.findViewById(R.id.tv_Pick_up);
                tvContact = view.findViewById(R.id.tvContact);
                tvPassengers = view.findViewById(R.id.tvPassengers);
                dropofftime = view.findViewById(R.id.dropofftime);
                tvName = view.findViewById(R.id.tvName);
                tvDuration = view.findViewById(R.id.tvDuration);
                // The field Distance is bound to the view id tvDistance.
                Distance = view.findViewById(R.id.tvDistance);
                tvnotes = view.findViewById(R.id.tvnotes);
                tvshowmore = view.findViewById(R.id.tvshowmore);
                cardbottom = view.findViewById(R.id.cardbottom);

            }
        }
    }


    /**
     * Same overlay and result handling as the other list loaders, for jobs the driver can accept.
     * The rows sit one level deeper, under getData().getRide_data().
     */
    private void availableJobs(Map<String, String> map) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Apis.getAPIService().availableJobs(map).enqueue(new Callback<AvailableModel>() {
            @Override
            public void onResponse(Call<AvailableModel> call, Response<AvailableModel> response) {
                dialog.dismiss();
                AvailableModel modal = response.body();
                if (modal == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                if (modal.getStatusCode().equals("200")) {
                    availablelist.clear();
                    // The previous rows are cleared first, so acceptBookingCover only ever
                    // searches the jobs from the latest response.
                    availablelist.addAll(modal.getData().getRide_data());
                    if (availablelist.size() > 0) {
                        llactive.setVisibility(View.GONE);
                        available_job_list.setVisibility(View.VISIBLE);
                        available_job_list.setAdapter(new Cover_job_adapter());
                        no_data_found.setVisibility(View.GONE);
                    } else {
                        llactive.setVisibility(View.GONE);
                        available_job_list.setVisibility(View.GONE);
                        no_data_found.setVisibility(View.VISIBLE);
                    }
                } else if (modal.getStatusCode().equals("201")) {
                    llactive.setVisibility(View.GONE);
                    available_job_list.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AvailableModel> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }

    /**
     * Rows of open jobs, each with an accept button that sends that row's booking id to
     * acceptBookingCover.
     */
    public class Cover_job_adapter extends RecyclerView.Adapter<Cover_job_adapter.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cover_trip_list_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tripid.setText(availablelist.get(position).getBooking_id());
            holder.triptype.setText(availablelist.get(position).getTripType());
            // Car type and seat capacity are joined into one line; for example, "Sedan" and 4 give
            // "Sedan | 4 Passenger".
            holder.tvRide.setText(availablelist.get(position).getCar_type() + " | " + availablelist.get(position).getSeat_capacity() + " Passenger");
            holder.tvPick_Up.setText(availablelist.get(position).getPickup_address());
            holder.tvdatetime.setText(availablelist.get(position).getPickupTime());
            holder.tvstutus.setText(availablelist.get(position).getStatus());
            // The listener captures the position at bind time and reads the booking id from
            // availablelist only when tapped.
            holder.tvaccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (merlinsBeard.isConnected()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("driver_id", user.get("id"));
                        // The booking id is sent as "booking_id". acceptBookingCover reads it back
                        // from the same map to store it and to find the trip type.
                        map.put("booking_id", availablelist.get(position).getBooking_id());

                        acceptBookingCover(map);
                    } else {
                        CustomToast.makeText(requireActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {

            return availablelist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView tripid, triptype, tvdatetime, tvRide, tvPick_Up, tvstutus, tvaccept;

            MyViewHolder(final View view) {
                super(view);
                tripid = view.findViewById(R.id.tripid);
                triptype = view.findViewById(R.id.triptype);
                tvdatetime = view.findViewById(R.id.tvdatetime);
                tvRide = view.findViewById(R.id.tvRide);
                tvPick_Up = view.findViewById(R.id.tvPick_Up);
                tvstutus = view.findViewById(R.id.tvstutus);
                tvaccept = view.findViewById(R.id.tvaccept);

            }
        }
    }

    /**
     * Loads the stored active booking by "bookingId" into the llactive card. A "200" response
     * shows the card in place of the list, and a "201" shows the empty panel.
     */
    private void Active_Job_List(Map<String, String> map) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Apis.getAPIService().ActiveBookingDetails(map).enqueue(new Callback<BookingDetailModel>() {
            @Override
            public void onResponse(Call<BookingDetailModel> call, Response<BookingDetailModel> response) {
                dialog.dismiss();
                BookingDetailModel modal = response.body();
                if (modal == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                if (modal.getStatusCode().equals("200")) {

                    llactive.setVisibility(View.VISIBLE);
                    available_job_list.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.GONE);

                    tripid.setText(modal.getBookingData().getBookingId());
                    tvFare.setText("$"+modal.getBookingData().getFare());
                    tvRide.setText(modal.getBookingData().getCategory());
                    tvpaymode.setText(modal.getBookingData().getPayment_mode());
                    tvdatetime.setText(modal.getBookingData().getBookingdate());
                    triptype.setText(modal.getBookingData().getTripType());

                    // Only the exact status "Start" is shown as "Running" and reveals the
                    // destination and pickup-time rows. Any other status is shown as sent, with
                    // those rows hidden.
                    if (modal.getBookingData().getStatus().equals("Start")){
                        tvstatus.setText("Running");
                        lldestineation.setVisibility(View.VISIBLE);
                        llpickuptime.setVisibility(View.VISIBLE);
                    }else {
                        lldestineation.setVisibility(View.GONE);
                        llpickuptime.setVisibility(View.GONE);
                        tvstatus.setText(modal.getBookingData().getStatus());
                    }
                    droptime.setText(modal.getBookingData().getPickupTime());
                    Destination.setText(modal.getBookingData().getDropLocation());
                    tv_Pick_up.setText(modal.getBookingData().getPickupLocation());
                    tvContact.setText(modal.getBookingData().getUsermobile());
                    tvPassengers.setText(modal.getBookingData().getNoofpass());
                    tvName.setText(modal.getBookingData().getUserfirstName());

                    // The note is hidden when missing or empty.
                    if (modal.getBookingData().getNote() == null || modal.getBookingData().getNote().isEmpty()){
                        tv_Notes.setVisibility(View.GONE);
                    }else {
                        tv_Notes.setVisibility(View.VISIBLE);
                        tv_Notes.setText(modal.getBookingData().getNote());
                    }


                } else if (modal.getStatusCode().equals("201")) {
                    llactive.setVisibility(View.GONE);
                    available_job_list.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<BookingDetailModel> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    private void Accept_Booking(Map<String, String> map) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Apis.getAPIService().getAccept_API(map).enqueue(new Callback<Driver_Dialog_Accept_Booking_Model>() {
            @Override
            public void onResponse(Call<Driver_Dialog_Accept_Booking_Model> call, Response<Driver_Dialog_Accept_Booking_Model> response) {

                dialog.dismiss();
                Driver_Dialog_Accept_Booking_Model accept_driver_model = response.body();
                if (accept_driver_model != null) {
                    if (accept_driver_model.getStatusCode().equals("200")) {
                        startActivity(new Intent(getActivity(),RunningTripActivity.class));
                    } else {
                        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setCustomImage(R.drawable.green_tick);
                        pDialog.setTitleText("Northwind Taxi");
                        pDialog.setContentText(accept_driver_model.getMessage());
                        pDialog.setConfirmText("ok");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                if (!merlinsBeard.isConnected()) {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            }
                        })
                                .show();
                    }
                } else {
                    CustomToast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();

                }


            }

            @Override
            public void onFailure(Call<Driver_Dialog_Accept_Booking_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Accepts an open job. On "200" it stores the booking id and the trip type through
     * UtilityClient before opening RunningTripActivity, so the active tab later routes by the
     * accepted job's type.
     */
    private void acceptBookingCover(Map<String, String> map) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Apis.getAPIService().acceptBookingCover(map).enqueue(new Callback<Driver_Dialog_Accept_Booking_Model>() {
            @Override
            public void onResponse(Call<Driver_Dialog_Accept_Booking_Model> call, Response<Driver_Dialog_Accept_Booking_Model> response) {

                dialog.dismiss();
                Driver_Dialog_Accept_Booking_Model modal = response.body();
                if (modal != null) {
                    if (modal.getStatusCode().equals("200")) {
                        // The id stored here replaces any earlier value, including "0", so the
                        // active tab stops showing the empty panel on its next load.
                        UtilityClient.setBookingId(context, map.get("booking_id"));
                        // The trip type is looked up in the current availablelist. If no row
                        // matches, the stored type keeps its earlier value; if several rows match,
                        // the last match wins.
                        for (AvailableModel.Ride_data job : availablelist)
                            if (job.getBooking_id().equals(map.get("booking_id"))) UtilityClient.setBookingType(context, job.getTripType());
                        startActivity(new Intent(getActivity(),RunningTripActivity.class));
                    } else {
                        // Any code other than "200" shows the server's message in a dialog that
                        // cannot be cancelled. Its confirm button dismisses it and also warns if
                        // the device is offline.
                        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setCustomImage(R.drawable.green_tick);
                        pDialog.setTitleText("Northwind Taxi");
                        pDialog.setContentText(modal.getMessage());
                        pDialog.setConfirmText("ok");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                if (!merlinsBeard.isConnected()) {
                                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                                }
                            }
                        })
                                .show();
                    }
                } else {
                    // With no body, the toast shows the HTTP reason phrase from
                    // response.message().
                    CustomToast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
                }
            }

            @Override
            public void onFailure(Call<Driver_Dialog_Accept_Booking_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    private void Decline_Booking(Map<String, String> map) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Apis.getAPIService().getDeclineAPI(map).enqueue(new Callback<Decline_Booking_Model>() {
            @Override
            public void onResponse(Call<Decline_Booking_Model> call, Response<Decline_Booking_Model> response) {

                dialog.dismiss();
                Decline_Booking_Model modal = response.body();
                if (modal != null) {
                    if (modal.getStatusCode().equals("200")) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText(modal.getMessage());

                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                                .show();
                    } else {
                        CustomToast.makeText(context, modal.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<Decline_Booking_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    private void Calling_Seassion_Start(Map<String, String> map) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Api_Call.getAPIService(context).call_start_seesion_end(map).enqueue(new Callback<Call_Session_Start_End_Model>() {
            @Override
            public void onResponse(Call<Call_Session_Start_End_Model> call, Response<Call_Session_Start_End_Model> response) {

                dialog.dismiss();
                Call_Session_Start_End_Model modal = response.body();

            }

            @Override
            public void onFailure(Call<Call_Session_Start_End_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }
}

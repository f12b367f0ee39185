/*
 * Fetches the logged-in driver's messages from the server and shows them in a list, with a date
 * filter and pull-to-refresh. onCreateView reads the user's session details and builds a loading
 * dialog, then initView binds the views and makes the first request if the device is online. Every
 * request goes through Drvier_Message with the session's driver id, plus a yyyy-MM-dd date when
 * the filter is used. A 200 status replaces array_message_list and attaches a new Message_adapter
 * that reads that shared list.
 */
package com.alnoren.Menu_Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoren.Api.Apis;
import com.alnoren.Circular_Image_custom.CircularImageView;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Driver_Message_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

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

public class Message extends Fragment {


    private RecyclerView message_list;
    private FloatingActionButton fabfilter;
    /**
     * Stays null until the first response with status 200; it is filled in the same step that
     * creates the adapter, so the adapter never sees it null.
     */
    List<Driver_Message_Model.Data> array_message_list;
    UserSessionManager session;
    HashMap<String, String> user;
    private MerlinsBeard merlinsBeard;
    Dialog dialog;
    Message_adapter message_adapter;
    private SwipeRefreshLayout swipeToRefresh;
    private LinearLayout no_data_found;

    public Message() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        session = new UserSessionManager(getActivity());
        user = session.getUserDetails();

        // One dialog per view, reused by every request: Drvier_Message shows it and both callbacks
        // dismiss it.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        initView(view);
        return view;
    }

    public void initView(View view) {
        message_list = view.findViewById(R.id.message_list);
        fabfilter = view.findViewById(R.id.fabfilter);
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        no_data_found = view.findViewById(R.id.no_data_found);


        // Connectivity is checked only when a request is about to start, not watched afterwards.
        merlinsBeard = new MerlinsBeard.Builder().build(getActivity());

        if (merlinsBeard.isConnected()) {
            Map<String, String> parms = new HashMap<>();
            // The driver id comes from the session map under the key "id"; a missing key sends a
            // null value.
            parms.put("driver_id", user.get("id"));
            Drvier_Message(parms);
        } else {
            CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }


        // Copies the picked day into myCalendar and then requests messages for that day through
        // updateLabel.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };


        fabfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the last chosen day, or on today before any choice, because
                // myCalendar starts at the current time.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps selection at the current moment so no future day can be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });


        swipeToRefresh.setColorSchemeResources(R.color.orange_color);
        swipeToRefresh.setSize(23);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                if (merlinsBeard.isConnected()) {
                    Map<String, String> parms = new HashMap<>();
                    parms.put("driver_id", user.get("id"));
                    Drvier_Message(parms);

                    // The spinner is cleared as soon as the call is queued, not when it returns;
                    // the loading dialog covers the wait instead.
                    swipeToRefresh.setRefreshing(false);
                } else {
                    swipeToRefresh.setRefreshing(false);
                    CustomToast.makeText(getActivity(), "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }


            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog goes with this view's window; a reply that lands later finds it closed.
        dialog.dismiss();
    }

    /**
     * Field initializers run when the fragment is constructed, so this calendar exists before
     * initView's listeners read it.
     */
    final Calendar myCalendar = Calendar.getInstance();

    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        // Both the picker and Calendar.MONTH count months from zero, so index 2 becomes "03" here;
        // Locale.US keeps the digits ASCII for the server.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Log.d("qwerty", sdf.format(myCalendar.getTime()) + "__");

        Map<String, String> param = new HashMap<>();
        param.put("driver_id", user.get("id"));
        param.put("date", sdf.format(myCalendar.getTime()));
        Drvier_Message(param);

    }


    /**
     * Sends the parameters asynchronously; the callbacks run later on the main thread and change
     * views only when a body is present.
     */
    private void Drvier_Message(Map<String, String> parms) {
        dialog.show();
        Apis.getAPIService().getDriverMessage(parms).enqueue(new Callback<Driver_Message_Model>() {
            @Override
            public void onResponse(Call<Driver_Message_Model> call, Response<Driver_Message_Model> response) {
                dialog.dismiss();
                Driver_Message_Model driver_message_model = response.body();
                if (driver_message_model != null) {
                    // The status is compared as the string "200". Any other value hides the list
                    // and shows the empty layout. A null body only closes the dialog and leaves
                    // the previous list on screen.
                    if (driver_message_model.getStatusCode().equals("200")) {
                        no_data_found.setVisibility(View.GONE);
                        swipeToRefresh.setVisibility(View.VISIBLE);
                        // A fresh list and a fresh adapter are made for each success, so a
                        // filtered result fully replaces the earlier messages rather than adding
                        // to them.
                        array_message_list = new ArrayList<>();
                        array_message_list.addAll(driver_message_model.getData());
                        message_adapter = new Message_adapter();
                        message_list.setAdapter(message_adapter);
                        message_adapter.notifyDataSetChanged();
                    } else {
                        no_data_found.setVisibility(View.VISIBLE);
                        swipeToRefresh.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onFailure(Call<Driver_Message_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }


    /**
     * Inner class so that binding and counting read the fragment's current array_message_list
     * directly, with no copy of their own.
     */
    public class Message_adapter extends RecyclerView.Adapter<Message_adapter.MyViewHolder> {

        Message_adapter() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_list_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.time.setText(array_message_list.get(position).getCreated_at());
            holder.message.setText(array_message_list.get(position).getMessage());
            holder.refrence_number.setText(array_message_list.get(position).getMsgId());
            // On a load error the placeholder drawable is shown; NO_CACHE skips reading the disk
            // cache, so each bind fetches the image again over the network.
            Picasso.get()
                    .load(array_message_list.get(position).getAdmin_image())
                    .error(R.drawable.driver_image)
                    .priority(Picasso.Priority.HIGH)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.admininage);

        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            AppCompatTextView time, message, refrence_number;
            CircularImageView admininage;

            MyViewHolder(View view) {
                super(view);
                message = view.findViewById(R.id.message);
                time = view.findViewById(R.id.time);
                admininage = view.findViewById(R.id.admininage);
                refrence_number = view.findViewById(R.id.refrence_number);


            }
        }

        @Override
        public int getItemCount() {
            // Counts whatever list the fragment holds now, which was set together with this
            // adapter in onResponse.
            return array_message_list.size();
        }
    }


}

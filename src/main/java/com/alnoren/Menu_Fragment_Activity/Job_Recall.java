/*
 * Shows the logged-in driver's job-recall list. On open, and on each swipe-to-refresh, it checks
 * for a connection and, if there is one, sends the session's user id as "driver_id" while a
 * loading dialog is on screen. A 200 reply replaces the list and the image path and attaches a new
 * adapter. Any other status shows the empty-state view. The inner adapter reads the activity's
 * list and image path fields directly, so both must be set before it is attached, and the reply
 * handler keeps that order.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnoren.Api.Apis;
import com.alnoren.Circular_Image_custom.CircularImageView;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Job_Recall_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Job_Recall extends AppCompatActivity {
    UserSessionManager session;
    HashMap<String, String> user;
    private ImageView back;
    private LinearLayout dialogView;
    private AppCompatTextView driver_name, driver_id, today;
    private LinearLayout date_calender;
    private RelativeLayout header;
    private RecyclerView job_recall;
    private MerlinsBeard merlinsBeard;
    Job_Recall_Adapter job_recall_adapter;
    /**
     * Null until the first 200 reply, then replaced by a fresh list on each one; the adapter reads
     * it directly rather than holding its own copy.
     */
    List<Job_Recall_Model.Data> array_job_recall_list;
    private SwipeRefreshLayout swipeToRefresh;
    private LinearLayout no_data_found;
    /**
     * Prefix the server sends with the list; each row's picture URL is this string plus that row's
     * image name.
     */
    String imagepath = "";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job__recall);

        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();

        merlinsBeard = new MerlinsBeard.Builder().build(Job_Recall.this);

        initView();

    }

    private void initView() {

        back = findViewById(R.id.back);
        driver_name = findViewById(R.id.driver_name);
        driver_id = findViewById(R.id.driver_id);
        today = findViewById(R.id.today);
        date_calender = findViewById(R.id.date_calender);
        header = findViewById(R.id.header);
        job_recall = findViewById(R.id.job_recall);
        dialogView = findViewById(R.id.dialogView);
        no_data_found = findViewById(R.id.no_data_found);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);

        // With no connection no request is sent, so the list stays as it was and only the toast
        // appears.
        if(merlinsBeard.isConnected()) {
            Map<String,String> param = new HashMap<>();
            // The session's stored user id is what the server receives as the driver id.
            param.put("driver_id",user.get("id"));
            Job_Recall_List(param);
        } else {
            CustomToast.makeText(Job_Recall.this,"Please Connect to Internet",Toast.LENGTH_SHORT,CustomToast.SUCCESS, true).show();
        }

        swipeToRefresh.setColorSchemeResources(R.color.orange_color);
        swipeToRefresh.setSize(23);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (merlinsBeard.isConnected()) {

                    Map<String,String> param = new HashMap<>();
                    param.put("driver_id",user.get("id"));
                    Job_Recall_List(param);
                    // The refresh spinner is cleared as soon as the request is queued, not when
                    // the reply arrives; the loading dialog shown by Job_Recall_List covers the
                    // wait.
                    swipeToRefresh.setRefreshing(false);

                } else {
                    CustomToast.makeText(Job_Recall.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                    swipeToRefresh.setRefreshing(false);
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
       // Closes only this screen, returning to whichever screen started it.
       finish();

    }

    /**
     * Each call builds its own loading dialog, and both callbacks dismiss it. Retrofit runs these
     * callbacks on the Android main thread, so they can update views directly.
     */
    private void Job_Recall_List(Map<String, String> param) {

        final Dialog dialog = new Dialog(Job_Recall.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Call<Job_Recall_Model> call = Apis.getAPIService().JobRecall(param);

        call.enqueue(new Callback<Job_Recall_Model>() {
            @Override
            public void onResponse( Call<Job_Recall_Model> call, Response<Job_Recall_Model> response) {
                dialog.dismiss();

                final Job_Recall_Model getResponse = response.body();

                // A null body, as with a non-2xx HTTP reply, leaves the screen unchanged, with no
                // empty-state view and no message.
                if (getResponse != null) {

                    if (getResponse.getStatusCode().equals("200")) {

                        no_data_found.setVisibility(View.GONE);

                        array_job_recall_list = new ArrayList<>();

                         // The image path is stored before the adapter exists, so the first bind
                         // already builds complete picture URLs.
                         imagepath = getResponse.getImage_path();
                        array_job_recall_list.addAll(getResponse.getData());

                        // A new adapter is attached for every reply instead of updating the old
                        // one, so the RecyclerView rebuilds its rows from the new list.
                        job_recall_adapter = new Job_Recall_Adapter();
                        job_recall.setAdapter(job_recall_adapter);
                        job_recall_adapter.notifyDataSetChanged();

                    } else {
                        no_data_found.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(Call<Job_Recall_Model> call, Throwable t) {
                dialog.dismiss();
                // Network and parsing errors are only logged; any list already on screen stays
                // visible.
                Log.d("response","vv"+t.getMessage());
            }
        });
    }

    public class Job_Recall_Adapter extends RecyclerView.Adapter<Job_Recall_Adapter.MyViewHolder> {

        Job_Recall_Adapter() {

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_recall_adapter, parent, false);
            return new Job_Recall_Adapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.user_name.setText(array_job_recall_list.get(position).getUser_name());
            // Each URL is the prefix plus the row's image name, for example ".../users/" +
            // "a.jpg". NO_CACHE makes Picasso skip its cache on every bind, and a failed load
            // shows the default driver picture.
            Picasso.get().load(imagepath+array_job_recall_list.get(position).getUser_image()).error(R.drawable.driver_image).
                    priority(Picasso.Priority.HIGH).networkPolicy(NetworkPolicy.NO_CACHE).
                    into(holder.user_image);

            holder.pickup_loaction.setText(array_job_recall_list.get(position).getPick_address());
            holder.drop_location.setText(array_job_recall_list.get(position).getDrop_address());
            holder.pickup_time.setText(array_job_recall_list.get(position).getBook_create_date_time());
            // The booking id is shown after a fixed label, for example 57 becomes "Booking ID:
            // 57".
            holder.booking_id.setText("Booking ID: "+array_job_recall_list.get(position).getBooking_id());

        }

        @Override
        public int getItemCount() {
            // The adapter is created only after the list is filled, so the list is never null when
            // this is called.
            return array_job_recall_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            CircularImageView user_image;
            AppCompatTextView user_name,pickup_loaction,drop_location,pickup_time,booking_id;

            public MyViewHolder(View itemView) {
                super(itemView);
                user_image = itemView.findViewById(R.id.user_image);
                user_name = itemView.findViewById(R.id.user_name);
                pickup_loaction = itemView.findViewById(R.id.pickup_loaction);
                drop_location = itemView.findViewById(R.id.drop_location);
                pickup_time = itemView.findViewById(R.id.pickup_time);
                booking_id = itemView.findViewById(R.id.booking_id);

            }

        }

    }
}

/*
 * Lists the driver's wallet entries for the type and date range passed in the launching intent,
 * with pull-to-refresh. initView binds the views and sets the title from the "type" extra. If the
 * device is online, it requests the list through Wallet_List_Details; if not, it shows a toast.
 * Each successful response fills the shared array_wallet_list and attaches a new Wallet_Adapter
 * that reads from it. A non-"200" status or a failed call shows the no-data view instead. The
 * refresh gesture builds the same request from the same intent extras.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Wallet_Details_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet_Details extends AppCompatActivity {

    private ImageView back;
    private AppCompatTextView driver_name;
    private AppCompatTextView driver_id;
    private AppCompatTextView wallet_title;
    private AppCompatTextView today;
    private LinearLayout date_calender;
    private RelativeLayout header;
    private RecyclerView wallet_history_list;
    private LinearLayout dialogView;
    private LinearLayout no_data_found;
    /**
     * Backing list read by Wallet_Adapter; it is assigned only in a successful response, before an
     * adapter is created, so the adapter never sees it null.
     */
    List<Wallet_Details_Model.Data> array_wallet_list;
    Wallet_Adapter wallet_adapter;
    UserSessionManager session;
    HashMap<String, String> user;
    private MerlinsBeard merlinsBeard;
    private SwipeRefreshLayout swipeToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet__details);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();

        // Connectivity checker consulted before each request, both on first load and on refresh.
        merlinsBeard = new MerlinsBeard.Builder().build(Wallet_Details.this);

        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        driver_name = findViewById(R.id.driver_name);
        driver_id = findViewById(R.id.driver_id);
        wallet_title = findViewById(R.id.wallet_title);
        today = findViewById(R.id.today);
        date_calender = findViewById(R.id.date_calender);
        header = findViewById(R.id.header);
        wallet_history_list = findViewById(R.id.wallet_history_list);
        dialogView = findViewById(R.id.dialogView);
        no_data_found = findViewById(R.id.no_data_found);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);

        // The "type" extra is both the screen title and the request's type parameter.
        wallet_title.setText(getIntent().getStringExtra("type"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Offline, no request is made and the list area stays as laid out until a later refresh
        // succeeds.
        if (merlinsBeard.isConnected()) {
            Map<String, String> map = new HashMap<>();

            // Keys sent to the server: driver_id from the session, and type, sdate and edate from
            // the extras "type", "startDate" and "enddate".
            map.put("driver_id", user.get("id"));
            map.put("type", getIntent().getStringExtra("type"));
            map.put("sdate", getIntent().getStringExtra("startDate"));
            map.put("edate", getIntent().getStringExtra("enddate"));

            Wallet_List_Details(map);
        } else {
            CustomToast.makeText(Wallet_Details.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }


        swipeToRefresh.setColorSchemeResources(R.color.orange_color);
        swipeToRefresh.setSize(23);
        // A refresh rebuilds the request from the intent extras, so it always reloads the same
        // type and date range rather than a newer one.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (merlinsBeard.isConnected()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("driver_id", user.get("id"));
                    map.put("type", getIntent().getStringExtra("type"));
                    map.put("sdate", getIntent().getStringExtra("startDate"));
                    map.put("edate", getIntent().getStringExtra("enddate"));

                    Wallet_List_Details(map);
                    // The spinner is stopped right after the call is queued, not when it finishes;
                    // the progress dialog covers the wait. Offline, it is stopped after the toast.
                    swipeToRefresh.setRefreshing(false);
                } else {
                    CustomToast.makeText(Wallet_Details.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                    swipeToRefresh.setRefreshing(false);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows a progress dialog, queues the wallet request and updates the list or the no-data view
     * when it returns; each call creates its own dialog.
     */
    private void Wallet_List_Details(Map<String, String> map) {
        final Dialog dialog = new Dialog(Wallet_Details.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // setCancelable is not called, so unlike the settings screen the user can dismiss this
        // dialog with back while the request is still running.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Call<Wallet_Details_Model> call = Apis.getAPIService().wallet_details(map);
        call.enqueue(new Callback<Wallet_Details_Model>() {
            @Override
            public void onResponse(Call<Wallet_Details_Model> call, Response<Wallet_Details_Model> response) {
                dialog.dismiss();
                Wallet_Details_Model model = response.body();
                // A null body (for example, when the HTTP response is unsuccessful) dismisses the
                // dialog and changes nothing else.
                if (model != null) {
                    if (model.getStatusCode().equals("200")) {
                        no_data_found.setVisibility(View.GONE);
                        // A fresh list and a fresh adapter are made on every success, so a refresh
                        // replaces the rows instead of appending to them.
                        array_wallet_list = new ArrayList<>();
                        array_wallet_list.addAll(model.getData());
                        wallet_adapter = new Wallet_Adapter();
                        wallet_history_list.setAdapter(wallet_adapter);
                    } else {
                        // On a non-"200" status the earlier list and adapter stay attached; only
                        // the no-data view is made visible over them.
                        no_data_found.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Wallet_Details_Model> call, Throwable t) {
                dialog.dismiss();
                // A transport failure shows the no-data view and logs the message.
                no_data_found.setVisibility(View.VISIBLE);
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


    /**
     * An inner class, so it reads the activity's array_wallet_list directly and always binds
     * whatever list is current.
     */
    public class Wallet_Adapter extends RecyclerView.Adapter<Wallet_Adapter.MyViewHolder> {

        Wallet_Adapter() {
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_wallet_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.sr_no.setText(array_wallet_list.get(position).getSno());
            holder.jobtype.setText(array_wallet_list.get(position).getJobType());
            // Amounts are shown as "$ " followed by the server string, e.g. "12.50" becomes "$
            // 12.50".
            holder.total_fare_ammount.setText("$ " + array_wallet_list.get(position).getTotalAmount());
            holder.pickup_loaction.setText(array_wallet_list.get(position).getPickAddress());
            holder.drop_location.setText(array_wallet_list.get(position).getDropAddress());
            // Pickup and drop times share the entry date, giving text such as "<date> ;
            // <pickup_time>".
            holder.pickup_time.setText(array_wallet_list.get(position).getDate() + " ; " + array_wallet_list.get(position).getPickup_time());
            holder.drop_time.setText(array_wallet_list.get(position).getDate() + " ; " + array_wallet_list.get(position).getDrop_time());
            holder.ammount.setText("$ " + array_wallet_list.get(position).getAmount());
            holder.date.setText(array_wallet_list.get(position).getDate());
            holder.booking_id.setText(array_wallet_list.get(position).getBookingId());

            // An empty rating shows zero stars; any other value must be a numeric string such as
            // "4.5" for parseFloat to accept it.
            if (array_wallet_list.get(position).getRating().equals("")) {
                holder.ratingBar.setRating(Float.parseFloat("0.0"));
                // The touch listener returns true, so it consumes every touch and the bar only
                // displays a rating; both branches install the same listener.
                holder.ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        holder.ratingBar.setFocusable(false);
                        return true;
                    }
                });
            } else {
                holder.ratingBar.setRating(Float.parseFloat(array_wallet_list.get(position).getRating()));
                holder.ratingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        holder.ratingBar.setFocusable(false);
                        return true;
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows the list assigned before this adapter was attached.
            return array_wallet_list.size();
        }

        /**
         * Looks up each row view once per inflated row, so binding does not search the view tree
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView jobtype;
            AppCompatTextView job_cancelled;
            AppCompatTextView total_fare_ammount;
            AppCompatTextView booking_id;
            AppCompatTextView sr_no;
            AppCompatTextView pickup_loaction;
            AppCompatTextView drop_location;
            AppCompatTextView pickup_time;
            AppCompatTextView drop_time;
            AppCompatTextView ammount;
            AppCompatTextView date;
            ScaleRatingBar ratingBar;
            LinearLayout layout_bg;
            LinearLayout ammount_rel;
            LinearLayout cancel_rel;
            LinearLayout total_amount_rel;

            MyViewHolder(View itemView) {
                super(itemView);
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

            }
        }


    }
}

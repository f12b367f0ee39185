/*
 * Shows the signed-in driver's current street-hail trip by repeatedly requesting meter data for
 * the driver's id. onCreate binds the views and hides the destination rows. Only when a network
 * connection is reported does it send the first getMeterData request. Each reply rewrites the
 * whole screen. A "start" status shows the trip as running and schedules another request after
 * 3000 ms, so requests form a chain, one at a time. Any other status shows the trip as completed,
 * reveals destination and distance, sets the shared TranxitApplication.tagfinal to "0" and ends
 * the chain.
 */
package com.alnoren.StreetHail;

import Place_API_For_Driver_Offload.TranxitApplication;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alnoren.Api.Apis;
import com.alnoren.Model.StreetHailModel;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Street_Hail extends AppCompatActivity {

    private MerlinsBeard merlinsBeard;
    UserSessionManager session;
    /**
     * Session details are read once in onCreate. Only the "id" entry is used, as the driverId sent
     * with every request, re-polls included.
     */
    HashMap<String, String> user;
    TextView texiid, tvPick_Up, tvDrop_Up, tvfare,tvstatus,tvpickdatetime,tvdropdatetime,tvDistancemeter;
    ImageView back;
    /**
     * Row containers toggled by trip status; llfare and llfareamount are toggled by the fare
     * amount instead.
     */
    LinearLayout lldest,lldestaddress,lldestdate,lldate,lldistance,lldistance_value,llfare,llfareamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_hail);

        // Connectivity check, consulted before the first request and again before each re-poll.
        merlinsBeard = new MerlinsBeard.Builder().build(this);

        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();

        texiid = findViewById(R.id.texiid);
        tvPick_Up = findViewById(R.id.tvPick_Up);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvpickdatetime = findViewById(R.id.tvpickdatetime);
        tvDrop_Up = findViewById(R.id.tvDrop_Up);
        tvdropdatetime = findViewById(R.id.tvdropdatetime);
        tvfare = findViewById(R.id.tvfare);
        tvstatus = findViewById(R.id.tvstatus);
        lldate = findViewById(R.id.lldate);
        lldest = findViewById(R.id.lldest);
        lldestaddress = findViewById(R.id.lldestaddress);
        lldestdate = findViewById(R.id.lldestdate);
        lldistance = findViewById(R.id.lldistance);
        lldistance_value = findViewById(R.id.lldistance_value);
        tvDistancemeter = findViewById(R.id.tvDistancemeter);
        llfareamount = findViewById(R.id.llfareamount);
        llfare = findViewById(R.id.llfare);


        // These rows stay hidden until a reply with a non-"start" status shows them; the distance
        // rows keep their layout visibility until the first reply.
        lldestdate.setVisibility(View.GONE);
        lldestaddress.setVisibility(View.GONE);
        lldest.setVisibility(View.GONE);
        lldate.setVisibility(View.GONE);

        // When offline here, no request is made and nothing retries later, so the screen keeps its
        // layout defaults.
        if (merlinsBeard.isConnected()) {
            {
                Map<String, String> params = new HashMap<>();
                params.put("driverId", user.get("id"));
                getMeterData(params);

            }
        }
    }


    /**
     * Sends params asynchronously and renders the reply. A running trip makes this method call
     * itself again through the delayed runnable; a failure only logs and schedules nothing.
     */
    private void getMeterData(Map<String, String> params) {
        Call<StreetHailModel> call = Apis.getAPIService().getMeterData(params);
        call.enqueue(new Callback<StreetHailModel>() {
            @Override
            public void onResponse(Call<StreetHailModel> call, Response<StreetHailModel> response) {
                // Retrofit gives a null body for a non-2xx reply, so such replies, like one
                // without booking data, leave the screen unchanged and stop the polling chain.
                StreetHailModel streetHailModel = response.body();
                if (streetHailModel != null && streetHailModel.getBookingData() != null) {
                    // Exact, case-sensitive match on "start"; every other status code is rendered
                    // as completed.
                    if (streetHailModel.getBookingData().getStatus_code().equals("start")) {
                        tvstatus.setText("Running");
                        tvstatus.setTextColor(getResources().getColor(R.color.red));
                        lldestdate.setVisibility(View.GONE);
                        lldestaddress.setVisibility(View.GONE);
                        lldest.setVisibility(View.GONE);
                        lldate.setVisibility(View.GONE);
                        lldistance.setVisibility(View.GONE);
                        lldistance_value.setVisibility(View.GONE);
                        // Trip still running: poll the meter again after a delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When offline at poll time, or once the screen is destroyed,
                                // the chain ends here and is not restarted.
                                if (merlinsBeard.isConnected() && !isDestroyed()) {
                                    {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("driverId", user.get("id"));
                                        getMeterData(params);
                                    }
                                }
                            }
                        }, 3000);

                    } else {
                        tvstatus.setText("Completed");
                        // Marks the trip finished in the app-wide flag that
                        // Street_Hail_Third_Party sets to "1".
                        TranxitApplication.tagfinal = "0";
                        tvstatus.setTextColor(getResources().getColor(R.color.green));
                        lldestdate.setVisibility(View.VISIBLE);
                        lldestaddress.setVisibility(View.VISIBLE);
                        lldest.setVisibility(View.VISIBLE);
                        lldate.setVisibility(View.VISIBLE);
                        lldistance.setVisibility(View.VISIBLE);
                        // Distance text is shown exactly as received, with no unit added here.
                        tvDistancemeter.setText(streetHailModel.getBookingData().getDistance());
                        lldistance_value.setVisibility(View.VISIBLE);
                    }
                    // Filled for both statuses, so a running trip already shows its id, pickup and
                    // whatever drop values the server sends.
                    texiid.setText(streetHailModel.getBookingData().getId());
                    tvPick_Up.setText(streetHailModel.getBookingData().getPick_address());
                    tvpickdatetime.setText(streetHailModel.getBookingData().getBookingdateandtime());
                    tvdropdatetime.setText(streetHailModel.getBookingData().getDrop_date_time());
                    tvDrop_Up.setText(streetHailModel.getBookingData().getDrop_address());
                    // Only the exact string "0" hides the fare rows. For example, "12.5" shows
                    // them with "$12.5", while "0.00" still shows "$0.00".
                    if (streetHailModel.getBookingData().getAmount().equals("0")) {
                        llfareamount.setVisibility(View.GONE);
                        llfare.setVisibility(View.GONE);
                    } else {
                        llfareamount.setVisibility(View.VISIBLE);
                        llfare.setVisibility(View.VISIBLE);
                    }
                    // Set even when the rows are hidden, so the label is current if a later poll
                    // reports a non-zero amount.
                    tvfare.setText("$" + streetHailModel.getBookingData().getAmount());

                }

            }

            @Override
            public void onFailure(Call<StreetHailModel> call, Throwable t) {
                // A failed call only logs, so a network error during polling ends the refresh
                // chain.
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Closes the screen directly; the back icon routes here too, and a pending poll then sees
     * isDestroyed() and stops.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}

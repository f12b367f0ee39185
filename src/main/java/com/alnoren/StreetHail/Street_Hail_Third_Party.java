/*
 * Sends a booking request with pickup position, pickup address and driver id once when the screen
 * opens, then shows the returned trip on the same layout Street_Hail uses. Unlike Street_Hail it
 * does not poll, so the status shown is the one from that single reply. The fare is always
 * printed, and its rows keep their layout visibility. Any reply with booking data sets the shared
 * TranxitApplication.tagfinal to "1", whatever the status. panicEndTrip renders a reply the same
 * way from a different endpoint but leaves that flag alone.
 */
package com.alnoren.StreetHail;

import Place_API_For_Driver_Offload.TranxitApplication;

import android.os.Bundle;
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
import com.alnoren.Utilitys;
import com.novoda.merlin.MerlinsBeard;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Street_Hail_Third_Party extends AppCompatActivity {
    private MerlinsBeard merlinsBeard;
    UserSessionManager session;
    HashMap<String, String> user;
    TextView texiid, tvPick_Up, tvDrop_Up, tvfare,tvstatus,tvpickdatetime,tvdropdatetime,tvDistancemeter;
    ImageView back;
    /**
     * Only the destination, date and distance rows are bound here; the fare rows are never toggled
     * by this screen.
     */
    LinearLayout lldest,lldestaddress,lldestdate,lldate,lldistance,lldistance_value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_hail);
        // Checked once, in onCreate; without a connection no request is ever sent.
        merlinsBeard = new MerlinsBeard.Builder().build(this);

        session = new UserSessionManager(getApplicationContext());
        // Session map whose "id" entry becomes driverId.
        user=session.getUserDetails();

        texiid=findViewById(R.id.texiid);
        tvPick_Up=findViewById(R.id.tvPick_Up);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvpickdatetime=findViewById(R.id.tvpickdatetime);
        tvDrop_Up=findViewById(R.id.tvDrop_Up);
        tvdropdatetime=findViewById(R.id.tvdropdatetime);
        tvfare=findViewById(R.id.tvfare);
        tvstatus=findViewById(R.id.tvstatus);
        lldate=findViewById(R.id.lldate);
        lldest=findViewById(R.id.lldest);
        lldestaddress=findViewById(R.id.lldestaddress);
        lldestdate=findViewById(R.id.lldestdate);
        lldistance=findViewById(R.id.lldistance);
        lldistance_value=findViewById(R.id.lldistance_value);
        tvDistancemeter=findViewById(R.id.tvDistancemeter);

        // Hidden until a reply with a non-"start" status reveals them.
        lldestdate.setVisibility(View.GONE);
        lldestaddress.setVisibility(View.GONE);
        lldest.setVisibility(View.GONE);
        lldate.setVisibility(View.GONE);
        // If offline when the screen opens, nothing is requested later, so the views keep their
        // layout text.
        if (merlinsBeard.isConnected()) {

            {
                Map<String, String> params = new HashMap<>();
                // Values come from Utilitys with this activity as context and go out under
                // pickup_lat, pickup_long and pick_address, in the same map as driverId.
                params.put("pickup_lat", Utilitys.getlat(this));
                params.put("pickup_long", Utilitys.getlng(this));
                params.put("pick_address", Utilitys.getaddress(this));
                params.put("driverId", user.get("id"));
                bookingCabbyPanic(params);

            }
        }
    }


    /**
     * Makes one asynchronous call and renders the reply once. A failure, or a reply without
     * booking data, leaves the screen as it was.
     */
    private void bookingCabbyPanic(Map<String, String> params) {
        Call<StreetHailModel> call = Apis.getAPIService().bookingCabbyPanic(params);
        call.enqueue(new Callback<StreetHailModel>() {
            @Override
            public void onResponse(Call<StreetHailModel> call, Response<StreetHailModel> response) {
                StreetHailModel streetHailModel = response.body();
                if (streetHailModel != null && streetHailModel.getBookingData() != null) {
                    // Set before the status check, so even a completed reply sets the flag to "1";
                    // Street_Hail resets it to "0" when it sees a completed trip.
                    TranxitApplication.tagfinal = "1";
                    // Exact, case-sensitive comparison; every other status code is rendered as
                    // completed, with distance shown.
                    if (streetHailModel.getBookingData().getStatus_code().equals("start")) {
                        tvstatus.setText("Running");
                        tvstatus.setTextColor(getResources().getColor(R.color.red));
                        lldestdate.setVisibility(View.GONE);
                        lldestaddress.setVisibility(View.GONE);
                        lldest.setVisibility(View.GONE);
                        lldate.setVisibility(View.GONE);
                        lldistance.setVisibility(View.GONE);
                        lldistance_value.setVisibility(View.GONE);

                    }
                    else
                    {
                        tvstatus.setText("Completed");
                        tvstatus.setTextColor(getResources().getColor(R.color.green));
                        lldestdate.setVisibility(View.VISIBLE);
                        lldestaddress.setVisibility(View.VISIBLE);
                        lldest.setVisibility(View.VISIBLE);
                        lldate.setVisibility(View.VISIBLE);
                        lldistance.setVisibility(View.VISIBLE);
                        tvDistancemeter.setText(streetHailModel.getBookingData().getDistance());
                        lldistance_value.setVisibility(View.VISIBLE);
                    }
                    // Filled regardless of status, so a running trip shows pickup details next to
                    // whatever drop values the server returns.
                    texiid.setText(streetHailModel.getBookingData().getId());
                    tvPick_Up.setText(streetHailModel.getBookingData().getPick_address());
                    tvpickdatetime.setText(streetHailModel.getBookingData().getBookingdateandtime());
                    tvdropdatetime.setText(streetHailModel.getBookingData().getDrop_date_time());
                    tvDrop_Up.setText(streetHailModel.getBookingData().getDrop_address());
                    // Printed unconditionally, so an amount of "0" appears as "$0", unlike
                    // Street_Hail, which hides its fare rows for that exact value.
                    tvfare.setText("$"+streetHailModel.getBookingData().getAmount());

                }

            }

            @Override
            public void onFailure(Call<StreetHailModel> call, Throwable t) {
                // Only logs; nothing is retried and the screen keeps its previous text.
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


    /**
     * Renders the panicEndTrip endpoint's reply the same way bookingCabbyPanic does, but does not
     * touch tagfinal, so the flag keeps whatever value it had.
     */
    private void panicEndTrip(Map<String, String> params) {
        Call<StreetHailModel> call = Apis.getAPIService().panicEndTrip(params);
        call.enqueue(new Callback<StreetHailModel>() {
            @Override
            public void onResponse(Call<StreetHailModel> call, Response<StreetHailModel> response) {
                StreetHailModel streetHailModel = response.body();
                // Retrofit gives a null body for non-2xx replies, so processing ends here without
                // changing the screen.
                if (streetHailModel != null && streetHailModel.getBookingData() != null) {
                    if (streetHailModel.getBookingData().getStatus_code().equals("start")) {
                        tvstatus.setText("Running");
                        tvstatus.setTextColor(getResources().getColor(R.color.red));
                        lldestdate.setVisibility(View.GONE);
                        lldestaddress.setVisibility(View.GONE);
                        lldest.setVisibility(View.GONE);
                        lldate.setVisibility(View.GONE);
                        lldistance.setVisibility(View.GONE);
                        lldistance_value.setVisibility(View.GONE);

                    }
                    else
                    {
                        tvstatus.setText("Completed");
                        tvstatus.setTextColor(getResources().getColor(R.color.green));
                        lldestdate.setVisibility(View.VISIBLE);
                        lldestaddress.setVisibility(View.VISIBLE);
                        lldest.setVisibility(View.VISIBLE);
                        lldate.setVisibility(View.VISIBLE);
                        lldistance.setVisibility(View.VISIBLE);
                        // Distance appears only for a non-"start" status, matching the completed
                        // layout of the other handlers.
                        tvDistancemeter.setText(streetHailModel.getBookingData().getDistance());
                        lldistance_value.setVisibility(View.VISIBLE);
                    }
                    texiid.setText(streetHailModel.getBookingData().getId());
                    tvPick_Up.setText(streetHailModel.getBookingData().getPick_address());
                    tvpickdatetime.setText(streetHailModel.getBookingData().getBookingdateandtime());
                    tvdropdatetime.setText(streetHailModel.getBookingData().getDrop_date_time());
                    tvDrop_Up.setText(streetHailModel.getBookingData().getDrop_address());
                    tvfare.setText("$"+streetHailModel.getBookingData().getAmount());

                }

            }

            @Override
            public void onFailure(Call<StreetHailModel> call, Throwable t) {
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }
    /**
     * Closes the activity at once; the back icon calls this too, so both exits behave the same.
     */
    @Override
    public void onBackPressed() {
        finish();

    }
}

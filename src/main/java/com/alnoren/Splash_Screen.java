/*
 * Shows the splash layout full screen, resets the stored voice-call flag to "0", and, if the
 * device has a network connection, fetches background settings from the server. The request runs
 * asynchronously through Retrofit. A usable response stores a call URL, a payment URL and a
 * calling number through Utilitys, where later screens can read them. Without a connection, the
 * screen only shows a toast and sends no request.
 */
package com.alnoren;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Check_Driver_Status_Background_Model;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash_Screen extends AppCompatActivity {

    /**
     * These three names open the app's private preference files; splash_demo declares the same
     * strings, so both screens open the same files.
     */
    public static final String Master_Login_Data = "Master Login Data";
    public static final String DRIVER_BOOKING_STATUS = "Driver Status Data";
    public static final String USER_LOGIN_DATA = "User Login Data";
    SharedPreferences.Editor editor;
    UserSessionManager session;
    private MerlinsBeard merlinsBeard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Connectivity is checked once, synchronously, while onCreate runs; a connection that
        // appears later does not trigger the request.
        merlinsBeard =  new MerlinsBeard.Builder().build(Splash_Screen.this);
        session = new UserSessionManager(getApplicationContext());
        editor = getSharedPreferences(USER_LOGIN_DATA, Context.MODE_PRIVATE).edit();
        editor = getSharedPreferences(DRIVER_BOOKING_STATUS, Context.MODE_PRIVATE).edit();
        editor = getSharedPreferences(Master_Login_Data, Context.MODE_PRIVATE).edit();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The flag is written as "0" each time this activity is created, before the network check.
        UtilityClient.setVoiceCall(this,"0");
        if (merlinsBeard.isConnected())
        {
            Map<String, String> data_check_status = new HashMap<>();
            // The request always sends driver_id "1", not a value read from the session.
            data_check_status.put("driver_id", "1");
            getBackgroundStatus(data_check_status);
        }
        else {
            CustomToast.makeText(Splash_Screen.this, "Please Connect to Internet", CustomToast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
         }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    private void getBackgroundStatus( Map<String, String> data)
    {
        // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure on the
        // main thread.
        Call<Check_Driver_Status_Background_Model> call = Apis.getAPIService().getBackgroundStatus(data);
        call.enqueue(new Callback<Check_Driver_Status_Background_Model>() {
            @Override
            public void onResponse(Call<Check_Driver_Status_Background_Model> call, Response<Check_Driver_Status_Background_Model> response) {
                // Retrofit gives a null body for non-2xx replies or an empty body, so nothing is
                // saved in those cases.
                Check_Driver_Status_Background_Model value = response.body();
                if (value!=null)
                {
                    // Each field is handed to Utilitys without a null check, so a reply missing
                    // one of them passes null on.
                    Utilitys.setCallUrl(Splash_Screen.this,value.getStopCall());
                    Utilitys.setPaymentUrl(Splash_Screen.this,value.getStripeUrl());
                    Utilitys.saveNumber(Splash_Screen.this,value.getCallingNumber());
                }

            }
            @Override
            public void onFailure(Call<Check_Driver_Status_Background_Model> call, Throwable t) {
                // On failure, only the message is logged, so values saved by an earlier successful
                // call stay in place.
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }
}

package com.alnoren.App_Base;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Panic_Alert_Model;
import com.alnoren.Session_Manager.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens; it sends the SOS alert.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Posts an alert of the given type for the logged-in driver and shows the server's message.
     */
    public void penicAlert(String type) {
        Map<String, String> map = new HashMap<>();
        // Before the driver has logged in (the Login screen) the alert goes out without an id.
        String driverId = new UserSessionManager(this).getUserDetails().get("id");
        // Sent as "" instead of null when no driver id is stored.
        map.put("driver_id", driverId == null ? "" : driverId);
        map.put("type", type);
        // Apis delivers callbacks on the main thread, so the toast can be shown directly from
        // them.
        Apis.getAPIService().panic_alert(map).enqueue(new Callback<Panic_Alert_Model>() {
            @Override
            public void onResponse(Call<Panic_Alert_Model> call, Response<Panic_Alert_Model> response) {
                // The body is null for error responses, and then nothing is shown.
                Panic_Alert_Model model = response.body();
                if (model != null) {
                    CustomToast.makeText(BaseActivity.this, model.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
            }

            @Override
            public void onFailure(Call<Panic_Alert_Model> call, Throwable t) {
                // Failures are only logged; the driver sees no message.
                Log.d("response", "" + t.getMessage());
            }
        });
    }
}

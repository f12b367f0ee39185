/*
 * Shows the signed-in driver's vehicle and device details and offers a store link when the server
 * reports a different app version. onCreate takes the driver id from the session, wires the back
 * and update buttons, then calls Driver_Details. Driver_Details shows a blocking progress dialog
 * while the request runs and fills the views only when the response status is "200". The device
 * ID, manufacturer/model/SDK line and version label come from the phone rather than the response.
 * The update button's visibility is set only after a successful response.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alnoren.Api.Apis;
import com.alnoren.Model.DeviceDrtailModel;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends AppCompatActivity {
    UserSessionManager session;

    /**
     * Session snapshot read once in onCreate; its "id" entry becomes the driver_id sent with the
     * details request.
     */
    HashMap<String, String> user;
    TextView texiid, tvnetworkid, tvcid, tvfeet, tvcarmodel, tvseatcapecity;
    TextView tvmeternumber, devicesnumber, tvostype, tvversion, tvupdate, tvWheelchair;
    ImageView back;
    Button btn_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Window window = getWindow();
        // Translucent mode is cleared so that the system-bar background flag and the black status
        // bar color below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // With FLAG_SECURE cleared, screenshots and screen recording of this screen are allowed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();

        texiid = findViewById(R.id.texiid);
        tvnetworkid = findViewById(R.id.tvnetworkid);
        tvcid = findViewById(R.id.tvcid);
        tvfeet = findViewById(R.id.tvfeet);
        tvcarmodel = findViewById(R.id.tvcarmodel);
        tvseatcapecity = findViewById(R.id.tvseatcapecity);
        back = findViewById(R.id.back);
        btn_submit = findViewById(R.id.btn_submit);
        tvWheelchair = findViewById(R.id.tvWheelchair);


        tvmeternumber = findViewById(R.id.tvmeternumber);
        devicesnumber = findViewById(R.id.devicesnumber);
        tvostype = findViewById(R.id.tvostype);
        tvversion = findViewById(R.id.tvversion);
        tvupdate = findViewById(R.id.tvupdate);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store listing opened for the update button; without an app that handles the
                // market: scheme, the store's web page is opened instead.
                final String appPackageName = "com.alnoren"; // this application's package name on the store
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        // Request body holds the single key driver_id, taken from the session map's "id" entry.
        Map<String, String> map = new HashMap<>();

        map.put("driver_id", user.get("id"));

        Driver_Details(map);
    }


    /**
     * Runs the request asynchronously; the callbacks run later on the main thread, so the views
     * must already be bound by onCreate before this is called.
     */
    private void Driver_Details(Map<String, String> map) {
        final Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // The dialog cannot be dismissed by the user, so it stays on screen until one of the two
        // callbacks dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Call<DeviceDrtailModel> call = Apis.getAPIService().getdeviceDetail_API(map);
        call.enqueue(new Callback<DeviceDrtailModel>() {
            @Override
            public void onResponse(Call<DeviceDrtailModel> call, Response<DeviceDrtailModel> response) {
                // Dismissed before the body is checked, so the dialog closes even when nothing is
                // shown.
                dialog.dismiss();
                DeviceDrtailModel model = response.body();
                // A null body, or any status other than the string "200", leaves every view as
                // laid out and the button as the layout defines it.
                if (model != null) {
                    if (model.getStatusCode().equals("200")) {
                        texiid.setText(model.getData().getId());
                        tvnetworkid.setText(model.getData().getNetworkID());
                        tvcid.setText(model.getData().getCID());
                        tvfeet.setText(model.getData().getFleet());

                        tvcarmodel.setText(model.getData().getConditions());
                        tvseatcapecity.setText(model.getData().getCapacity());
                        tvWheelchair.setText(model.getData().getWheelchair());
                        tvmeternumber.setText(model.getData().getMeterSrNo());
                        // ANDROID_ID is read from the device, not from the server response.
                        String android_id = Settings.Secure.getString(SettingsActivity.this.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        devicesnumber.setText(android_id);
                        String osName = Build.MANUFACTURER;
                        String model_name = Build.MODEL;
                        int version = Build.VERSION.SDK_INT;
                        // Joins manufacturer, model and SDK level with slashes; for example, a
                        // device on SDK level 33 gets a label ending in "/33".
                        String ostype = osName + "/" + model_name + "/" + version;
                        tvostype.setText(ostype);
                        String currentVersion = "V.1.2.5";
                        tvversion.setText(currentVersion);
                        tvupdate.setText(model.getData().getLastUpdated());
                        // Offer the update button only when the server reports a different app version
                        if (!model.getData().getAppVersion().isEmpty()) {
                            // Equal to "1.2.5", the number shown in the "V.1.2.5" label, hides the
                            // button; any other non-empty value shows it.
                            if (model.getData().getAppVersion().equals("1.2.5")) {
                                btn_submit.setVisibility(View.GONE);
                            } else {
                                btn_submit.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // An empty server version also hides the button.
                            btn_submit.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceDrtailModel> call, Throwable t) {
                dialog.dismiss();
                // A network or parse failure is only logged; the screen keeps its layout defaults.
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }
}

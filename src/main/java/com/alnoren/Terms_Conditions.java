/*
 * First agreement screen: it shows a disclaimer with a checkbox and opens Term_Condition_Driver
 * only while the box is ticked. The checkbox listener stores its state in `status` and scrolls the
 * text to the bottom or top. onClick checks `status` before navigating. It also holds a
 * background-status request like Splash_Screen's, which saves the call URL and calling number but
 * not a payment URL. Pressing Back closes the activity together with the rest of its task
 * affinity.
 */
package com.alnoren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Check_Driver_Status_Background_Model;
import com.novoda.merlin.MerlinsBeard;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Terms_Conditions extends BaseActivity implements View.OnClickListener {

    SharedPreferences.Editor editor;
    public static final String SHARED_PREF = "Firbase_Token";
    private AppCompatCheckBox check_terms;
    /**
     * Tracks the checkbox; it is false until the first tick, which is why Continue fails on a
     * fresh screen.
     */
    boolean status;
    private Button btn_continue;
    private AppCompatTextView term_condition_text;
    private MerlinsBeard merlinsBeard;
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms__conditions);
        merlinsBeard = new MerlinsBeard.Builder().build(Terms_Conditions.this);
        initView();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
    }

    private void initView() {
        term_condition_text = findViewById(R.id.term_condition_text);
        scroll = findViewById(R.id.scroll);
        check_terms = findViewById(R.id.check_terms);
        btn_continue = findViewById(R.id.btn_continue);
        // This activity handles the Continue tap itself; onClick filters by id.
        btn_continue.setOnClickListener(this);

        check_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    status =b;
                    // Posting waits until layout is done, so FOCUS_DOWN scrolls to the real bottom
                    // of the disclaimer.
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                } else {
                    status =b;
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });

                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            // Navigation depends only on the last checkbox event, not on how far the text was
            // scrolled.
            if (status) {
                // This screen stays on the back stack, so Back from the next screen returns here.
                Intent intent = new Intent(Terms_Conditions.this, Term_Condition_Driver.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            } else {
                CustomToast.makeText(Terms_Conditions.this, "Please  Accept Disclaimer", CustomToast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            }
        }
    }

    private void getBackgroundStatus( Map<String, String> data)
    {
        // It calls the same endpoint as Splash_Screen with the map given by the caller, and it
        // writes only two of the fields.
        Call<Check_Driver_Status_Background_Model> call = Apis.getAPIService().getBackgroundStatus(data);
        call.enqueue(new Callback<Check_Driver_Status_Background_Model>() {
            @Override
            public void onResponse(Call<Check_Driver_Status_Background_Model> call, Response<Check_Driver_Status_Background_Model> response) {
                // A null body from an HTTP error or an empty reply leaves all saved values
                // unchanged.
                Check_Driver_Status_Background_Model value = response.body();
                if (value!=null)
                {
                    Utilitys.setCallUrl(Terms_Conditions.this,value.getStopCall());
                    Utilitys.saveNumber(Terms_Conditions.this,value.getCallingNumber());
                }

            }
            @Override
            public void onFailure(Call<Check_Driver_Status_Background_Model> call, Throwable t) {
                // A failed request is only logged; no message is shown to the user.
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super finishes this activity; finishAffinity then also finishes the activities below it
        // in the task that share its affinity, so Back leaves the app instead of showing an
        // earlier screen.
        super.onBackPressed();
        finishAffinity();
    }
}

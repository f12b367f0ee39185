/*
 * Shows a card-entry screen with a black status bar and the session's user details. Addcard posts
 * a field map to the add_card API behind a loading dialog. On a "200" status it opens Dasboard.
 * The back arrow and the system back both finish the activity.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Model.Add_Card_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Add_Card extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private RelativeLayout header,form_rel;
    private LinearLayout date_calender;
    private AppCompatTextView end_date,end_date1;
    private Button btn_submit;
    UserSessionManager session;
    HashMap<String, String> user;
    private MerlinsBeard merlinsBeard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__card);
        Window window = getWindow();
        // The translucent-status flag is cleared and the bar-background flag added because
        // setStatusBarColor only takes effect with both.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        // Connectivity checker from Merlin, built on the application context so it does not hold
        // this activity.
        merlinsBeard = new MerlinsBeard.Builder().build(getApplicationContext());
        initView();


    }

    private void initView() {
        back= findViewById(R.id.back);
        end_date= findViewById(R.id.end_date);
        end_date1= findViewById(R.id.end_date1);
        date_calender= findViewById(R.id.date_calender);
        header= findViewById(R.id.header);
        form_rel= findViewById(R.id.form_rel);
        btn_submit= findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // Clearing FLAG_SECURE allows screenshots and recording of this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling super, so back from this screen always closes it.
        finish();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * Shows a loading dialog, sends the map to add_card, and dismisses the dialog in both
     * callbacks, so it never stays open after the call ends.
     */
    private void  Addcard(Map<String, String> map) {
        final Dialog dialog = new Dialog(Add_Card.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        Call<Add_Card_Model> call = Apis.getAPIService().add_card(map);
        call.enqueue(new Callback<Add_Card_Model>() {
            @Override
            public void onResponse(Call<Add_Card_Model> call, Response<Add_Card_Model> response) {
                dialog.dismiss();
                Add_Card_Model model= response.body();
                // A null body (for example, an error response or a body that could not be
                // converted) leaves the user on this screen with no message.
                if (model==null){
                }
                else {
                    // The status code is compared as a string, so only the exact text "200" moves
                    // to the dashboard. This activity stays in the back stack.
                    if (model.getStatusCode().equals("200")){
                        startActivity(new Intent(Add_Card.this, Dasboard.class));
                    }
                }
            }
            @Override
            public void onFailure(Call<Add_Card_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv"+t.getMessage());

            }
        });

    }

}

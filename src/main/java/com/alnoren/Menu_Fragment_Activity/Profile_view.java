/*
 * Shows the logged-in driver's profile. On open, if connected, it requests the driver details
 * using the session's user id. A 200 reply fills the name, rating, taxi, status and payment
 * labels, the profile fields, the photo, and a masked card number with expiry. The submit button
 * opens the edit screen with a slide animation, and back returns to the dashboard. The request
 * runs only from initView during onCreate, so coming back to this screen does not reload it.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Circular_Image_custom.CircularImageView;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Model.Driver_Detail_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile_view extends BaseActivity implements View.OnClickListener {
    UserSessionManager session;
    HashMap<String, String> user;
    private ImageView back;
    private AppCompatTextView end_date, end_date1;
    private LinearLayout add_cards;
    private RelativeLayout header;
    private CircularImageView driver_image;
    private AppCompatTextView driver_name,driver_id,taxi_number,taxi_categorey,status_online_offline,account_active;
    private RatingBar ratingBar;
    private LinearLayout profile_show;
    private EditText et_name,et_mobile,et_email,et_dob;
    private TextInputLayout name_input,phone_input,email_input,dob_input;
    private MerlinsBeard merlinsBeard;
    private RelativeLayout rel_1,rlcardlayout,ll_card,rel_2;
    private TextView tvcardtype,tv_card_number,tv_expires,tv_expiryDate,change_card;
    private CheckBox checkman;
    private ImageView iv_cardtype;
    private LinearLayout add_card;
    private Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);

        // Android applies setStatusBarColor only when the translucent-status flag is off and
        // system-bar background drawing is on, which is why these three calls come in this order.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(Profile_view.this, R.color.black));

        // Without FLAG_SECURE this window can appear in screenshots and in the recent-apps
        // preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        merlinsBeard = new MerlinsBeard.Builder().build(getApplicationContext());

        initView();

    }

    private void initView() {

        back = findViewById(R.id.back);
        end_date = findViewById(R.id.end_date);
        end_date1 = findViewById(R.id.end_date1);
        add_cards = findViewById(R.id.add_cards);
        header = findViewById(R.id.header);
        driver_image = findViewById(R.id.driver_image);
        driver_name = findViewById(R.id.driver_name);
        driver_id = findViewById(R.id.driver_id);
        ratingBar = findViewById(R.id.ratingBar);
        taxi_number = findViewById(R.id.taxi_number);
        taxi_categorey = findViewById(R.id.taxi_categorey);
        status_online_offline = findViewById(R.id.status_online_offline);
        profile_show = findViewById(R.id.profile_show);
        et_name = findViewById(R.id.et_name);
        name_input = findViewById(R.id.name_input);
        et_mobile = findViewById(R.id.et_mobile);
        phone_input = findViewById(R.id.phone_input);
        et_email = findViewById(R.id.et_email);
        email_input = findViewById(R.id.email_input);
        et_dob = findViewById(R.id.et_dob);
        dob_input = findViewById(R.id.dob_input);
        rel_1 = findViewById(R.id.rel_1);
        tvcardtype = findViewById(R.id.tvcardtype);
        checkman = findViewById(R.id.checkman);
        iv_cardtype = findViewById(R.id.iv_cardtype);
        tv_card_number = findViewById(R.id.tv_card_number);
        tv_expires = findViewById(R.id.tv_expires);
        tv_expiryDate = findViewById(R.id.tv_expiryDate);
        rlcardlayout = findViewById(R.id.rlcardlayout);
        change_card = findViewById(R.id.change_card);
        ll_card = findViewById(R.id.ll_card);
        add_card = findViewById(R.id.add_card);
        rel_2 = findViewById(R.id.rel_2);
        btn_submit = findViewById(R.id.btn_submit);
        // The activity itself is the click listener, and onClick tells views apart by id.
        btn_submit.setOnClickListener(this);

        // With no connection nothing is requested, and every field keeps its layout default.
        if (merlinsBeard.isConnected()) {
            Map<String,String> param = new HashMap<>();
            param.put("driver_id",user.get("id"));
            Driver_Details(param);
        } else {
            CustomToast.makeText(Profile_view.this,"Please Connect to Internet",Toast.LENGTH_SHORT,CustomToast.SUCCESS, true).show();
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This view is looked up after the request is queued, but the reply callback runs later on
        // the main thread, so the field is set by the time it is used.
        account_active = findViewById(R.id.account_active);

    }

    /**
     * Back opens the dashboard afresh; CLEAR_TOP closes the dashboard this screen was opened from
     * and every screen above it, this one included, so neither piles up in the back stack.
     */
    @Override
    public void onBackPressed() {
       startActivity(new Intent(Profile_view.this,Dasboard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onClick(View v) {
        // Only btn_submit is registered with this listener, so that is the only id handled.
        switch (v.getId()) {

            case R.id.btn_submit:

                startActivity(new Intent(Profile_view.this, Edit_Profile.class));
                // This call comes right after startActivity so that the slide animation applies to
                // this transition.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    /**
     * Shows a loading dialog while the request runs, then fills the views from the reply on the
     * main thread. Both callbacks dismiss the dialog.
     */
    private void Driver_Details(Map<String, String> param) {

        final Dialog dialog = new Dialog(Profile_view.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Call<Driver_Detail_Model> call = Apis.getAPIService().getDerver_Details_API(param);

        call.enqueue(new Callback<Driver_Detail_Model>() {
            @Override
            public void onResponse( Call<Driver_Detail_Model> call, Response<Driver_Detail_Model> response) {
                dialog.dismiss();

                final Driver_Detail_Model getResponse = response.body();

                if (getResponse != null) {

                    // A reply with any status other than 200 leaves every view unchanged.
                    if (getResponse.getStatusCode().equals("200")) {

                        driver_name.setText(getResponse.getData().getName());
                       // parseFloat throws on an empty string, so an empty rating is shown as 0
                       // stars; a value such as "4.5" shows four and a half stars.
                       if(getResponse.getData().getDriverRating().equals("")) {
                           ratingBar.setRating(Float.parseFloat("0.0"));
                       } else {
                           ratingBar.setRating(Float.parseFloat(getResponse.getData().getDriverRating()));
                       }
                        taxi_number.setText("TAXI :- "+getResponse.getData().getCar_number());
                        driver_id.setText("Driver Id :- "+getResponse.getData().getUser_name());

                        // Only the exact value "offline" shows a red Offline. Any other value,
                        // including an empty one, shows a green Online.
                        if(getResponse.getData().getUser_status().equals("offline")) {
                            status_online_offline.setText("Offline");
                            status_online_offline.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            status_online_offline.setText("Online");
                            status_online_offline.setTextColor(getResources().getColor(R.color.green));
                        }

                        // Only "0" shows a red Not Added. Any other value, empty included, shows a
                        // green Added.
                        if(getResponse.getData().getPaymentstatus().equals("0")) {
                            account_active.setText("Not Added");
                            account_active.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            account_active.setText("Added");
                            account_active.setTextColor(getResources().getColor(R.color.green));
                        }

                        et_name.setText(getResponse.getData().getName());
                        et_mobile.setText(getResponse.getData().getPhone());
                        et_dob.setText(getResponse.getData().getDob());
                        et_email.setText(getResponse.getData().getEmail());

                        taxi_categorey.setText("Cab Model: "+getResponse.getData().getCar_type());

                        // Rating is display-only: swallow touches
                        ratingBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Returning true consumes every touch, so the bar can never change
                                // its value. The focus change takes effect only once the bar has
                                // been touched.
                                ratingBar.setFocusable(false);
                                return true;
                            }
                        });

                        // An empty image value loads the bundled default picture. Any other value
                        // is loaded exactly as given, with no path prefix added, and a failed load
                        // falls back to the same default.
                        if(getResponse.getData().getImage().equals("")) {
                            Glide.with(Profile_view.this)
                                    .load(R.drawable.driver_image)
                                    .error(R.drawable.driver_image).into(driver_image);
                        } else {

                            Glide.with(Profile_view.this)
                                    .load(getResponse.getData().getImage())
                                    .error(R.drawable.driver_image).into(driver_image);
                        }

                        if(getResponse.getData().getCardstatus().equals("0")) {
                            rel_2.setVisibility(View.GONE);
                        } else {
                            rel_2.setVisibility(View.GONE);
                        }

                        String lastFourNumber = "";
                        // Keeps only the last four characters, for example "1234567812345678"
                        // gives "5678"; a shorter value is kept whole.
                        if (getResponse.getData().getCardNumber() != null && getResponse.getData().getCardNumber().length() >= 4) {
                            lastFourNumber = getResponse.getData().getCardNumber().substring(getResponse.getData().getCardNumber().length() - 4);
                        } else {
                            lastFourNumber = getResponse.getData().getCardNumber();
                        }
                        tv_expiryDate.setText(getResponse.getData().getExpairy_date());
                        // Sixteen asterisks go in front of those characters, so "5678" is shown as
                        // ****************5678.
                        tv_card_number.setText("****************"+lastFourNumber);

                    }

                }

            }

            @Override
            public void onFailure(Call<Driver_Detail_Model> call, Throwable t) {
                dialog.dismiss();
                // Failures are only logged, so the screen keeps its layout defaults and shows no
                // message.
                Log.d("response","vv"+t.getMessage());
            }
        });
    }
}

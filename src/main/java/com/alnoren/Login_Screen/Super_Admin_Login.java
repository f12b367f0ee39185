/*
 * Runs an admin login screen where an on-screen digit keypad types into either the ID field or the
 * password field. The credentials are then sent with the device's Android ID to a login API.
 * Touching a field sets the string flags that onClick reads to pick the target field, and the
 * system keyboard is kept from opening. submit validates the input and checks connectivity through
 * MerlinsBeard, then Client_Login shows a blocking progress dialog while an asynchronous Retrofit
 * call runs. When the body's status is "200", it stores login state, client id and logo through
 * UtilityClient and opens Terms_Conditions. Any other status, a null body or a network failure
 * shows a full-screen warning dialog instead.
 */
package com.alnoren.Login_Screen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.ClientLoginModel;
import com.alnoren.R;
import com.alnoren.Session_Manager.MasterSessionManager;
import com.alnoren.Terms_Conditions;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener for every keypad view in initView, so the single onClick switch
 * dispatches all key presses by view id.
 */
public class Super_Admin_Login extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout one,two,three,four,five,six,seven,eight,nine,zero,clear,cancel,back_space,submit;
    private EditText et_driverid,et_password;
    private TextView drive_id_text,password_text,back;
    private RelativeLayout driver_id_rel,password_rel,logo_header,main_header,pass_rel;
    private Button btn_sign;
    /**
     * Read once in onCreate from Settings.Secure.ANDROID_ID and sent as the "deviceId" parameter
     * of each login request.
     */
    private String device_id;
    private MerlinsBeard merlinsBeard;
    /**
     * Field selector kept as strings: onClick reads only clickpawword, where "0" routes keypad
     * input to the password field and any other value routes it to the ID field.
     */
    String driverclick_id,clickpawword;
    private LinearLayout checkbox_condition_rel,terms_des;
    MasterSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client__admin__login);
        session = new MasterSessionManager(getApplicationContext());
        // Built before any submit can run, because submit queries it for connectivity before a
        // request is made.
        merlinsBeard=new MerlinsBeard.Builder().build(Super_Admin_Login.this);
        device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Window window = getWindow();
        // Clearing the translucent flag and adding the system-bar-backgrounds flag lets the window
        // draw its own status bar, which setStatusBarColor needs to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(Super_Admin_Login.this, R.color.black));
         // Must follow setContentView, since every findViewById in initView needs the inflated
         // layout.
         initView();
    }

    /**
     * Binds the views, attaches this activity as the click listener for the keypad keys and sets
     * the starting field selection.
     */
    private void initView() {
        logo_header = findViewById(R.id.logo_header);
        terms_des = findViewById(R.id.terms_des);
        back = findViewById(R.id.back);
        checkbox_condition_rel = findViewById(R.id.checkbox_condition_rel);
        et_driverid = findViewById(R.id.et_driverid);
        driver_id_rel = findViewById(R.id.driver_id_rel);
        et_password= findViewById(R.id.et_password);
        main_header = findViewById(R.id.main_header);
        main_header.setOnClickListener(this);
        drive_id_text = findViewById(R.id.drive_id_text);
        drive_id_text.setOnClickListener(this);
        password_text = findViewById(R.id.password_text);
        password_text.setOnClickListener(this);
        pass_rel = findViewById(R.id.pass_rel);
        pass_rel.setOnClickListener(this);
        one = findViewById(R.id.one);
        one.setOnClickListener(this);
        two = findViewById(R.id.two);
        two.setOnClickListener(this);
        three = findViewById(R.id.three);
        three.setOnClickListener(this);
        four = findViewById(R.id.four);
        four.setOnClickListener(this);
        five = findViewById(R.id.five);
        five.setOnClickListener(this);
        six = findViewById(R.id.six);
        six.setOnClickListener(this);
        seven = findViewById(R.id.seven);
        seven.setOnClickListener(this);
        eight = findViewById(R.id.eight);
        eight.setOnClickListener(this);
        nine = findViewById(R.id.nine);
        nine.setOnClickListener(this);
        back_space = findViewById(R.id.back_space);
        back_space.setOnClickListener(this);
        zero = findViewById(R.id.zero);
        zero.setOnClickListener(this);
        clear = findViewById(R.id.clear);
        clear.setOnClickListener(this);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // Starting state: keypad digits go to the ID field until the password field is touched.
        driverclick_id="0";
        clickpawword="1";

        // Passing the touch to the default handler with input type briefly set to TYPE_NULL still
        // moves focus and the cursor, but the soft keyboard stays closed. The keypad is then the
        // only way to type. Touching the ID field also switches the selector back to the ID field.
        et_driverid.setOnTouchListener((v, event) -> {
            driverclick_id = "0";
            clickpawword="1";
            int inType = et_driverid.getInputType(); // backup the input type
            et_driverid.setInputType(InputType.TYPE_NULL); // disable soft input
            et_driverid.onTouchEvent(event); // call default handler
            et_driverid.setInputType(inType); // restore input type
            return true; // consume touch event
        });


        // Touching the password field flips both flags, so later digit, backspace and clear keys
        // act on the password.
        et_password.setOnTouchListener((v, event) -> {
            driverclick_id = "1";
            clickpawword="0";
            int inType = et_password.getInputType(); // backup the input type
            et_password.setInputType(InputType.TYPE_NULL); // disable soft input
            et_password.onTouchEvent(event); // call default handler
            et_password.setInputType(inType); // restore input type
            return true; // consume touch event
        });

        // The back label goes through onBackPressed, so it behaves like the system back key.
        back.setOnClickListener(view -> onBackPressed());

    }


    /**
     * Ends only this activity, without calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Each digit key appends its digit to whichever field clickpawword selects. Example: touch the
     * password field, then press 4 and 2; et_password gains "42" and et_driverid is unchanged. Ids
     * with no matching case fall through the switch with no effect.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.one:
                if(clickpawword.equals("0")){
                    et_password.append("1");
                }else{
                    et_driverid.append("1");
                }
                break;

            case R.id.two:
            if(clickpawword.equals("0")){
                et_password.append("2");
            }else{
                et_driverid.append("2");
            }
            break;
            case R.id.three:
                if(clickpawword.equals("0")){
                    et_password.append("3");
                }else{
                    et_driverid.append("3");
                }
                break;
            case R.id.four:
                if(clickpawword.equals("0")){
                    et_password.append("4");
                }else {
                    et_driverid.append("4");
                }
                break;
            case R.id.five:
                if(clickpawword.equals("0")){
                    et_password.append("5");
                }else{
                    et_driverid.append("5");
                }
                break;

            case R.id.six:
                if(clickpawword.equals("0")){
                    et_password.append("6");
                }else{
                    et_driverid.append("6");
                }
                break;

            case R.id.seven:
                if(clickpawword.equals("0")){
                    et_password.append("7");
                }else{
                    et_driverid.append("7");
                }
                break;
            case R.id.eight:
                if(clickpawword.equals("0")){
                    et_password.append("8");
                }else{
                    et_driverid.append("8");
                }
                break;

            case R.id.nine:
                if(clickpawword.equals("0")){
                    et_password.append("9");
                }else{
                    et_driverid.append("9");
                }
                break;

            case R.id.zero:
                if(clickpawword.equals("0")){
                    et_password.append("0");
                }else{
                    et_driverid.append("0");
                }
                break;

            // Removes the last character by rebuilding the string. An empty field is left alone,
            // which also avoids calling deleteCharAt(-1).
            case R.id.back_space:
                if(clickpawword.equals("0")){
                    String edit = et_password.getText().toString();
                    if (edit.length() > 0) {
                        edit = new StringBuilder(edit).deleteCharAt(edit.length() - 1).toString();
                        et_password.setText(edit);
                        // setText moves the cursor to the start, so it is put back at the end.
                        // Example: "123" becomes "12" with the cursor at position 2.
                        et_password.setSelection(et_password.getText().length());
                    }
                }else {
                    String edit = et_driverid.getText().toString();
                    if (edit.length() > 0) {
                        edit = new StringBuilder(edit).deleteCharAt(edit.length() - 1).toString();
                        et_driverid.setText(edit);
                        et_driverid.setSelection(et_driverid.getText().length());
                    }
                }
                break;

            // Clear empties only the selected field. Cancel below empties both fields whatever the
            // selection.
            case R.id.clear:
                if(clickpawword.equals("0")){
                    et_password.setText(null);
                }else
                {
                    et_driverid.setText(null);
                }
                break;

            case R.id.cancel:
                et_password.setText(null);
                et_driverid.setText(null);
                break;

            case R.id.submit:
               submit();
                break;

        }
    }

    /**
     * The checks run in order: ID, then password, then connectivity, and only the first failing
     * one shows a toast. Both values are trimmed, so input made only of spaces counts as empty.
     * The offline message uses the ERROR style.
     */
    private void submit() {
        String Driver_id =  et_driverid.getText().toString().trim();
        if (TextUtils.isEmpty(Driver_id)) {
            CustomToast.makeText(Super_Admin_Login.this, "Enter Your Admin ID", Toast.LENGTH_SHORT, CustomToast.ERROR,true).show();
        }else {
            String password =  et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                CustomToast.makeText(Super_Admin_Login.this, "Enter Your Password", Toast.LENGTH_SHORT, CustomToast.ERROR,true).show();
            }else{
                if (merlinsBeard.isConnected()) {
                    // The trimmed values go into the request under the keys "username", "password"
                    // and "deviceId".
                    Map<String, String> params=new HashMap<>();
                    params.put("username",Driver_id);
                    params.put("password",password);
                    params.put("deviceId",device_id);
                    Client_Login(params);
                } else {
                    CustomToast.makeText(Super_Admin_Login.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.ERROR,true).show();
                }
            }
        }
    }

    /**
     * Opens the progress dialog before the call is queued, and both callbacks close it. While it
     * is up, no second submit can be tapped.
     */
    @SuppressLint("CheckResult")
    public void Client_Login(Map<String, String> params) {
        Dialog dialog = new Dialog(Super_Admin_Login.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // Not cancelable, so the back key cannot dismiss the progress dialog; only the callbacks
        // close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // enqueue returns at once. On Android, Retrofit runs the callbacks later on the main
        // thread, so they can touch views and dialogs directly.
        Apis.getAPIService().client_login(params).enqueue(new Callback<ClientLoginModel>() {
            @Override
            public void onResponse(Call<ClientLoginModel> call, Response<ClientLoginModel> response) {

                // Dismissed first so the spinner is gone on every branch. On the null-body path
                // onFailure dismisses it again, and a second dismiss on a closed dialog has no
                // effect.
                dialog.dismiss();
                ClientLoginModel clientLoginModel=response.body();
                // response.body() is null for any non-2xx HTTP reply, which is handled as a failed
                // call; otherwise the server reports its own status inside the body, and the check
                // compares that body field as the string "200", not the HTTP code.
                if (clientLoginModel == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                if (clientLoginModel.getStatusCode().equals("200")){
                    // Saves the logged-in state, then the username and logo from the response
                    // data, through UtilityClient before leaving the screen.
                    UtilityClient.setlogin(Super_Admin_Login.this);
                    UtilityClient.setClientId(Super_Admin_Login.this,clientLoginModel.getData().getUsername());
                    UtilityClient.setClientLogo(Super_Admin_Login.this,clientLoginModel.getData().getLogo());


                    // The toast uses the application context rather than this activity, which
                    // finishes a few lines later.
                    CustomToast.makeText(getApplicationContext(), clientLoginModel.getMessage(), Toast.LENGTH_SHORT,CustomToast.SUCCESS,true).show();
                    Intent intent = new Intent(Super_Admin_Login.this, Terms_Conditions.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // addFlags keeps the CLEAR_TOP added just above, so both flags are in effect.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so back from
                    // Terms_Conditions does not return here.
                    finish();
                }else{
                    LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    setTheme(R.style.CustomDialog);
                    AlertDialog alertDialog = new AlertDialog.Builder(Super_Admin_Login.this).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    @SuppressLint("InflateParams") final View root = factory.inflate(R.layout.alert_dialogs_desgin, null);
                    alertDialog.setView(root);
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                             KeyEvent event) {
                            // swallow the release of the back key
                            return keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP
                                    && !event.isCanceled();
                        }
                    });
                    // Runs left_animation on the first child of the dialog's decor view as the
                    // dialog appears.
                    ViewGroup vg = (ViewGroup) alertDialog.getWindow().getDecorView();
                    Animation animation = AnimationUtils.loadAnimation(Super_Admin_Login.this, R.anim.left_animation);
                    vg.getChildAt(0).startAnimation(animation);
                    alertDialog.show();
                    // Together with the key listener, this leaves the Ok button as the only way to
                    // close the warning.
                    alertDialog.setCancelable(false);
                    // These lookups come after show() because the view given to setView is
                    // installed only when the dialog is shown; before that they would return null.
                    AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
                    Button close = alertDialog.findViewById(R.id.close);
                    ImageView icon_image = alertDialog.findViewById(R.id.icon_image);
                    icon_image.setImageDrawable(getResources().getDrawable(R.drawable.yellow_warning));
                    Button ok = alertDialog.findViewById(R.id.ok);
                    ok.setText("Ok");
                    // The close button is hidden, so Ok is the single dismiss action.
                    close.setVisibility(View.GONE);
                    ok.setOnClickListener(view -> {
                        alertDialog.dismiss();
                    });

                    // The server's message is parsed as HTML, so markup in it is rendered as
                    // formatting rather than shown as tags.
                    content_text.setText(Html.fromHtml(clientLoginModel.getMessage()));
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    // Copying the current attributes keeps the window's other settings, and only
                    // width and height are replaced to make the warning fill the screen.
                    wmlp.copyFrom(alertDialog.getWindow().getAttributes());
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    alertDialog.getWindow().setAttributes(wmlp);
                }
            }

            @Override
            public void onFailure(Call<ClientLoginModel> call, Throwable t) {
                dialog.dismiss();
                LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // Builds the same full-screen warning dialog as the non-200 branch of onResponse;
                // only the message differs.
                setTheme(R.style.CustomDialog);
                AlertDialog alertDialog = new AlertDialog.Builder(Super_Admin_Login.this).create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                @SuppressLint("InflateParams") final View root = factory.inflate(R.layout.alert_dialogs_desgin, null);
                alertDialog.setView(root);
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                         KeyEvent event) {
                        // swallow the release of the back key
                        return keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP
                                && !event.isCanceled();
                    }
                });
                ViewGroup vg = (ViewGroup) alertDialog.getWindow().getDecorView();
                Animation animation = AnimationUtils.loadAnimation(Super_Admin_Login.this, R.anim.left_animation);
                vg.getChildAt(0).startAnimation(animation);
                alertDialog.show();
                // Applied after show() and still effective: back presses and outside taps do not
                // close the warning.
                alertDialog.setCancelable(false);
                // Looked up only after show(), since the inflated view is attached to the dialog
                // at that point.
                AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
                Button close = alertDialog.findViewById(R.id.close);
                ImageView icon_image = alertDialog.findViewById(R.id.icon_image);
                icon_image.setImageDrawable(getResources().getDrawable(R.drawable.yellow_warning));
                Button ok = alertDialog.findViewById(R.id.ok);
                ok.setText("Ok");
                close.setVisibility(View.GONE);
                ok.setOnClickListener(view -> {
                    alertDialog.dismiss();
                });

                // The text is fixed here, so no server wording reaches the user on this path.
                content_text.setText(Html.fromHtml("Wrong Credentials"));
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                wmlp.copyFrom(alertDialog.getWindow().getAttributes());
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                alertDialog.getWindow().setAttributes(wmlp);
                // Logs the throwable's message with a "gh" prefix under the tag "response". For a
                // null body with HTTP 500, the log reads "ghHTTP 500".
                Log.d("response","gh"+t.getMessage());
            }
        });
    }
}

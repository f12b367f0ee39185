/*
 * Runs the admin login screen, where an on-screen numeric keypad fills an ID field and a password
 * field and the soft keyboard is held back. The string flag clickpawword records which field is
 * active: touching a field sets it, and every keypad click is routed to that field through one
 * shared onClick. Submit checks that both fields are non-empty and that the device is online, then
 * posts username, password and the ANDROID_ID device id through the Apis service. A body status of
 * "200" stores the returned data with MasterSessionManager and opens Driver_Select_Car; any other
 * status shows the server message in a full-screen warning dialog.
 */
package com.alnoren.Login_Screen;

import android.app.Dialog;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Master_Login_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.MasterSessionManager;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so one onClick method can handle the keypad, clear, cancel,
 * backspace and submit views by their ids.
 */
public class Master_Admin_Login extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout terms_des;
    private EditText et_driverid, et_password;
    private TextView back, password_text, drive_id_text;
    private RelativeLayout logo_header, main_header, password_rel, pass_rel, driver_id_rel;
    private LinearLayout checkbox_condition_rel;
    /**
     * Keypad routing flags. If clickpawword equals "0", input goes to the password field; any
     * other value sends it to the ID field. driverclick_id is always set to the opposite value.
     */
    String driverclick_id, clickpawword;

    /**
     * Keypad keys are LinearLayouts rather than Buttons; each one is wired to this activity's
     * onClick in initView.
     */
    private LinearLayout one, two, three, four, five, six, seven, eight, nine, zero, cancel, back_space, clear, submit;
    private LinearLayout llpowerdby;
    ImageView ivlogo;
    private ImageView iv_clear;
    /**
     * Read once in onCreate from Settings.Secure.ANDROID_ID and sent with every login request as
     * "deviceId".
     */
    private String device_id;

    private Button btn_sign;
    /**
     * Used only at submit time, to decide whether a request is sent at all.
     */
    private MerlinsBeard merlinsBeard;
    MasterSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master__admin__login);

        // The session manager gets the application context, not the activity, and is written only
        // after a successful login.
        session = new MasterSessionManager(getApplicationContext());

        merlinsBeard = new MerlinsBeard.Builder().build(Master_Admin_Login.this);
        device_id = Settings.Secure.getString(Master_Admin_Login.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Window window = getWindow();
        // The translucent flag has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
        // setStatusBarColor below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        initView();
    }

    private void initView() {

        logo_header = findViewById(R.id.logo_header);
        llpowerdby = findViewById(R.id.llpowerdby);
        ivlogo = findViewById(R.id.ivlogo);

        // An empty logo name from UtilityClient means there is no client branding: the bundled
        // splash logo is shown and the powered-by row is hidden. Otherwise the row is shown and
        // the logo is loaded remotely.
        if (UtilityClient.GetClientLogo(this).equals("")) {

            Glide.with(this).load(R.drawable.splash_logo).error(R.drawable.splash_logo).into(ivlogo);
            llpowerdby.setVisibility(View.GONE);
        } else {
            llpowerdby.setVisibility(View.VISIBLE);

            // The logo file name is added to a fixed server path. If that load fails, error()
            // falls back to the bundled splash logo, so the image view never stays empty.
            Glide.with(this).load("https://admin.cabs-operator.example/driverimages/" + UtilityClient.GetClientLogo(this)).error(R.drawable.splash_logo).into(ivlogo);

        }
        terms_des = findViewById(R.id.terms_des);
        back = findViewById(R.id.back);
        checkbox_condition_rel = findViewById(R.id.checkbox_condition_rel);

        et_driverid = findViewById(R.id.et_driverid);
        driver_id_rel = findViewById(R.id.driver_id_rel);

        et_password = findViewById(R.id.et_password);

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

        // The screen starts with the ID field active, so keypad taps before any field is touched
        // go to the ID.
        driverclick_id = "0";
        clickpawword = "1";

        // Keep the soft keyboard hidden; input comes from the on-screen keypad
        et_driverid.setOnTouchListener((v, event) -> {
            driverclick_id = "0";
            clickpawword = "1";
            // The input type is set to TYPE_NULL only while the touch is handled, so the field
            // still takes focus and cursor placement without opening the soft keyboard. The
            // original type is then restored, and returning true consumes the event.
            int inType = et_driverid.getInputType();
            et_driverid.setInputType(InputType.TYPE_NULL);
            et_driverid.onTouchEvent(event);
            et_driverid.setInputType(inType);
            return true;
        });
        et_password.setOnTouchListener((v, event) -> {
            // Touching the password field makes it the keypad target by setting clickpawword to
            // "0".
            driverclick_id = "1";
            clickpawword = "0";
            int inType = et_password.getInputType();
            et_password.setInputType(InputType.TYPE_NULL);
            et_password.onTouchEvent(event);
            et_password.setInputType(inType);
            return true;
        });

        // The on-screen back text takes the same path as the system back key, which just finishes
        // the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Only finish() is called, so leaving always closes this screen and any typed input is
        // lost.
        finish();
    }

    @Override
    public void onClick(View v) {

        // Each digit case appends its digit to the active field. For example, with the password
        // field active, tapping four and then two gives the password text "42" and leaves the ID
        // unchanged.
        switch (v.getId()) {

            case R.id.one:

                if (clickpawword.equals("0")) {
                    et_password.append("1");
                } else {
                    et_driverid.append("1");
                }

                break;
            case R.id.two:
                if (clickpawword.equals("0")) {
                    et_password.append("2");
                } else {
                    et_driverid.append("2");
                }
                break;
            case R.id.three:
                if (clickpawword.equals("0")) {
                    et_password.append("3");
                } else {
                    et_driverid.append("3");
                }
                break;
            case R.id.four:
                if (clickpawword.equals("0")) {
                    et_password.append("4");
                } else {
                    et_driverid.append("4");
                }
                break;
            case R.id.five:
                if (clickpawword.equals("0")) {
                    et_password.append("5");
                } else {
                    et_driverid.append("5");
                }
                break;
            case R.id.six:
                if (clickpawword.equals("0")) {
                    et_password.append("6");
                } else {
                    et_driverid.append("6");
                }
                break;
            case R.id.seven:
                if (clickpawword.equals("0")) {
                    et_password.append("7");
                } else {
                    et_driverid.append("7");
                }
                break;
            case R.id.eight:
                if (clickpawword.equals("0")) {
                    et_password.append("8");
                } else {
                    et_driverid.append("8");
                }
                break;
            case R.id.nine:
                if (clickpawword.equals("0")) {
                    et_password.append("9");
                } else {
                    et_driverid.append("9");
                }
                break;
            case R.id.zero:
                if (clickpawword.equals("0")) {
                    et_password.append("0");
                } else {
                    et_driverid.append("0");
                }
                break;
            case R.id.cancel:
                // Cancel empties both fields, whichever one is active.
                et_password.setText(null);
                et_driverid.setText(null);
                break;

            case R.id.clear:
                // Clear empties only the active field.
                if (clickpawword.equals("0")) {
                    et_password.setText(null);
                } else {
                    et_driverid.setText(null);
                }
                break;
            case R.id.back_space:
                // Backspace drops the last character of the active field, so "123" becomes "12".
                // An empty field is left as it is. The cursor is moved back to the end because
                // setText resets the selection.
                if (clickpawword.equals("0")) {
                    String str = et_password.getText().toString();
                    if (str.length() > 0) {
                        str = new StringBuilder(str).deleteCharAt(str.length() - 1).toString();
                        et_password.setText(str);
                        et_password.setSelection(et_password.getText().length());
                    }
                } else {
                    String str = et_driverid.getText().toString();
                    if (str.length() > 0) {
                        str = new StringBuilder(str).deleteCharAt(str.length() - 1).toString();
                        et_driverid.setText(str);
                        et_driverid.setSelection(et_driverid.getText().length());
                    }
                }
                break;
            case R.id.submit:
                submit();
                break;
        }


    }

    private void submit() {

        // validate admin id field
        String driverid = et_driverid.getText().toString().trim();
        // The ID is checked before the password, so at most one error toast appears per tap. An ID
        // of only spaces trims to empty and shows "Enter Your Admin ID".
        if (TextUtils.isEmpty(driverid)) {
            CustomToast.makeText(Master_Admin_Login.this, "Enter Your Admin ID", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            return;
        }
        // validate password field
        String driver_passpword = et_password.getText().toString().trim();
        // The password is trimmed too, so leading or trailing spaces are never sent.
        if (TextUtils.isEmpty(driver_passpword)) {
            CustomToast.makeText(Master_Admin_Login.this, "Enter Your Password", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            return;
        }

        // When offline, the user gets a toast and no request or loading dialog is created.
        if (merlinsBeard.isConnected()) {
            Map<String, String> params = new HashMap<String, String>();

            // Map keys must match the request fields that master_login sends: username, password
            // and deviceId.
            params.put("username", driverid);
            params.put("password", driver_passpword);
            params.put("deviceId", device_id);

            Master_Login(params);
        } else {
            CustomToast.makeText(Master_Admin_Login.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
        }
    }


    /**
     * Shows a blocking loading dialog, then sends the login asynchronously with enqueue. Retrofit
     * delivers the callbacks on the main thread, so the UI can be changed there. Both callback
     * paths dismiss the dialog.
     */
    public void Master_Login(Map<String, String> map) {


        final Dialog loadingDialog = new Dialog(Master_Admin_Login.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_login);
        // The dialog cannot be dismissed by the user, so no second submit can start while a
        // request is pending. Only the callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();


        Apis.getAPIService().master_login(map).enqueue(new Callback<Master_Login_Model>() {
            @Override
            public void onResponse(Call<Master_Login_Model> call, Response<Master_Login_Model> response) {

                // The dialog is dismissed before the body is examined, so it closes on every
                // response branch.
                loadingDialog.dismiss();

                // body() is null for a non-2xx status or an empty body. The next line turns that
                // into an IOException, for example "HTTP 500", and passes it to onFailure, so no
                // field of a null model is read.
                Master_Login_Model model = response.body();
                // An HTTP error status has no body; it is handled as a failed call.
                if (model == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // Success is judged by the status code inside the response body, compared as the
                // string "200", not by the HTTP status.
                if (model.getStatusCode().equals("200")) {

                    // session.iseditor() is called first, then the login session is built from the
                    // returned data fields in the order createUserLoginSession takes them. The
                    // device id goes through String.valueOf; the other values are passed as
                    // returned.
                    session.iseditor();
                    session.createUserLoginSession(String.valueOf(model.getData().getDeviceId())
                            , model.getData().getCarId()
                            , model.getData().getCarNo()
                            , model.getData().getDriverId()
                            , model.getData().getDriverName()
                            , model.getData().getDriverEmail()
                            , model.getData().getDriverMobile()
                            , model.getData().getDriverlicense_no()
                            , model.getData().getCarType()
                            , model.getData().getDriverCar_Model()
                            , model.getData().getDriverCar_Make()
                            , model.getData().getDriverImage());

                    // The success toast uses the application context and shows the server's own
                    // message text.
                    CustomToast.makeText(Master_Admin_Login.this.getApplicationContext(), model.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();

                    // The next screen gets the server message under "message" and the car number
                    // under "assgin_car". This activity is not finished here.
                    startActivity(new Intent(Master_Admin_Login.this, Driver_Select_Car.class).putExtra("message", model.getMessage()).putExtra("assgin_car", model.getData().getCarNo()));
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                } else {
                    // This branch handles every body status other than "200", including a rejected
                    // login. The server message is shown instead of moving on.
                    LayoutInflater li = (LayoutInflater) Master_Admin_Login.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The CustomDialog theme is applied to the activity before the AlertDialog is
                    // built from it.
                    Master_Admin_Login.this.setTheme(R.style.CustomDialog);
                    AlertDialog alertDialog = new AlertDialog.Builder(Master_Admin_Login.this).create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    alertDialog.setView(li.inflate(R.layout.alert_dialogs_desgin, null));

                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            // Back key releases are consumed while the dialog is open. Together
                            // with setCancelable(false), the Ok button is then the only way to
                            // close it.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {

                                return true;
                            }
                            return false; // pass on to be processed as normal
                        }
                    });
                    // The entry animation runs on the first child of the dialog's decor view,
                    // which holds the dialog's whole content.
                    ViewGroup decorView = (ViewGroup) alertDialog.getWindow().getDecorView();
                    Animation animation = AnimationUtils.loadAnimation(Master_Admin_Login.this, R.anim.left_animation);
                    View content = decorView.getChildAt(0);
                    content.startAnimation(animation);
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    // These views are looked up only after show(), because an AlertDialog creates
                    // its content view when it is first shown.
                    AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
                    Button close = alertDialog.findViewById(R.id.close);
                    final ImageView image_icon = alertDialog.findViewById(R.id.icon_image);
                    // The warning icon and the "Ok" label are set in code, whatever the layout
                    // defines.
                    image_icon.setImageDrawable(getResources().getDrawable(R.drawable.yellow_warning));
                    Button ok_button = alertDialog.findViewById(R.id.ok);
                    ok_button.setText("Ok");
                    // The close button is hidden, so Ok is the only visible way to dismiss the
                    // dialog.
                    close.setVisibility(View.GONE);
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    // The message is parsed as HTML, so markup sent by the server is rendered as
                    // formatting rather than shown as raw tags.
                    content_text.setText(Html.fromHtml(model.getMessage()));
                    // The current window attributes are copied so only width and height change.
                    // They are applied after show() so the dialog fills the screen.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(alertDialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    alertDialog.getWindow().setAttributes(lp);
                }

            }


            @Override
            public void onFailure(Call<Master_Login_Model> call, Throwable t) {

                // On a network failure or an HTTP error status only the progress dialog is closed
                // and the error is logged. The user gets no message and can submit again.
                loadingDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }
}

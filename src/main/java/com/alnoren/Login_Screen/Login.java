/*
 * Implements a driver login screen where an on-screen numeric keypad types into either the driver
 * ID field or the password field, whichever was touched last. Submitting validates both fields,
 * checks connectivity with MerlinsBeard and posts the credentials, the stored push token and the
 * device's ANDROID_ID through Retrofit. A successful reply fills the user session and opens
 * Dasboard for user type "driver", or Driver_Select_Car for any other type. A device status
 * request runs from initView at creation and again on every onResume. A non-200 status there shows
 * a blocking dialog whose Ok button opens Master_Admin_Login. The clickpawword flag, device_id,
 * Token and merlinsBeard are shared state read across these paths.
 */
package com.alnoren.Login_Screen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Background_Service.StatusManager_Background_Store_Data;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Model.Driver_Car_Model;
import com.alnoren.Model.Login_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.Utilitys;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener: one onClick serves every keypad key, the clear, cancel and
 * submit buttons and the master login link, and dispatches on the view id.
 */
public class Login extends BaseActivity implements View.OnClickListener {
    private LinearLayout submit, cancel;
    private EditText et_driverid, et_password;
    private LinearLayout one, two, three, four, five, six, seven, eight, nine, back_space, zero, clear;
    private TextView drive_id_text, password_text;
    /**
     * Opposite "0"/"1" flags that touching a field sets. When clickpawword is "0", keypad input
     * goes to the password field, and any other value sends it to the driver ID field. Key routing
     * reads only clickpawword.
     */
    String driverclick_id, clickpawword;

    String image;
    String car_id;
    /**
     * Name of the private preferences file that holds the push token under key "regId". When no
     * token is stored, the empty default is read and still sent with the login request.
     */
    public static final String MyPREFERENCES = "Firbase_Token";
    SharedPreferences sharedpreferences;
    private RelativeLayout logo_header;
    private ImageView ivloggo;
    private RelativeLayout driver_id_rel, password_rel;
    private LinearLayout checkbox_condition_rel;
    private RelativeLayout main_header,pass_rel;
    private LinearLayout llpowredby;
    private ImageView iv_clear, master_login_page;
    Spinner car_spinner;
    private Button btn_sign;
    public String Token;
    //manage background
    StatusManager_Background_Store_Data statusManager_background_store_data;
    HashMap<String, String> background_store_data;
    /**
     * Starts empty, and submit rejects only the exact placeholder text "Select Car Type", so an
     * empty value passes that check.
     */
    String select_vechile_name = "";
    UserSessionManager session;
    public ImageView sos_alert;

    /**
     * ANDROID_ID from Settings.Secure, read once in onCreate and sent with both the device status
     * request and the login request.
     */
    private String device_id;
    /**
     * Queried before every network request and before the panic alert; when it reports no
     * connection, a toast is shown and no request is made.
     */
    private MerlinsBeard merlinsBeard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must be read before initView runs, because initView may start the device status request
        // right away with this id.
        device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        session = new UserSessionManager(getApplicationContext());
        // Built before initView for the same reason: initView checks connectivity at once and the
        // panic long-press handler also uses it.
        merlinsBeard = new MerlinsBeard.Builder()
                .build(Login.this);

        statusManager_background_store_data = new StatusManager_Background_Store_Data(Login.this);

        background_store_data = statusManager_background_store_data.getUserDetails();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // Reads the same preferences file a second time through a fresh lookup; the result is an
        // empty string when "regId" has never been written.
        Token = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getString("regId", "");

        // Runs after device_id, session and merlinsBeard exist, because it wires handlers that use
        // them and may fire the status request immediately.
        initView();

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        // Keeps the system keyboard from appearing when the screen opens, since all input is meant
        // to come from the keypad views.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.et_driverid.getWindowToken(), 0);
        InputMethodManager imm1 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(this.et_password.getWindowToken(), 0);
        // The driver ID field is the initial keypad target until the password field is touched.
        driverclick_id = "0";
        clickpawword = "1";
        // Focus the field without opening the system keyboard; input comes from the on-screen keypad
        et_driverid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                driverclick_id = "0";
                clickpawword = "1";
                // Setting TYPE_NULL for the duration of this one event lets the EditText take
                // focus and place its cursor without raising the soft keyboard. The saved input
                // type is then restored so the field keeps its configured type. Returning true
                // consumes the touch so the default handler cannot open the keyboard afterwards.
                int inType = et_driverid.getInputType();
                et_driverid.setInputType(InputType.TYPE_NULL);
                et_driverid.onTouchEvent(event);
                et_driverid.setInputType(inType);
                return true;
            }
        });

        et_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the password field flips both flags, so later keypad presses append to
                // the password instead of the driver ID.
                driverclick_id = "1";
                clickpawword = "0";
                int inType = et_password.getInputType();
                et_password.setInputType(InputType.TYPE_NULL);
                et_password.onTouchEvent(event);
                et_password.setInputType(inType);
                return true;
            }
        });


    }

    /**
     * Binds all views, loads the logo, registers click and long-click handlers and, when online,
     * starts the device status request. It must run after setContentView and after the fields it
     * reads are set in onCreate.
     */
    private void initView() {
        logo_header = findViewById(R.id.logo_header);
        sos_alert = findViewById(R.id.ivpanic);
        llpowredby = findViewById(R.id.llpowredby);
        ivloggo = findViewById(R.id.ivloggo);

        // An empty client logo name selects the bundled splash_logo and hides the llpowredby row.
        // Any other name is loaded as a remote image, with splash_logo shown if Glide's load
        // fails.
        if (UtilityClient.GetClientLogo(this).equals("")) {
            Glide
                    .with(Login.this)
                    .load(R.drawable.splash_logo)
                    .error(R.drawable.splash_logo)
                    .into(ivloggo);
            llpowredby.setVisibility(View.GONE);
        } else {
            // The logo file name from UtilityClient is appended to a fixed base path to form the
            // image address.
            Glide
                    .with(Login.this)
                    .load("https://admin.example/driverimages/" + UtilityClient.GetClientLogo(this))
                    .error(R.drawable.splash_logo)
                    .into(ivloggo);
            llpowredby.setVisibility(View.VISIBLE);
        }
        master_login_page = findViewById(R.id.master_login_page);
        car_spinner = findViewById(R.id.car_spinner);
        checkbox_condition_rel = findViewById(R.id.checkbox_condition_rel);
        et_driverid = findViewById(R.id.et_driverid);
        driver_id_rel = findViewById(R.id.driver_id_rel);
        et_password = findViewById(R.id.et_password);
        // onClick has cases only for the keypad, cancel, submit and master_login_page. Clicks on
        // main_header, drive_id_text, password_text and pass_rel therefore pass through the switch
        // with no effect.
        master_login_page.setOnClickListener(this);
        main_header = findViewById(R.id.main_header);
        main_header.setOnClickListener(this);
        drive_id_text = findViewById(R.id.drive_id_text);
        drive_id_text.setOnClickListener(this);

        password_text = findViewById(R.id.password_text);
        password_text.setOnClickListener(this);
        pass_rel = findViewById(R.id.pass_rel);
        pass_rel.setOnClickListener(this);

        // Ten digit keys plus backspace and clear all share this activity's onClick, which chooses
        // the target field from clickpawword at press time.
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

        // A long press on the panic icon sends a "PANIC" alert only when online. Returning false
        // leaves the long press unconsumed, so the view can still handle the release as a normal
        // click.
        sos_alert.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (merlinsBeard.isConnected()) {
                    penicAlert("PANIC");
                }else {
                    CustomToast.makeText(Login.this,"Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
                }

                return false;
            }
        });

        // Startup device check. On a first launch onResume calls CheckDeviceStatus again right
        // after this, so two requests and two progress dialogs can overlap.
        if(merlinsBeard.isConnected()){
            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceId", device_id);

            CheckDeviceStatus(params);
        }else {
            CustomToast.makeText(Login.this,"Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of finishing this activity, so back never
        // returns to an earlier screen from here.
        moveTaskToBack(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each digit key appends to the active field. For example, after touching the password
            // field clickpawword is "0", so pressing 1 then 2 makes the password "12" and leaves
            // the driver ID unchanged.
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
            // Removes the last character by rebuilding the string, then moves the cursor to the
            // end, because setText would otherwise leave it at the start. An empty field is left
            // untouched, so deleteCharAt never sees index -1.
            case R.id.back_space:
                if (clickpawword.equals("0")) {
                    String text1 = et_password.getText().toString();
                    if (text1.length() > 0) {
                        text1 = new StringBuilder(text1).deleteCharAt(text1.length() - 1).toString();
                        et_password.setText(text1);
                        et_password.setSelection(et_password.getText().length());
                    }
                } else {
                    String text = et_driverid.getText().toString();
                    if (text.length() > 0) {
                        text = new StringBuilder(text).deleteCharAt(text.length() - 1).toString();
                        et_driverid.setText(text);
                        et_driverid.setSelection(et_driverid.getText().length());
                    }
                }
                break;
            case R.id.zero:
                if (clickpawword.equals("0")) {
                    et_password.append("0");
                } else {
                    et_driverid.append("0");
                }
                break;

            // Clear empties only the active field. Cancel empties both fields but leaves the
            // current target flag as it was.
            case R.id.clear:
                if (clickpawword.equals("0")) {
                    et_password.setText(null);
                } else {
                    et_driverid.setText(null);
                }

                break;

            case R.id.cancel:

                et_password.setText(null);
                et_driverid.setText(null);
                break;

            case R.id.master_login_page:
                Intent mintent = new Intent(this, Master_Admin_Login.class);
                startActivity(mintent);
                break;

            case R.id.submit:
                submit();

                break;


        }
    }

    /**
     * Checks the trimmed driver ID, the trimmed password and the car placeholder in that order,
     * and stops at the first failure with an error toast. Whitespace-only input counts as empty
     * because of the trim.
     */
    private void submit() {
        // validate
        final String username = et_driverid.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            CustomToast.makeText(this,"Driver ID", Toast.LENGTH_SHORT, CustomToast.ERROR,true).show();
            return;
        }
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            CustomToast.makeText(this,"Enter Your Password", Toast.LENGTH_SHORT, CustomToast.ERROR,true).show();

            return;
        }
        if (select_vechile_name.equals("Select Car Type")) {
            CustomToast.makeText(this,"Please Select Car Type", Toast.LENGTH_SHORT, CustomToast.ERROR,true).show();
            return;
        }

        if(merlinsBeard.isConnected()) {
            Map<String, String> params = new HashMap<String, String>();
            // These four keys form the form map passed to Login_API. The trimmed values are sent,
            // not the raw field text.
            params.put("username", username);
            params.put("password", password);
            params.put("deviceToken", Token);
            params.put("deviceId", device_id);

            Driver_Login(params);
        }else {
            CustomToast.makeText(Login.this,"Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
        }

    }

    /**
     * Shows a modal progress dialog from dialog_login and enqueues the login call asynchronously;
     * Retrofit on Android delivers both callbacks on the main thread. Both callbacks dismiss the
     * dialog first, so it never outlives the request.
     */
    public void Driver_Login(Map<String, String> params) {
        final Dialog MyDialog = new Dialog(Login.this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.dialog_login);
        MyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MyDialog.show();

        Call<Login_Model> call = Apis.getAPIService().Login_API(params);
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                MyDialog.dismiss();
                // Retrofit returns a null body for non-2xx HTTP replies or an empty body. In that
                // case only the progress dialog closes and the user sees no message.
                Login_Model registerModel = response.body();


                if (registerModel != null) {
                    // The status is the string "200" inside the response body, separate from the
                    // HTTP status code.
                    if (registerModel.getStatusCode().equals("200")) {
                        // Both branches store the same 21 session values and differ only in the
                        // next screen. An exact, case-sensitive match on "driver" opens Dasboard,
                        // and any other user type opens Driver_Select_Car.
                        if(registerModel.getData().getUser_type().equals("driver")) {
                            session.iseditor();

                            // Arguments are positional, so their order must match
                            // createUserLoginSession's parameter order. The numeric id is
                            // converted to a string first.
                            session.createUserLoginSession(
                                    String.valueOf(registerModel.getData().getId()),
                                    registerModel.getData().getName(),
                                    registerModel.getData().getUser_type(),
                                    registerModel.getData().getUse_rname(),
                                    registerModel.getData().getPhone(),
                                    registerModel.getData().getAddress(),
                                    registerModel.getData().getEmail(),
                                    registerModel.getData().getLicense_no(),
                                    registerModel.getData().getCar_type(),
                                    registerModel.getData().getCar_no(),
                                    registerModel.getData().getGender(),
                                    registerModel.getData().getDob(),
                                    registerModel.getData().getLieasence_Expiry_Date(),
                                    registerModel.getData().getInsurance(),
                                    registerModel.getData().getLicense_plate(),
                                    registerModel.getData().getSeating_Capacity(),
                                    registerModel.getData().getCar_Model(),
                                    registerModel.getData().getImage(),
                                    registerModel.getData().getStatus(),
                                    registerModel.getData().getUser_status(),
                                    registerModel.getData().getShiftStart()
                            );

                            // Uses the application context so the toast survives the screen
                            // change. Login is not finished here, so it stays below the next
                            // screen in the task.
                            CustomToast.makeText(getApplicationContext(), registerModel.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
                            Intent i = new Intent(Login.this, Dasboard.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }else {
                            session.iseditor();

                            session.createUserLoginSession(
                                    String.valueOf(registerModel.getData().getId()),
                                    registerModel.getData().getName(),
                                    registerModel.getData().getUser_type(),
                                    registerModel.getData().getUse_rname(),
                                    registerModel.getData().getPhone(),
                                    registerModel.getData().getAddress(),
                                    registerModel.getData().getEmail(),
                                    registerModel.getData().getLicense_no(),
                                    registerModel.getData().getCar_type(),
                                    registerModel.getData().getCar_no(),
                                    registerModel.getData().getGender(),
                                    registerModel.getData().getDob(),
                                    registerModel.getData().getLieasence_Expiry_Date(),
                                    registerModel.getData().getInsurance(),
                                    registerModel.getData().getLicense_plate(),
                                    registerModel.getData().getSeating_Capacity(),
                                    registerModel.getData().getCar_Model(),
                                    registerModel.getData().getImage(),
                                    registerModel.getData().getStatus(),
                                    registerModel.getData().getUser_status(),
                                    registerModel.getData().getShiftStart()
                            );

                            CustomToast.makeText(getApplicationContext(), registerModel.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
                            Intent i = new Intent(Login.this, Driver_Select_Car.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    } else  {
                        // A non-200 status shows a full-screen alert with a warning icon, the
                        // server message and a single Ok button. Ok only dismisses it, so the user
                        // can correct the input and try again.
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        setTheme(R.style.CustomDialog);
                        final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setView(inflater.inflate(R.layout.alert_dialogs_desgin, null));
                        // Consumes the back key's release, so back cannot close the dialog.
                        // Together with setCancelable(false), Ok is the only way out.
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {

                                        return true;
                                    }

                                }
                                return false;
                            }
                        });
                        ((ViewGroup) alertDialog.getWindow().getDecorView()).getChildAt(0).startAnimation(AnimationUtils.loadAnimation(Login.this, R.anim.left_animation));


                        // The dialog's views exist only after show() builds its content, so all
                        // findViewById lookups below must follow this call.
                        alertDialog.show();
                        alertDialog.setCancelable(false);

                        //TextView
                        final AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
                        final Button close = alertDialog.findViewById(R.id.close);

                        final ImageView icon_image = alertDialog.findViewById(R.id.icon_image);
                        icon_image.setImageDrawable(getResources().getDrawable(R.drawable.yellow_warning));


                        Button ok = alertDialog.findViewById(R.id.ok);
                        ok.setText("Ok");
                        close.setVisibility(View.GONE);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();

                            }
                        });


                        // The message is parsed as HTML, so markup sent by the server is rendered
                        // as styled text rather than shown literally.
                        content_text.setText(Html.fromHtml(registerModel.getMessage()));


                        // Copies the window's current attributes and widens only the size to
                        // MATCH_PARENT. Applying this after show overrides the size the window
                        // received when it was shown.
                        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        alertDialog.getWindow().setAttributes(layoutParams);
                    }
                }

            }


            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                MyDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Uses the same progress-dialog pattern as Driver_Login. For any non-null body it saves the
     * stop-call URL and calling number, whatever the status. A non-200 status then opens a
     * blocking alert whose Ok button leads to Master_Admin_Login.
     */
    public void CheckDeviceStatus(Map<String, String> params) {
        final Dialog MyDialog = new Dialog(Login.this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.dialog_login);
        MyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MyDialog.show();

        Call<Login_Model> call = Apis.getAPIService().checkDeviceStatus(params);
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                MyDialog.dismiss();
                Login_Model registerModel = response.body();

                if (registerModel != null) {
                    // These values are saved before the status is checked, so they update even
                    // when the device is refused.
                    Utilitys.setCallUrl(Login.this, registerModel.getStopCall());
                    Utilitys.saveNumber(Login.this, registerModel.getCallingNumber());
                    if (!registerModel.getStatusCode().equals("200")) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        setTheme(R.style.CustomDialog);
                        final AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setView(inflater.inflate(R.layout.alert_dialogs_desgin, null));
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {

                                        return true;
                                    }

                                }
                                return false;
                            }
                        });
                        ((ViewGroup) alertDialog.getWindow().getDecorView()).getChildAt(0).startAnimation(AnimationUtils.loadAnimation(Login.this, R.anim.left_animation));


                        alertDialog.show();
                        alertDialog.setCancelable(false);

                        //TextView
                        final AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
                        final Button close = alertDialog.findViewById(R.id.close);

                        final ImageView icon_image = alertDialog.findViewById(R.id.icon_image);
                        icon_image.setImageDrawable(getResources().getDrawable(R.drawable.yellow_warning));


                        Button ok = alertDialog.findViewById(R.id.ok);
                        ok.setText("Ok");
                        close.setVisibility(View.GONE);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Ok dismisses the alert and opens Master_Admin_Login while Login
                                // stays underneath. When the user comes back, onResume runs the
                                // status check again.
                                alertDialog.dismiss();

                                Intent mintent = new Intent(Login.this, Master_Admin_Login.class);
                                startActivity(mintent);

                            }
                        });


                        content_text.setText(Html.fromHtml(registerModel.getMessage()));


                        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        alertDialog.getWindow().setAttributes(layoutParams);
                    }
                }

            }


            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                MyDialog.dismiss();
                Log.d("response", "gh" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the driver's cars and fills the spinner. An empty list keeps the current adapter,
     * and a non-200 status shows the server message in a toast.
     */
    private void Driver_Car_List(Map<String, String> params) {
        final Dialog MyDialog = new Dialog(Login.this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.dialog_login);
        MyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MyDialog.show();

        Call<Driver_Car_Model> call = Apis.getAPIService().CarList(params);
        call.enqueue(new Callback<Driver_Car_Model>() {
            @Override
            public void onResponse(Call<Driver_Car_Model> call, Response<Driver_Car_Model> response) {
                MyDialog.dismiss();
                Driver_Car_Model registerModel = response.body();


                if (registerModel != null) {
                    if (registerModel.getStatusCode().equals("200")) {


                        if (!registerModel.getData().isEmpty()) {
                            // The list is rebuilt on each successful load. For example, a reply of
                            // [A, B] becomes [placeholder, A, B], so the spinner first shows the
                            // same "Select Car Type" text that submit rejects.
                            array_driver_car_list = new ArrayList<>();
                            Driver_Car_Model.Data mdata = new Driver_Car_Model.Data();
                            mdata.setCarId("0");
                            mdata.setCar_name("Select Car Type");

                            array_driver_car_list.addAll(registerModel.getData());
                            // Inserted at index 0 after addAll so the placeholder, with car id
                            // "0", always comes first regardless of the server's order.
                            array_driver_car_list.add(0, mdata);
                            carAdapter = new CarAdapter(Login.this, array_driver_car_list);
                            car_spinner.setAdapter(carAdapter);

                        }
                    } else {
                        CustomToast.makeText(Login.this, registerModel.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
                    }
                }

            }


            @Override
            public void onFailure(Call<Driver_Car_Model> call, Throwable t) {
                MyDialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Replaced together on each successful non-empty car load; both stay null until such a load
     * happens.
     */
    private List<Driver_Car_Model.Data> array_driver_car_list;
    CarAdapter carAdapter;

    /**
     * Spinner adapter over car entries. BaseAdapter's default dropdown view delegates to getView,
     * so the closed spinner and its dropdown rows share this layout.
     */
    public class CarAdapter extends BaseAdapter {
        List<Driver_Car_Model.Data> list;
        Context c;

        public CarAdapter(Context c, List<Driver_Car_Model.Data> list) {
            this.list = list;
            this.c = c;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the list position, not the car's own id, so callers must read the car
            // id from getItem.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses the recycled row when one is passed and inflates a new row only when there is
            // none; the text is reset each time so a reused row never shows a stale name.
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_driver_offland_adapter, viewGroup, false);
            }

            TextView txt_select_vechile_name = view.findViewById(R.id.spinner_text);
            txt_select_vechile_name.setText(list.get(position).getCar_name());

            return view;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the device each time the screen returns to the foreground, for example after
        // the user comes back from Master_Admin_Login. Offline, only a toast is shown and no
        // request is made.
        if(merlinsBeard.isConnected()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceId", device_id);

            CheckDeviceStatus(params);
        }else {
            CustomToast.makeText(Login.this,"Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS,true).show();
        }
    }
}

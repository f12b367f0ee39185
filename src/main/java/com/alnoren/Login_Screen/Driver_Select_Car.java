/*
 * Lets a device be paired with a cab: the user picks one from a server-supplied list, searches it,
 * and submits the pick with the device's ANDROID_ID. onCreate loads both sessions and the device
 * id, then initView fills the labels from the launching intent. Tapping the cab field opens a
 * full-screen picker that loads the list through Driver_Car_List or Driver_Car_List_Search. Both
 * fill the shared array_driver_car_list, which CarAdapter reads. Choosing a row sets car_spinner
 * and car_id together and closes the picker. Submit passes both to Driver_Car_Add, whose result
 * dialog updates the assigned-cab label and resets the button.
 */
package com.alnoren.Login_Screen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Driver_Car_Add_Model;
import com.alnoren.Model.Driver_Car_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.MasterSessionManager;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all picker and submit state in fields, so the newest picker dialog and the newest server
 * list are what every callback and adapter row sees.
 */
public class Driver_Select_Car extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its text doubles as the selection flag: submit refuses while it still reads "Select Cab",
     * and a row tap replaces it with the chosen car name.
     */
    AppCompatTextView car_spinner;
    /**
     * Set only by a row tap, in the same step that sets car_spinner's text, so the id sent on
     * submit matches the name shown.
     */
    private String car_id;
    private Button btn_submit;
    UserSessionManager session;
    HashMap<String, String> user;
    MasterSessionManager masterSessionManager;
    HashMap<String, String> masterUser;
    AppCompatEditText search_car;
    private ImageView master_logout;
    RecyclerView driver_car_list;
    ImageView close, search, cancel;
    ProgressBar search_loader;
    /**
     * Replaced by each successful list or search response, and read by index from every CarAdapter
     * at bind and click time.
     */
    private List<Driver_Car_Model.Data> array_driver_car_list;
    CarAdapter carAdapter;
    private AlertDialog carPickerDialog;
    /**
     * Holds the ANDROID_ID from Settings.Secure. It is shown in the title and sent as "deviceId"
     * when a cab is submitted.
     */
    private String device_id;
    private MerlinsBeard merlinsBeard;
    AppCompatTextView master_title;
    private AppCompatTextView assigned_cab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver__select__car);
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        masterSessionManager = new MasterSessionManager(getApplicationContext());
        masterUser = masterSessionManager.getUserDetails();
        merlinsBeard = new MerlinsBeard.Builder().build(Driver_Select_Car.this);
        Window window = getWindow();
        // Translucent status must be cleared and system-bar drawing enabled, or the black status
        // bar colour set next is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(Driver_Select_Car.this, R.color.black));
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Runs last because initView writes device_id into the title, and it must already be read.
        initView();

    }

    private void initView() {
        car_spinner = findViewById(R.id.car_spinner);
        btn_submit = findViewById(R.id.btn_submit);
        assigned_cab = findViewById(R.id.assigned_cab);
        master_title = findViewById(R.id.master_title);
        master_logout = findViewById(R.id.master_logout);
        btn_submit.setOnClickListener(this);
        master_logout.setOnClickListener(this);
        car_spinner.setOnClickListener(this);
        // Both intent extras must be present, since equals is called on them directly. The two
        // title texts differ only in an extra colon.
        if (getIntent().getStringExtra("message").equals("Success")) {
            master_title.setText(" Device ID : " + device_id);
        } else {
            master_title.setText(" Device ID : : " + device_id);
        }

        // An empty "assgin_car" extra shows N/A; any other value is shown after the label.
        if (getIntent().getStringExtra("assgin_car").equals("")) {
            assigned_cab.setText("Cab Assigned : N/A");
        } else {
            assigned_cab.setText("Cab Assigned : " + getIntent().getStringExtra("assgin_car"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_spinner:
                // Builds a fresh full-screen picker on every tap; the carPickerDialog field always
                // points at the newest one, and the adapter closes that one on selection.
                View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_driver_car, null);
                carPickerDialog = new AlertDialog.Builder(this).create();
                carPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                carPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                carPickerDialog.setView(dialogView);
                search_car = dialogView.findViewById(R.id.search_car);
                close = dialogView.findViewById(R.id.close);
                search = dialogView.findViewById(R.id.search);
                // Closing the picker leaves car_spinner and car_id as they were, so an earlier
                // pick still stands.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        carPickerDialog.dismiss();
                    }
                });
                // An empty query does nothing; a query hides the search icon and shows the cancel
                // button, which brings the icon back.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button is looked up further down. This listener only reads it
                        // when tapped, by which time that lookup has run.
                        if (!search_car.getText().toString().equals("")) {
                            search.setVisibility(View.GONE);
                            cancel.setVisibility(View.VISIBLE);
                            Map<String, String> stringMap = new HashMap<>();
                            // The query goes to the same CarList endpoint as the full list, keyed
                            // "search"; an empty map asks for the whole list.
                            stringMap.put("search", search_car.getText().toString());
                            Driver_Car_List_Search(stringMap);
                        }
                    }
                });
                driver_car_list = dialogView.findViewById(R.id.driver_car_list);
                search_loader = dialogView.findViewById(R.id.search_loader);
                cancel = dialogView.findViewById(R.id.cancel);
                Map<String, String> stringMap = new HashMap<>();
                // Loads the full list behind a modal loading dialog while the picker is being
                // shown.
                Driver_Car_List(stringMap);
                carPickerDialog.show();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the query and reloading with an empty map returns the picker to
                        // the unfiltered list, again behind the modal loader.
                        search_car.setText("");
                        search.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                        Map<String, String> stringMap = new HashMap<>();
                        Driver_Car_List(stringMap);
                    }
                });
                // Copies the picker window's current attributes and overrides only width and
                // height, so the other settings stay and the picker fills the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(carPickerDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                carPickerDialog.getWindow().setAttributes(layoutParams);
                break;
            case R.id.btn_submit:
                // Example: with the field still reading "Select Cab" only the error toast appears.
                // Otherwise the button reads "Submitted" before the server answers, and every
                // failure or refusal path sets it back to "Submit".
                if (!car_spinner.getText().toString().equals("Select Cab")) {
                    btn_submit.setText("Submitted");
                    btn_submit.setBackgroundResource(R.drawable.submit_bg);
                    Map<String, String> params = new HashMap<>();
                    params.put("deviceId", device_id);
                    params.put("car_id", car_id);
                    Driver_Car_Add(params);
                } else {
                    CustomToast.makeText(getApplicationContext(), "Please First Select Cab", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
                }
                break;
            case R.id.master_logout:
                // Only the master session is logged out here; this activity stays open.
                masterSessionManager.logoutUser();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a modal loader, then sends the device and car ids with Retrofit; its callbacks run on
     * the main thread, so they can touch views directly. The loader is dismissed first on every
     * outcome.
     */
    private void Driver_Car_Add(Map<String, String> stringMap) {
        Dialog dialog = new Dialog(Driver_Select_Car.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Call<Driver_Car_Add_Model> call = Apis.getAPIService().Add_Driver_Car(stringMap);
        call.enqueue(new Callback<Driver_Car_Add_Model>() {
            @Override
            public void onResponse(Call<Driver_Car_Add_Model> call, final Response<Driver_Car_Add_Model> response) {
                dialog.dismiss();
                final Driver_Car_Add_Model userdata = response.body();
                // An empty body is handled as a failed call, which closes the loader and sets the
                // button back to Submit, as a refusal does.
                if (userdata != null) {
                    // The status code is compared as the string "200"; any other value, including
                    // another 2xx, takes the refusal branch.
                    if (userdata.getStatusCode().equals("200")) {

                        LayoutInflater inflater = (LayoutInflater) Driver_Select_Car.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Switches the activity theme to CustomDialog before the result dialog is
                        // built from this context.
                        Driver_Select_Car.this.setTheme(R.style.CustomDialog);
                        final AlertDialog successDialog = new AlertDialog.Builder(Driver_Select_Car.this).create();
                        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View dialogView = inflater.inflate(R.layout.alert_dialogs_desgin, null);
                        successDialog.setView(dialogView);
                        successDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                                 KeyEvent event) {
                                // Only the up event of a back press that was not canceled is
                                // reported as handled; other keys and the down event go on as
                                // normal.
                                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                                    return event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled();
                                }
                                return false;
                            }
                        });
                        ViewGroup decorView = (ViewGroup) successDialog.getWindow().getDecorView();
                        View contentRoot = decorView.getChildAt(0);
                        final Animation animation = AnimationUtils.loadAnimation(Driver_Select_Car.this, R.anim.left_animation);
                        // The slide-in animation is started on the decor view's first child before
                        // show.
                        contentRoot.startAnimation(animation);
                        successDialog.show();
                        // Not cancelable, so back and outside touches leave it open and only the
                        // two buttons close it.
                        successDialog.setCancelable(false);

                        // These lookups come after show because the views from setView are only
                        // attached to the dialog's window once it is shown.
                        AppCompatTextView contentText = successDialog.findViewById(R.id.content_text);

                        Button close = successDialog.findViewById(R.id.close);
                        Button ok = successDialog.findViewById(R.id.ok);
                        // The buttons are relabelled: the view with id close becomes Reset and the
                        // one with id ok becomes Close.
                        close.setText("Reset");
                        ok.setText("Close");
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                successDialog.dismiss();
                                // Reset shows N/A as the assigned cab, even though the server
                                // accepted the pairing; car_spinner and car_id keep the last pick.
                                assigned_cab.setText("Cab Assigned : N/A");
                                btn_submit.setText("Submit");
                                btn_submit.setBackgroundResource(R.drawable.confirm_btn_shape);
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                successDialog.dismiss();
                                // Close shows the car name taken from the server's reply, not the
                                // text in car_spinner.
                                assigned_cab.setText("Cab Assigned : " + userdata.getData().getCar_name());
                                btn_submit.setText("Submit");
                                btn_submit.setBackgroundResource(R.drawable.confirm_btn_shape);
                            }
                        });
                        // Html.fromHtml turns the <br> into a line break. The message uses the car
                        // number, while the labels use the car name.
                        contentText.setText(Html.fromHtml("Cab " + userdata.getData().getCar_number() + " has successfully assigned to this device." + "<br>" + "Press RESET to start again or press CLOSE to finish."));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(successDialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        successDialog.getWindow().setAttributes(layoutParams);
                    } else {
                        btn_submit.setText("Submit");
                        btn_submit.setBackgroundResource(R.drawable.confirm_btn_shape);
                        // The server's message is shown in a modal error dialog that closes only
                        // through its confirm button.
                        SweetAlertDialog pDialog = new SweetAlertDialog(Driver_Select_Car.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitle("Infinite Cabs");
                        pDialog.setContentText(userdata.getMessage());
                        pDialog.setConfirmText("ok");
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
                    }

                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Driver_Car_Add_Model> call, Throwable t) {
                dialog.dismiss();
                btn_submit.setText("Submit");
                btn_submit.setBackgroundResource(R.drawable.confirm_btn_shape);
                // Example: an empty body on a 500 reply reaches here from onResponse and logs
                // "vvHTTP 500".
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * A 200 reply with an empty data list changes nothing, so whatever adapter was already set
     * stays in place.
     */
    private void Driver_Car_List(Map<String, String> stringMap) {
        Dialog dialog = new Dialog(Driver_Select_Car.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Call<Driver_Car_Model> call = Apis.getAPIService().CarList(stringMap);
        call.enqueue(new Callback<Driver_Car_Model>() {
            @Override
            public void onResponse(Call<Driver_Car_Model> call, Response<Driver_Car_Model> response) {
                dialog.dismiss();
                Driver_Car_Model userdata = response.body();
                if (userdata != null) {
                    if (userdata.getStatusCode().equals("200")) {
                        if (!userdata.getData().isEmpty()) {
                            // A new list and a new adapter are built on each load, so rows from an
                            // earlier response are not kept.
                            array_driver_car_list = new ArrayList<>();
                            array_driver_car_list.addAll(userdata.getData());
                            carAdapter = new CarAdapter();
                            // driver_car_list points at the RecyclerView of the newest picker, so
                            // the rows land there even if an older picker started the call.
                            driver_car_list.setAdapter(carAdapter);
                        }
                    } else {
                        // A non-200 status is shown as a warning-style toast, as on the search path.
                        CustomToast.makeText(Driver_Select_Car.this, userdata.getMessage(), Toast.LENGTH_SHORT, CustomToast.WARNING, true).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Driver_Car_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Uses the small loader inside the picker instead of a modal dialog, so the picker stays open
     * and usable while the search runs.
     */
    private void Driver_Car_List_Search(Map<String, String> stringMap) {
        search_loader.setVisibility(View.VISIBLE);
        Call<Driver_Car_Model> call = Apis.getAPIService().CarList(stringMap);
        call.enqueue(new Callback<Driver_Car_Model>() {
            @Override
            public void onResponse(Call<Driver_Car_Model> call, Response<Driver_Car_Model> response) {
                search_loader.setVisibility(View.GONE);
                Driver_Car_Model userdata = response.body();
                if (userdata != null) {
                    if (userdata.getStatusCode().equals("200")) {
                        if (!userdata.getData().isEmpty()) {
                            // The old list is emptied before the field is pointed at a fresh one
                            // filled with the search results.
                            if (array_driver_car_list != null) {
                                array_driver_car_list.clear();
                            }
                            array_driver_car_list = new ArrayList<>();
                            array_driver_car_list.addAll(userdata.getData());
                            carAdapter = new CarAdapter();
                            driver_car_list.setAdapter(carAdapter);
                        } else {
                            // A 200 reply with no matches empties the picker but shows no toast.
                            driver_car_list.setAdapter(null);
                        }
                    } else {
                        // No match: the earlier rows are taken away, so none can be picked.
                        driver_car_list.setAdapter(null);
                        CustomToast.makeText(getApplicationContext(), userdata.getMessage(), Toast.LENGTH_SHORT, CustomToast.WARNING, true).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Driver_Car_Model> call, Throwable t) {
                // A failed search only hides the loader. The earlier rows and the cancel button
                // stay as they were.
                search_loader.setVisibility(View.GONE);
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    /**
     * Keeps no list of its own: every instance reads the activity's array_driver_car_list field,
     * so replacing that field changes what any attached adapter shows.
     */
    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView spinner_text;

            public MyViewHolder(View view) {
                super(view);
                spinner_text = view.findViewById(R.id.spinner_text);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Driver_Select_Car.this).inflate(R.layout.spinner_list_text_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the item id.
            return position;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.spinner_text.setText(array_driver_car_list.get(position).getCar_name());
            holder.spinner_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read from the field by position at tap time, not at bind time.
                    car_spinner.setText(array_driver_car_list.get(position).getCar_name());
                    car_id = array_driver_car_list.get(position).getCarId();
                    // Cancels whichever picker the carPickerDialog field points to at the moment.
                    carPickerDialog.cancel();
                }
            });

        }

        @Override
        public int getItemCount() {
            // The size comes from the shared field, which each loader fills before it sets an
            // adapter.
            return array_driver_car_list.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of going back or finishing, then logs out
        // the master session.
        moveTaskToBack(true);
        masterSessionManager.logoutUser();
    }

}

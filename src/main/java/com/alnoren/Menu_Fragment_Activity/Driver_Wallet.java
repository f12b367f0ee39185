/*
 * Shows a driver's earnings for a date range, starting with today as both start and end.
 * Wallet_List fetches totals from the Driverwallet API and fills the amount fields. Choosing a
 * start date only resets the end label and raises the minimum end date held in mindtae. Choosing
 * an end date triggers the next fetch with both labels' text. Tapping an earnings card opens
 * Wallet_Details with its type and the current label text as the range.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnoren.Api.Apis;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Driver_Wallet_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Driver_Wallet extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    LinearLayout account_debit_rel,today_earning_rel,total_earning_rel,account_creadit_rel,striet_hail_rel,driver_ofl_rel;
    DatePickerDialog dateDlg;
    /**
     * Last date chosen in either picker, formatted as dd/MM/yyyy.
     */
    CharSequence strDate = "";
    UserSessionManager session;
    HashMap<String, String> user;
    private AppCompatTextView driver_name,driver_id,today,online_job_earning,admin_earning,account_debit,account_credit,driver_ofl_earning,current_balance;
    AppCompatTextView start_date,end_date1,striet_hail_earning;
    private MerlinsBeard merlinsBeard;
    private LinearLayout date_calender;
    LinearLayout start_date_calender;
    private RelativeLayout header,wallet_header,wallet_header1;
    String currentdate="";
    /**
     * Earliest selectable end date in milliseconds. It starts as the moment initView runs and
     * becomes the chosen start date after a start pick.
     */
    long  mindtae;
    AppCompatTextView end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver__wallet);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        merlinsBeard = new MerlinsBeard.Builder().build(this);
        initView();
    }

    private void initView() {
        start_date_calender= findViewById(R.id.start_date_calender);
        start_date= findViewById(R.id.start_date);
        end_date1= findViewById(R.id.end_date1);
        striet_hail_rel= findViewById(R.id.striet_hail_rel);
        end_date= findViewById(R.id.end_date);
        striet_hail_earning= findViewById(R.id.striet_hail_earning);
        total_earning_rel= findViewById(R.id.total_earning_rel);
        today_earning_rel= findViewById(R.id.today_earning_rel);
        driver_ofl_rel= findViewById(R.id.driver_ofl_rel);
        account_debit_rel= findViewById(R.id.account_debit_rel);
        account_creadit_rel= findViewById(R.id.account_creadit_rel);
        back= findViewById(R.id.back);
        driver_name= findViewById(R.id.driver_name);
        driver_id= findViewById(R.id.driver_id);
        today= findViewById(R.id.today);
        date_calender= findViewById(R.id.date_calender);
        header= findViewById(R.id.header);
        online_job_earning= findViewById(R.id.online_job_earning);
        admin_earning= findViewById(R.id.admin_earning);
        driver_ofl_earning= findViewById(R.id.driver_ofl_earning);
        account_credit= findViewById(R.id.account_credit);
        account_debit= findViewById(R.id.account_debit);
        wallet_header= findViewById(R.id.wallet_header);
        today_earning_rel.setOnClickListener(this);
        total_earning_rel.setOnClickListener(this);
        account_creadit_rel.setOnClickListener(this);
        account_debit_rel.setOnClickListener(this);
        driver_ofl_rel.setOnClickListener(this);
        striet_hail_rel.setOnClickListener(this);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        // Today in dd/MM/yyyy fills both start and end labels, so the first fetch covers the
        // current day only.
        currentdate = sdf.format(date);
        mindtae = date.getTime();
        start_date.setText(currentdate);
        end_date1.setText(currentdate+"");
        end_date.setText(currentdate+"");
        Log.d("date",currentdate+"");
        driver_name.setText("Driver: "+user.get("name"));
        driver_id.setText("Driver ID: "+user.get("id"));
        // The first fetch needs a connection. Offline, only a toast appears and the amounts keep
        // their layout text until an end date is picked while connected.
        if (merlinsBeard.isConnected()) {
            Map<String, String> map=new HashMap<>();
            map.put("driver_id",user.get("id"));
            // The request sends the label text, not stored dates, so the labels double as the
            // query state.
            map.put("sdate",""+start_date.getText().toString());
            map.put("edate",""+end_date1.getText().toString());
            Wallet_List(map);
        } else {
            CustomToast.makeText(this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        date_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker_end_date();
            }
        });
        start_date_calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker_start_date();
            }
        });

        wallet_header1= findViewById(R.id.wallet_header1);
        wallet_header1.setOnClickListener(this);
        current_balance= findViewById(R.id.current_balance);
        current_balance.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void Wallet_List(Map<String, String> map){
        final Dialog dialog = new Dialog(Driver_Wallet.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        Call<Driver_Wallet_Model> call = Apis.getAPIService().Driverwallet(map);
        // Retrofit delivers these callbacks on the main thread, so the TextViews can be set
        // directly.
        call.enqueue(new Callback<Driver_Wallet_Model>() {
            @Override
            public void onResponse(Call<Driver_Wallet_Model> call, Response<Driver_Wallet_Model> response) {
                dialog.dismiss();
                Driver_Wallet_Model model= response.body();
                // A null body leaves the previous amounts in place.
                if (model==null){
                }
                else {
                    if (model.getStatusCode().equals("200")){
                        // Each amount is shown as " $ " plus the field's string form, with no
                        // number formatting.
                        online_job_earning.setText(" $ "+model.getData().getOnlineJobs());
                        admin_earning.setText(" $ "+model.getData().getAdminJobs());
                        account_debit.setText(" $ "+model.getData().getAmountdedit());
                        account_credit.setText(" $ "+model.getData().getAmountCredit());
                        driver_ofl_earning.setText(" $ "+model.getData().getDriverOFLEarning());
                        striet_hail_earning.setText(" $ "+model.getData().getStreetHail());
                        current_balance.setText(" $ "+model.getData().getCurrentBlnace());
                    }
                }
            }
            @Override
            public void onFailure(Call<Driver_Wallet_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv"+t.getMessage());
            }
        });
    }
    public void showDatePicker_end_date() {
        final Calendar cDate = Calendar.getInstance();
        int yr = cDate.get(Calendar.YEAR);
        int mth = cDate.get(Calendar.MONTH);
        int day = cDate.get(Calendar.DAY_OF_MONTH);
        // Both pickers open on today's date, whatever is currently chosen.
        dateDlg = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Time chosenDate = new Time();
                        // The picker's month is zero-based, as is Time's. For example, day 7 with
                        // monthOfYear 0 formats as 07/01 followed by the four-digit year.
                        chosenDate.set(dayOfMonth, monthOfYear, year);
                        long dtDob = chosenDate.toMillis(true);
                        strDate = DateFormat.format("dd/MM/yyyy", dtDob);
                        end_date1.setText(strDate);
                        end_date.setText(strDate);
                        if (merlinsBeard.isConnected()) {
                            Map<String, String> map=new HashMap<>();
                            map.put("driver_id",user.get("id"));
                            map.put("sdate",""+start_date.getText().toString());
                            map.put("edate",""+end_date1.getText().toString());
                            // Picking an end date is what refreshes the amounts; it uses the start
                            // label as it stands.
                            Wallet_List(map);
                        } else {
                            CustomToast.makeText(Driver_Wallet.this, "Please Connect to Internet",
                                    Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }
                    }
                }, yr, mth, day);
        // End dates before mindtae are disabled. Before any start pick this is today, so past end
        // dates cannot be chosen.
        dateDlg.getDatePicker().setMinDate(mindtae);
        dateDlg.show();

    }
    public void showDatePicker_start_date() {
        final Calendar cDate = Calendar.getInstance();
        int yr = cDate.get(Calendar.YEAR);
        int mth = cDate.get(Calendar.MONTH);
        int day = cDate.get(Calendar.DAY_OF_MONTH);
        // The start picker sets no minimum, so any past date can be chosen.
        dateDlg = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Time chosenDate = new Time();
                        chosenDate.set(dayOfMonth, monthOfYear, year);
                        long dtDob = chosenDate.toMillis(true);
                        strDate = DateFormat.format("dd/MM/yyyy", dtDob);
                        // Later end picks cannot precede this start.
                        mindtae=dtDob;
                        start_date.setText(strDate);
                        // The end label is reset and no fetch runs here, so the shown amounts stay
                        // those of the previous range until an end date is picked. A card tapped
                        // meanwhile passes "End Date" as its end.
                        end_date1.setText("End Date");
                        end_date.setText("End Date");
                        if (!merlinsBeard.isConnected()) {
                            CustomToast.makeText(Driver_Wallet.this, "Please Connect to Internet",
                                    Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                        }

                    }
                }, yr, mth, day);
        dateDlg.show();

    }

    @Override
    public void onClick(View view) {
        // Each of the four cards maps to a type string for Wallet_Details; the range comes from
        // the start and end labels at tap time.
        switch (view.getId()){
            case R.id.total_earning_rel:
                startActivity(new Intent(Driver_Wallet.this ,Wallet_Details.class).putExtra("type","AdminJobs").putExtra("startDate",start_date.getText().toString()).putExtra("enddate",end_date1.getText().toString()));
                break;
            case R.id.today_earning_rel:
                startActivity(new Intent(Driver_Wallet.this ,Wallet_Details.class).putExtra("type","OnlineJobs").putExtra("startDate",start_date.getText().toString()).putExtra("enddate",end_date1.getText().toString()));
                break;
            case R.id.driver_ofl_rel:
                startActivity(new Intent(Driver_Wallet.this ,Wallet_Details.class).putExtra("type","DriverOFLEarning").putExtra("startDate",start_date.getText().toString()).putExtra("enddate",end_date1.getText().toString()));
                break;
            case R.id.striet_hail_rel:
                startActivity(new Intent(Driver_Wallet.this ,Wallet_Details.class).putExtra("type","StreetHail").putExtra("startDate",start_date.getText().toString()).putExtra("enddate",end_date1.getText().toString()));
                break;
        }
    }
    /**
     * Parses both strings as dd/MM/yyyy and returns true only when the end is strictly later than
     * the start. Equal dates give false, and text that does not parse, such as "End Date", is
     * caught and also gives false.
     */
    public static boolean isDateAfter(String startDate, String endDate)
    {
        try
        {
            String myFormatString = "dd/MM/yyyy";
            SimpleDateFormat df = new SimpleDateFormat(myFormatString);
            Date date1 = df.parse(endDate);
            Date startingDate = df.parse(startDate);
            if (date1.after(startingDate))
                return true;
            else
                return false;
        } catch (Exception e)
        {
            return false;
        }
    }
}

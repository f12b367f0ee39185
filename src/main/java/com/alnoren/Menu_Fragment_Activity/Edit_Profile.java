/*
 * Loads the signed-in driver's profile from the server, shows it in a header and editable fields,
 * and lets the driver change their details, photo and payout account. onCreate prepares the shared
 * loading dialog, the session user map and the connectivity checker before initView runs, because
 * initView may start the details request at once and that request uses all three. The details
 * response fills both the views and the account fields (accountid, emailid, country, payout,
 * accounttype, paymentstatus), and the payout button reads those fields later when tapped. A photo
 * chosen in the image picker leaves its file path in picturePath; submit then reads that path, and
 * Update_Profiles sends it with the text fields as a multipart request. The payout button asks the
 * server either for a link to create an account or, through Payment_View, for a link to update it,
 * and both links open Active_Account.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.asksira.bsimagepicker.BSImagePicker;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.alnoren.Api.Api_Call_1;
import com.alnoren.Api.Apis;
import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Circular_Image_custom.CircularImageView;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Model.Active_Account_Update_Model;
import com.alnoren.Model.Driver_Detail_Model;
import com.alnoren.Model.Payment_Account_Model;
import com.alnoren.Model.Profile_Update_Model;
import com.alnoren.R;
import com.alnoren.Session_Manager.UserSessionManager;
import com.novoda.merlin.MerlinsBeard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides handling clicks, the activity serves as the image picker's result listener and its
 * thumbnail loader, so the picker fragment calls back into it directly.
 */
public class Edit_Profile extends BaseActivity implements View.OnClickListener, BSImagePicker.OnSingleImageSelectedListener, BSImagePicker.OnMultiImageSelectedListener, BSImagePicker.ImageLoaderDelegate {
    private ImageView back;
    private AppCompatTextView end_date, end_date1;
    private LinearLayout add_cards,add_card,profile_show,bank_details;
    private RelativeLayout header,rel_1,rlcardlayout,rel_2;
    private CircularImageView driver_image;
    private AppCompatTextView driver_name, driver_id, taxi_number, taxi_categorey, status_online_offline,account_active;
    private RatingBar ratingBar;
    private EditText et_name, et_mobile, et_email, et_dob;
    private TextInputLayout name_input, phone_input, email_input, dob_input;
    private Button btn_submit,btn_submit1;
    private TextView tvcardtype, change_card;
    private CheckBox checkman;
    private TextView tv_card_number, tv_expires, tv_expiryDate;
    private ImageView iv_cardtype;
    private RelativeLayout ll_card;
    /**
     * Shared by Add_Card and Payment_View, and each call replaces it with a new dialog. Listeners
     * that refer to it act on whatever dialog the field holds at the time they run.
     */
    AlertDialog Dialog2;
    private MerlinsBeard merlinsBeard;
    /**
     * Only the "id" entry is read in this class. It identifies the driver in every request, sent
     * under whatever key each endpoint expects.
     */
    HashMap<String, String> user;
    UserSessionManager session;
    private Calendar myCalendar;
    /**
     * Request code for the gallery branch of onActivityResult.
     */
    private static final int gallery = 2;
    /**
     * Appended to the external storage root in saveImage, so the leading slash is what separates
     * it from the root path.
     */
    private static final String IMAGE_DIRECTORY = "/Taxi Driver App Camara Image";
    /**
     * Filesystem path of the photo the driver picked, set by onMultiImageSelected or
     * onActivityResult. It stays null until a photo is chosen, and submit then sends an empty
     * image value.
     */
    String picturePath;
    /**
     * Written by getRotateImage and read just after by onActivityResult to show the correctly
     * oriented photo.
     */
    Bitmap rotatedBitmap;
    /**
     * Copied from the details response for the payout button and Payment_View. paymentstatus is
     * reduced to "0" or "1", while payout keeps the server's raw payment status string.
     */
    String accountid,paymentstatus,emailid,country,payout,accounttype;
    /**
     * Set in Update_Profiles from the image path in the request map.
     */
    File file;

    //Runtime Permission
    private static final int PERMISSION_REUEST_CODE = 1240;
    /**
     * The set checked by checkAndRequestPermissions; any that are not yet granted are requested
     * together in one prompt.
     */
    String[] appPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Loading overlay built once in onCreate and reused by Driver_Details. The other request
     * methods each build their own local dialog instead.
     */
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views, and the dialog must be built
        // first because initView may show it right away.
        setContentView(R.layout.activity_edit__profile);
        dialog = new Dialog(Edit_Profile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // A transparent window background means only the content drawn by dialog_login is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getWindow();
        // setStatusBarColor only takes effect when the translucent-status flag is cleared and the
        // window draws the system bar backgrounds, hence the two flag changes before it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        // With FLAG_SECURE cleared, the screen's contents can appear in screenshots and on
        // non-secure displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        // Used before every request to skip the call and show a message when there is no network.
        merlinsBeard = new MerlinsBeard.Builder().build(getApplicationContext());
        initView();
    }

    /**
     * Binds the views, wires the click handlers, then starts the details request if the device is
     * online. Retrofit delivers the response on the main thread only after this method returns, so
     * btn_submit1, found further down, is already bound by the time the response handler sets its
     * label.
     */
    private void initView() {
        back = findViewById(R.id.back);
        end_date = findViewById(R.id.end_date);
        end_date1 = findViewById(R.id.end_date1);
        add_cards = findViewById(R.id.add_cards);
        header = findViewById(R.id.header);
        bank_details=findViewById(R.id.bank_details);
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
        rel_2=findViewById(R.id.rel_2);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        add_card.setOnClickListener(this);
        driver_image.setOnClickListener(this);
        account_active=findViewById(R.id.account_active);
        // When offline the details are never requested, so the fields keep their layout defaults
        // and paymentstatus stays null until the activity is recreated.
        if (merlinsBeard.isConnected()) {
            Map<String, String> map = new HashMap<>();
            // This endpoint takes the key "driver_id"; the others use "driverId" or "userId". Each
            // key must match what its own endpoint expects.
            map.put("driver_id", user.get("id"));
            Driver_Details(map);
        } else {
            CustomToast.makeText(Edit_Profile.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
        }

        back.setOnClickListener(this);
        add_cards.setOnClickListener(this);
        change_card.setOnClickListener(this);
        et_dob.setOnClickListener(this);
        btn_submit1=findViewById(R.id.btn_submit1);
        // Handled by its own listener rather than the shared onClick switch. It reads
        // paymentstatus and the cached account fields at the moment of the tap, not when the
        // listener is attached.
        btn_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means no payment account exists yet, so a new one is requested. Any other
                // value opens the stored account details instead. Until the driver's details have
                // arrived (offline, or the request failed) it is null and a tap does nothing.
                if (paymentstatus == null) {
                    return;
                }
                if (paymentstatus.equals("0")){
                    if (merlinsBeard.isConnected()) {
                        Map<String, String> map = new HashMap<>();
                        // The create-account endpoint identifies the driver under "userId".
                        map.put("userId", user.get("id"));
                        Account_Active(map);
                    } else {
                        CustomToast.makeText(Edit_Profile.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                    }

                }else {
                    // Passes the values cached by Driver_Details. payout is the raw server string,
                    // which Payment_View turns into Yes or No.
                    Payment_View(accountid,emailid,country,payout,accounttype);
                }
            }
        });

    }

    /**
     * Both the system back key and the header's back arrow, through onClick, come here and open
     * Profile_view instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Edit_Profile.this, Profile_view.class);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. add_cards and change_card both open the Add_Card activity, and
        // btn_submit1 has its own listener set in initView.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add_cards:
                startActivity(new Intent(Edit_Profile.this, Add_Card.class));
                break;
            case R.id.change_card:
                startActivity(new Intent(Edit_Profile.this, Add_Card.class));
                break;
            case R.id.et_dob:
                showDatePicker();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.driver_image:
                //Launch Picker
                BSImagePicker multiSelectionPicker = new BSImagePicker.Builder("com.alnoren.fileprovider")
                        .isMultiSelect()
                        .setMinimumMultiSelectCount(1)
                        .setMaximumMultiSelectCount(1)
                        .setMultiSelectBarBgColor(android.R.color.white)
                        .setMultiSelectTextColor(R.color.primary_text)
                        .setMultiSelectDoneTextColor(R.color.colorAccent)
                        .setOverSelectTextColor(R.color.error_text)
                        .disableOverSelectionMessage()
                        .build();
                // "picker" is the fragment tag, which the picker hands back as the tag argument of
                // its callbacks.
                multiSelectionPicker.show(getSupportFragmentManager(), "picker");
                break;
        }
    }

    //Runtime Permission
    public boolean checkAndRequestPermissions() {
        // Collects only the permissions not yet granted. It returns true when all three are
        // already granted; otherwise it requests the missing ones and returns false, and the
        // answer arrives later in onRequestPermissionsResult.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String perm : appPermissions) {
            if (ContextCompat.checkSelfPermission(Edit_Profile.this, perm) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(perm);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(Edit_Profile.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored, so permission results from elsewhere don't trigger this
        // handling.
        if (requestCode == PERMISSION_REUEST_CODE) {
            HashMap<String, Integer> perReqHash = new HashMap<>();
            boolean allPermissionsGranted = true;
            // permissions and grantResults are parallel arrays, and only the denied entries are
            // recorded. An empty result array, as when the prompt is interrupted, leaves
            // allPermissionsGranted true and does nothing.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perReqHash.put(permissions[i], grantResults[i]);
                    allPermissionsGranted = false;
                }
            }

            if (!allPermissionsGranted) {
                for (Map.Entry<String, Integer> entry : perReqHash.entrySet()) {
                    String permissionName = entry.getKey();
                    int permissionResult = entry.getValue();
                    // When the system would still show a rationale, the driver declined without
                    // "don't ask again", so the request is simply repeated. Otherwise the app's
                    // settings page is opened and this activity finishes. Both run once for each
                    // denied entry in the map.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
                        checkAndRequestPermissions();
                    } else {
                        // The "package" URI scheme with this app's package name opens its own
                        // details page in system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }


    //DatePicker
    private void showDatePicker() {
        // A fresh Calendar each time, so the picker opens on today's date, not on the date already
        // in et_dob.
        myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored without
                // conversion.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        new DatePickerDialog(Edit_Profile.this, date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Formats the picked date as day/month/two-digit year; for example 5 March 1990 becomes
     * "05/03/90". Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        et_dob.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, writes it to a new file named after
     * the current time in milliseconds under IMAGE_DIRECTORY, and has the media scanner index it.
     * It returns the file's absolute path, or "" after an IOException.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);

        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            // mkdirs also creates any missing parent directories, so the nested folder can be made
            // in one call.
            wallpaperDirectory.mkdirs();
        }
        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Indexing the new file makes it show up in gallery apps without waiting for a full
            // media scan.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 follows the camera capture convention, where the result's "data" extra
        // holds a small thumbnail bitmap rather than a file.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                // Saving the thumbnail first gives it a real file path, which both the EXIF read
                // below and a later upload of picturePath need.
                String imgFilepath = saveImage(thumbnail);
                picturePath = imgFilepath;
                try {
                    getRotateImage(imgFilepath, thumbnail);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Shows the oriented copy that getRotateImage left in rotatedBitmap, not the raw
                // thumbnail.
                driver_image.setImageBitmap(rotatedBitmap);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(Edit_Profile.this, "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Edit_Profile.this, "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == gallery) {
            if (resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                // MediaStore's DATA column holds the image's filesystem path, which decodeFile and
                // the EXIF reader need instead of a content URI.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
                // Decoded from the resolved path so the same file feeds both the preview and the
                // EXIF orientation lookup.
                Bitmap photo = BitmapFactory.decodeFile(picturePath);
                Log.w("PATH", "" + picturePath);
                try {
                    getRotateImage(picturePath, photo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                driver_image.setImageBitmap(rotatedBitmap);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(Edit_Profile.this, "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Edit_Profile.this, "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void submit() {
        // All four values are trimmed and sent as typed, so an empty field reaches the server as
        // an empty string.
        String name = et_name.getText().toString().trim();
        String Mobile = et_mobile.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String dob = et_dob.getText().toString().trim();

        if (merlinsBeard.isConnected()) {
            HashMap<String, String> map = new HashMap<>();
            // The map carries six keys, and Update_Profiles reads each one back by name.
            map.put("driverId", user.get("id"));
            map.put("name", name);
            map.put("email", email);
            map.put("dob", dob);
            map.put("phone", Mobile);
            // "" marks the case where no photo was chosen, and Update_Profiles then sends an empty
            // image field instead of a file part.
            if (picturePath != null) {
                map.put("image", picturePath);
            } else {
                map.put("image", "");
            }
            Update_Profiles(map);

        } else {
            CustomToast.makeText(getApplicationContext(), "Please Connect the internet", Toast.LENGTH_LONG, CustomToast.WARNING, true).show();
        }

    }

    public void Add_Card() {
        // Inflates add_card_details into a new AlertDialog, keeps it in Dialog2 and shows it with
        // a transparent window background and no title.
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setTheme(R.style.CustomDialog);
        AlertDialog.Builder myDialog = new AlertDialog.Builder(Edit_Profile.this);
        Dialog2 = myDialog.create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = li.inflate(R.layout.add_card_details, null);
        Dialog2.setView(view);
        Dialog2.show();
        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key release so the dialog stays open
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled();
            }
        });
    }

    private void Driver_Details(Map<String, String> map) {
        // Shows the shared overlay, requests the driver's details and, on status "200", fills both
        // the views and the cached account fields. A null body, which Retrofit returns for an
        // unsuccessful HTTP response, or any other status only dismisses the overlay.
        dialog.show();

        Apis.getAPIService().getDerver_Details_API(map).enqueue(new Callback<Driver_Detail_Model>() {
            @Override
            public void onResponse(Call<Driver_Detail_Model> call, Response<Driver_Detail_Model> response) {
                dialog.dismiss();
                Driver_Detail_Model model = response.body();
                if (model != null) {
                    // The status is the "200" string inside the response body, compared as text.
                    if (model.getStatusCode().equals("200")) {
                        // Cached for Payment_View, which shows them when the driver taps View.
                        accountid=model.getData().getAccountId();
                        emailid=model.getData().getEmail();
                        country=model.getData().getCountry();
                        payout=model.getData().getPaymentstatus();
                        accounttype=model.getData().getAccountype();
                        driver_name.setText(model.getData().getName());
                        // An empty rating string shows zero stars; otherwise the text is parsed,
                        // so "4.5" shows four and a half stars.
                        if (model.getData().getDriverRating().equals("")) {
                            ratingBar.setRating(Float.parseFloat("0.0"));
                        } else {
                            ratingBar.setRating(Float.parseFloat(model.getData().getDriverRating()));
                        }

                        taxi_number.setText("TAXI :- " + model.getData().getCar_number());
                        driver_id.setText("Driver Id :- " + model.getData().getUser_name());
                        // Only the exact string "offline" shows Offline; any other status shows
                        // Online in green.
                        if (model.getData().getUser_status().equals("offline")) {
                            status_online_offline.setText("Offline");
                            status_online_offline.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            status_online_offline.setText("Online");
                            status_online_offline.setTextColor(getResources().getColor(R.color.green));
                        }
                        // Reduces the server's payment status to two states. Exactly "0" means no
                        // account yet: the button reads Add and paymentstatus becomes "0". Any
                        // other value reads View and sets "1".
                        if (model.getData().getPaymentstatus().equals("0")){
                            btn_submit1.setText("Add");
                            paymentstatus="0";
                            account_active.setTextColor(getResources().getColor(R.color.red));
                        }else {
                            btn_submit1.setText("View");
                            paymentstatus="1";
                            account_active.setTextColor(getResources().getColor(R.color.green));
                        }
                        et_name.setText(model.getData().getName());
                        et_mobile.setText(model.getData().getPhone());
                        et_dob.setText(model.getData().getDob());
                        et_email.setText(model.getData().getEmail());
                        taxi_categorey.setText("Cab Model: " + model.getData().getCar_type());
                        // Consuming every touch by returning true stops the driver from changing
                        // the displayed rating.
                        ratingBar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                ratingBar.setFocusable(false);
                                return true;
                            }
                        });
                        // An empty image string loads the bundled placeholder; otherwise Glide
                        // loads the server image and falls back to the placeholder if loading
                        // fails.
                        if (model.getData().getImage().equals("")) {
                            Glide.with(Edit_Profile.this).load(R.drawable.driver_image).error(R.drawable.driver_image).into(driver_image);
                        } else {
                            Glide.with(Edit_Profile.this).load(model.getData().getImage()).error(R.drawable.driver_image).into(driver_image);
                        }
                        // Either way the card row and its three text views are hidden; the card
                        // status only picks the change_card label, "Add Card" for "0" and "Change"
                        // otherwise.
                        if (model.getData().getCardstatus().equals("0")) {
                            rel_2.setVisibility(View.GONE);
                            tv_expiryDate.setVisibility(View.GONE);
                            tv_card_number.setVisibility(View.GONE);
                            tv_expires.setVisibility(View.GONE);
                            change_card.setText("Add Card");
                        } else {
                            rel_2.setVisibility(View.GONE);
                            tv_expiryDate.setVisibility(View.GONE);
                            tv_card_number.setVisibility(View.GONE);
                            tv_expires.setVisibility(View.GONE);
                            change_card.setText("Change");
                        }
                        String number;
                        // Keeps only the last four characters for display, so "1234567890123456"
                        // becomes "3456" and is shown after sixteen asterisks. A number shorter
                        // than four characters is shown whole.
                        if (model.getData().getCardNumber() != null && model.getData().getCardNumber().length() >= 4) {
                            number = model.getData().getCardNumber().substring(model.getData().getCardNumber().length() - 4);
                        } else {
                            number = model.getData().getCardNumber();
                        }
                        tv_expiryDate.setText(model.getData().getExpairy_date());
                        tv_card_number.setText("****************" + number);
                    }
                }
            }

            @Override
            public void onFailure(Call<Driver_Detail_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }

    private void Account_Active(Map<String, String> map) {
        // Uses its own local overlay, which shadows the shared field, so this request does not
        // touch the details overlay.
        Dialog dialog = new Dialog(Edit_Profile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // This request goes through Api_Call_1, which takes a context, instead of the Apis client
        // used for the profile calls.
        Api_Call_1.getAPIService(this).active_account(map).enqueue(new Callback<Payment_Account_Model>() {
            @Override
            public void onResponse(Call<Payment_Account_Model> call, Response<Payment_Account_Model> response) {
                dialog.dismiss();
                Payment_Account_Model model = response.body();
                // Opens Active_Account with the returned URL and type "new" as soon as a body
                // arrives, without comparing any status field.
                if (model != null) {
                    Intent intent = new Intent(Edit_Profile.this, Active_Account.class)
                            .putExtra("url", model.getUrl())
                            .putExtra("type", "new");
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<Payment_Account_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }
    private void Account_Active_Update(Map<String, String> map) {
        // Same pattern as Account_Active but for an existing account. It is started from
        // Payment_View's Change button and opens Active_Account with type "old".
        Dialog dialog = new Dialog(Edit_Profile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Api_Call_1.getAPIService(this).update_active_account(map).enqueue(new Callback<Active_Account_Update_Model>() {
            @Override
            public void onResponse(Call<Active_Account_Update_Model> call, Response<Active_Account_Update_Model> response) {
                dialog.dismiss();
                Active_Account_Update_Model model = response.body();
                if (model != null) {
                    // Unlike Account_Active, this one opens the link only when the body's status
                    // is "200"; any other status closes the overlay without a message.
                    if (model.getStatusCode().equals("200")){
                        Intent intent = new Intent(Edit_Profile.this, Active_Account.class)
                                .putExtra("url", model.getPayLink())
                                .putExtra("type", "old");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<Active_Account_Update_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });
    }

    //Update Details
    private void Update_Profiles(HashMap<String, String> map) {
        // Turns the map from submit into multipart form parts: five text fields plus an image
        // part. requireNonNull throws if a value is missing, which can only happen for driverId
        // when the session has no "id".
        Dialog dialog = new Dialog(Edit_Profile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Building the File and its RequestBody reads nothing from disk; OkHttp reads the file
        // only when it writes the part, so only the non-empty branch below touches the file.
        file = new File(map.get("image"));
        RequestBody driver_Profile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part driverId = MultipartBody.Part.createFormData("driverId", Objects.requireNonNull(map.get("driverId")));
        MultipartBody.Part name = MultipartBody.Part.createFormData("name", Objects.requireNonNull(map.get("name")));
        MultipartBody.Part email = MultipartBody.Part.createFormData("email", Objects.requireNonNull(map.get("email")));
        MultipartBody.Part Mobile = MultipartBody.Part.createFormData("phone", Objects.requireNonNull(map.get("phone")));
        MultipartBody.Part dob = MultipartBody.Part.createFormData("dob", Objects.requireNonNull(map.get("dob")));
        MultipartBody.Part image;
        // With a chosen photo, the part carries the file's name and contents. Otherwise an empty
        // "image" text field is sent, so the server still receives the key.
        if (picturePath != null && picturePath.isEmpty() != true) {
            image = MultipartBody.Part.createFormData("image", file.getName(), driver_Profile);
        } else {
            image = MultipartBody.Part.createFormData("image", "");
        }
        RequestBody fullName = RequestBody.create(MediaType.parse("text/plain"), file.getName());

        Apis.getAPIService().Update_profile(driverId, name, email, Mobile, dob, image).enqueue(new Callback<Profile_Update_Model>() {
            @Override
            public void onResponse(Call<Profile_Update_Model> call, Response<Profile_Update_Model> response) {
                dialog.dismiss();
                Profile_Update_Model model = response.body();
                // A null body, as after an unsuccessful HTTP response, only closes the overlay.
                if (model == null) {
                    return;
                }
                // On "200" it opens Profile_view, finishes this screen with a slide transition and
                // shows the server's message. On any other status it shows the message as a
                // warning and stays on this screen so the driver can retry.
                if (model.getStatusCode().equals("200")) {
                    Intent intent = new Intent(Edit_Profile.this, Profile_view.class);
                    startActivity(intent);
                    finish();
                    // Called right after startActivity and finish so the slide animation applies
                    // to this switch of screens.
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    CustomToast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG, CustomToast.SUCCESS, true).show();
                } else {
                    CustomToast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG, CustomToast.WARNING, true).show();
                }
            }

            @Override
            public void onFailure(Call<Profile_Update_Model> call, Throwable t) {
                dialog.dismiss();
                Log.d("response", "vv" + t.getMessage());
            }
        });

    }

    /**
     * Shows the cached payout account in a full-screen dialog. The parameters shadow the fields of
     * the same names, so the values the caller passes are the ones shown.
     */
    public void Payment_View(String accountid, String email, String country, String payout, String accounttype) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setTheme(R.style.CustomDialog);
        AlertDialog.Builder myDialog = new AlertDialog.Builder(Edit_Profile.this);
        Dialog2 = myDialog.create();
        Dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = li.inflate(R.layout.payment_dialog, null);
        Dialog2.setView(view);

        AppCompatTextView account_id = view.findViewById(R.id.et_account_id);
        AppCompatTextView email_id = view.findViewById(R.id.et_emails);
        AppCompatTextView country_name = view.findViewById(R.id.et_country);
        AppCompatTextView payout_enabled = view.findViewById(R.id.et_payout_enabled);
        AppCompatTextView account_type = view.findViewById(R.id.et_account_type);
        account_id.setText(accountid);
        email_id.setText(email);
        country_name.setText(country);
        // "0" shows No; any other payout value, including unexpected ones, shows Yes.
        if (payout.equals("0")){
            payout_enabled.setText("No");
        }else {
            payout_enabled.setText("Yes");
        }
        account_type.setText(accounttype);


        Button Change=view.findViewById(R.id.edit_change_rel);
        Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the request so its own overlay is not hidden behind
                // this full-screen view.
                Dialog2.dismiss();
                if (merlinsBeard.isConnected()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("driverId", user.get("id"));
                    // The update endpoint identifies the driver under "driverId", unlike "userId"
                    // for creating an account.
                    Account_Active_Update(map);
                } else {
                    CustomToast.makeText(Edit_Profile.this, "Please Connect to Internet", Toast.LENGTH_SHORT, CustomToast.SUCCESS, true).show();
                }
            }
        });

        Dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key release so the dialog stays open
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled();
            }
        });
        // The decor view's first child holds the dialog content, so animating it slides the whole
        // dialog in using left_animation.
        ViewGroup decorView = (ViewGroup) Dialog2.getWindow().getDecorView();
        View child = decorView.getChildAt(0);
        Animation animation = AnimationUtils.loadAnimation(Edit_Profile.this, R.anim.left_animation);
        child.startAnimation(animation);
        Dialog2.show();

        // Copying the current attributes first keeps the window's other settings while only width
        // and height change to fill the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Dialog2.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Dialog2.getWindow().setAttributes(layoutParams);


    }

    /**
     * Reads the EXIF orientation tag from the file at the given path and returns the bitmap turned
     * upright, also storing it in rotatedBitmap. Only the 90, 180 and 270 tags rotate. Any other
     * value, including undefined, mirrored or a missing tag, returns the same bitmap object
     * unchanged.
     */
    public Bitmap getRotateImage(String imageurl, Bitmap bitmap) throws IOException {
        ExifInterface ei = new ExifInterface(imageurl);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        rotatedBitmap = null;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                // For example, a 4000x3000 bitmap tagged ROTATE_90 comes back as 3000x4000.
                rotatedBitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateImage(bitmap, 270);
                break;
            default:
                rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }

    /**
     * Builds a new bitmap through a rotation matrix. A positive angle turns clockwise on screen,
     * and 90 or 270 swap width and height. Passing true for filtering smooths the resampled
     * pixels.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void loadImage(final Uri imageUri, final ImageView ivImage) {
        // The picker calls this to draw each thumbnail, so Glide handles decoding and caching of
        // the gallery images.
        Glide.with(this).load(imageUri).into(ivImage);
    }

    @Override
    public void onMultiImageSelected(List<Uri> uriList, String tag) {
        // The picker allows one selection at most, so the first URI is the only one. It is turned
        // into a file path for the upload, while the preview is set straight from the URI.
        picturePath = getRealPathFromURI("" + String.valueOf(uriList.get(0)));
        driver_image.setImageURI(uriList.get(0));

    }

    /**
     * Resolves a content URI to the filesystem path stored in MediaStore's DATA column of the
     * first row. When the resolver returns no cursor, it falls back to the URI's own path, so a
     * URI whose path is "/storage/pics/a.jpg" yields that string.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }


    @Override
    public void onSingleImageSelected(Uri uri, String tag) {
    }
}

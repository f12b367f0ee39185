/*
 * Splash screen that shows a logo, a tappable link and then, after three seconds, opens one of
 * three screens based on stored login state. The logo comes from a file name stored through
 * UtilityClient, with the bundled launcher icon used when that name is empty. The delayed routing
 * is posted on a Handler field. onDestroy clears that Handler, so a splash closed early starts
 * nothing. The routing opens Super_Admin_Login, Terms_Conditions or Dasboard, then finishes the
 * splash so it is not left in the back stack.
 */
package com.alnoren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Login_Screen.Super_Admin_Login;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.client.UtilityClient;
import com.novoda.merlin.MerlinsBeard;

public class splash_demo extends AppCompatActivity {
    public static final String Master_Login_Data = "Master Login Data";
    public static final String DRIVER_BOOKING_STATUS = "Driver Status Data";
    public static final String USER_LOGIN_DATA = "User Login Data";
    FullScreenVideoView videoView;
    SharedPreferences.Editor editor;
    private WindowManager.LayoutParams defaultVideoViewParams;
    private int defaultScreenOrientationMode;
    private MerlinsBeard merlinsBeard;
    UserSessionManager session;
    /** Holds the delayed routing; its pending run is dropped when the splash is destroyed. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so any classes in secondary dex files are loadable by
        // the steps that follow.
        MultiDex.install(this);
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content is inflated, so the first layout already
        // fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        merlinsBeard = new MerlinsBeard.Builder().build(splash_demo.this);
        gotonext();
    }

    public void gotonext() {
        ImageView logo = findViewById(R.id.ivlogo);
        TextView tvlink = findViewById(R.id.tvlink);
        tvlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain ACTION_VIEW intent for a web URI is resolved by whatever app handles
                // links; if none is installed, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.metroride.example/"));
                startActivity(i);
            }
        });
        UtilityClient.setVoiceCall(this, "0");
        // An empty stored name means no logo file, so the launcher icon is shown. Otherwise the
        // name is appended to a fixed image path; for example, "a.png" yields that path ending in
        // "/a.png". If loading fails, splash_logo is shown instead.
        if (UtilityClient.GetClientLogo(this).equals("")) {
            Glide.with(this).load(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(logo);
        } else {
            String image = "https://admin.metroride.example/driverimages/" + UtilityClient.GetClientLogo(this);
            Glide.with(this).load(image).error(R.drawable.splash_logo).into(logo);
        }
        // If any statement in this block throws, the exception is dropped and the delayed routing
        // below is never posted, so the splash stays open.
        try {
            session = new UserSessionManager(getApplicationContext());
            editor = getSharedPreferences(USER_LOGIN_DATA, Context.MODE_PRIVATE).edit();
            editor = getSharedPreferences(DRIVER_BOOKING_STATUS, Context.MODE_PRIVATE).edit();
            editor = getSharedPreferences(Master_Login_Data, Context.MODE_PRIVATE).edit();
            session = new UserSessionManager(getApplicationContext());
            // The Handler was created on the main thread, so after 3000 ms the Runnable runs there
            // and may start activities directly.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Routing: isLogin false opens Super_Admin_Login; isLogin true with no active
                    // session opens Terms_Conditions; isLogin true with an active session opens
                    // Dasboard.
                    if (UtilityClient.isLogin(splash_demo.this)) {
                        if (!session.isLoggedIn()) {
                            Intent intent = new Intent(splash_demo.this, Terms_Conditions.class);
                            // CLEAR_TOP removes any existing copy of the target above it in the
                            // stack, and NEW_TASK starts it in a task suited to its affinity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(splash_demo.this, Dasboard.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(splash_demo.this, Super_Admin_Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    // Finishing after each branch keeps the splash out of the back stack, so Back
                    // from the next screen does not show it again.
                    finish();
                }
            }, 3000);
        } catch (Exception e) {
        }
    }

    /**
     * This skips the work if the activity is already closing; otherwise session.checkLogin chooses
     * what to do next, and the splash is then closed.
     */
    private void jump() {
        if (isFinishing()) {
            return;
        }
        session = new UserSessionManager(getApplicationContext());
        session.checkLogin();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Back before the delay ends closes the app instead of routing on from a closed splash.
        handler.removeCallbacksAndMessages(null);
        // The pending routing is removed before the superclass teardown, so no Runnable can fire
        // against this activity after it is gone.
        super.onDestroy();
    }
}

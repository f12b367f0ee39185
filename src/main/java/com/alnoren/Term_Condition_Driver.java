/*
 * Second agreement screen: it shows the long code-of-conduct text in a ScrollView and lets the
 * user continue to Login only after ticking a checkbox. The checkbox listener copies its state
 * into `status` and scrolls the text to the bottom when ticked or back to the top when cleared.
 * onClick reads `status` to choose between starting Login and showing an error toast. onCreate
 * inflates the layout before initView looks up views and attaches listeners, then paints the
 * status bar black.
 */
package com.alnoren;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnoren.App_Base.BaseActivity;
import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.Login_Screen.Login;

/**
 * The activity itself is the click listener for the Continue button; onClick tells clicks apart by
 * view id.
 */
public class Term_Condition_Driver extends BaseActivity implements View.OnClickListener{

    private AppCompatCheckBox check_terms;
    /**
     * Mirrors the checkbox's last reported state; it starts false, so Continue is refused until
     * the box is ticked.
     */
    boolean status;
    private Button btn_continue;
    /**
     * These fields are bound in initView to the layout views with the same id names.
     */
    private AppCompatTextView term_condition_text, term_condition_text1, term_condition_text11,heading_2,heading_3,heading_4
            ,heading_5,heading_6,heading_7,heading_8,heading_9,heading_10,heading_11,heading_12,heading_13,heading_14,
            heading_15,heading_16,heading_17,heading_18,heading_19,heading_20,heading_21,heading_22,heading_23,heading_24,
            heading_25,heading_26,heading_27,heading_28,heading_29,heading_30,heading_31,heading_32,heading_33,heading_34,
            heading_35,heading_36,heading_37,heading_38,heading_39,heading_40,heading_41,heading_42,heading_43,heading_44,
            heading_45,heading_46,heading_47,heading_48,heading_49,heading_50,heading_51,heading_52,heading_53,heading_54,
            heading_55,heading_56,heading_57;
    private ScrollView scroll;
    private RelativeLayout terms_des;
    private LinearLayout checkbox_condition_rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView; otherwise findViewById returns null, and setting
        // the button's listener would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term__condition__driver);
        initView();
        Window window = getWindow();
        // Clearing the translucent flag and allowing the window to draw bar backgrounds is what
        // lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
    }

    private void initView() {
        term_condition_text = findViewById(R.id.term_condition_text);
        term_condition_text1 = findViewById(R.id.term_condition_text1);
        term_condition_text11 = findViewById(R.id.term_condition_text11);
        heading_2 = findViewById(R.id.heading_2);
        heading_3 = findViewById(R.id.heading_3);
        heading_4 = findViewById(R.id.heading_4);
        heading_5 = findViewById(R.id.heading_5);
        heading_6 = findViewById(R.id.heading_6);
        heading_7 = findViewById(R.id.heading_7);
        heading_8 = findViewById(R.id.heading_8);
        heading_9 = findViewById(R.id.heading_9);
        heading_10 = findViewById(R.id.heading_10);
        heading_11 = findViewById(R.id.heading_11);
        heading_12 = findViewById(R.id.heading_12);
        heading_13 = findViewById(R.id.heading_13);
        heading_14 = findViewById(R.id.heading_14);
        heading_15 = findViewById(R.id.heading_15);
        heading_16 = findViewById(R.id.heading_16);
        heading_17 = findViewById(R.id.heading_17);
        heading_18 = findViewById(R.id.heading_18);
        heading_19 = findViewById(R.id.heading_19);
        heading_20 = findViewById(R.id.heading_20);
        heading_21 = findViewById(R.id.heading_21);
        heading_22 = findViewById(R.id.heading_22);
        heading_23 = findViewById(R.id.heading_23);
        heading_24 = findViewById(R.id.heading_24);
        heading_25 = findViewById(R.id.heading_25);
        heading_26 = findViewById(R.id.heading_26);
        heading_27 = findViewById(R.id.heading_27);
        heading_28 = findViewById(R.id.heading_28);
        heading_29 = findViewById(R.id.heading_29);
        heading_30 = findViewById(R.id.heading_30);
        heading_31 = findViewById(R.id.heading_31);
        heading_32 = findViewById(R.id.heading_32);
        heading_33 = findViewById(R.id.heading_33);
        heading_34 = findViewById(R.id.heading_34);
        heading_35 = findViewById(R.id.heading_35);
        heading_36 = findViewById(R.id.heading_36);
        heading_37 = findViewById(R.id.heading_37);
        heading_38 = findViewById(R.id.heading_38);
        heading_39 = findViewById(R.id.heading_39);
        heading_40 = findViewById(R.id.heading_40);
        heading_41 = findViewById(R.id.heading_41);
        heading_42 = findViewById(R.id.heading_42);
        heading_43 = findViewById(R.id.heading_43);
        heading_44 = findViewById(R.id.heading_44);
        heading_45 = findViewById(R.id.heading_45);
        heading_46 = findViewById(R.id.heading_46);
        heading_47 = findViewById(R.id.heading_47);
        heading_48 = findViewById(R.id.heading_48);
        heading_49 = findViewById(R.id.heading_49);
        heading_50 = findViewById(R.id.heading_50);
        heading_51 = findViewById(R.id.heading_51);
        heading_52 = findViewById(R.id.heading_52);
        heading_53 = findViewById(R.id.heading_53);
        heading_54 = findViewById(R.id.heading_54);
        heading_55 = findViewById(R.id.heading_55);
        heading_56 = findViewById(R.id.heading_56);
        heading_57 = findViewById(R.id.heading_57);
        terms_des = findViewById(R.id.terms_des);
        check_terms = findViewById(R.id.check_terms);
        checkbox_condition_rel = findViewById(R.id.checkbox_condition_rel);
        btn_continue = findViewById(R.id.btn_continue);
        scroll = findViewById(R.id.scroll);
        // This must be set here, or onClick would never receive the Continue tap.
        btn_continue.setOnClickListener(this);
        check_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches store b in status, so status always matches the box; they differ
                // only in the scroll direction.
                if (b) {
                    status =b;
                    // post defers the scroll to a later pass of the main loop, after any pending
                    // layout, so fullScroll acts on the measured content and reaches its true end.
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
                            // When the box is cleared, the view returns to the start of the text.
                            scroll.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap reaches Login only when it comes from btn_continue and status is true.
        if (v.getId() == R.id.btn_continue) {
            if (status) {
                // This activity is not finished, so Back from Login returns here with the checkbox
                // state unchanged.
                Intent intent = new Intent(Term_Condition_Driver.this, Login.class);
                startActivity(intent);
                // Called right after startActivity, this swaps the default transition for the
                // slide animations on this navigation.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            } else {
                // With the box cleared, the user stays on this screen and only an error toast
                // appears.
                CustomToast.makeText(Term_Condition_Driver.this, "Please  Accept Metro Ride Code of Conduct", CustomToast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            }
        }
    }
}

package com.alnoren;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alnoren.Menu_Fragment.Accept_Booking_Fragment;

/**
 * Shows the driver's running trip: hosts Accept_Booking_Fragment, which finishes this activity
 * when the trip ends.
 */
public class RunningTripActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and replacing again would discard that restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new Accept_Booking_Fragment()).commit();
        }
    }
}

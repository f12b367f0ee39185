/*
 * Validates two typed place names, resolves each to coordinates, and returns both to the activity
 * that started this screen for a result. onCreate binds the two fields and routes the done button
 * to done(). done() checks the input and calls find() once per place. Only when both lookups
 * return an Address does it pack the texts and coordinates into the result Intent and finish.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alnoren.Custom_Toast.CustomToast;
import com.alnoren.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The driver enters a pickup and a destination for Driver_offload. Both are looked up with the
 * platform's Geocoder and returned with their coordinates.
 */
public class Pickup_Location extends AppCompatActivity {

    EditText pickup, destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_location);
        pickup = findViewById(R.id.pickup);
        destination = findViewById(R.id.destination);
        findViewById(R.id.done).setOnClickListener(v -> done());
    }

    /**
     * Each failed check shows an error toast and returns with the screen still open. Input is
     * trimmed first, so "   " counts as empty and never reaches the Geocoder.
     */
    void done() {
        String pick = pickup.getText().toString().trim();
        String drop = destination.getText().toString().trim();
        if (pick.isEmpty()) {
            CustomToast.makeText(this, "Please Enter Pickup", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            return;
        }
        if (drop.isEmpty()) {
            CustomToast.makeText(this, "Please Enter Destination", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            return;
        }
        Address from = find(pick), to = find(drop);
        if (from == null || to == null) {
            CustomToast.makeText(this, "Address not found", Toast.LENGTH_SHORT, CustomToast.ERROR, true).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("pick_location", pick);
        data.putExtra("drop_location", drop);
        // Coordinates are sent as strings built with String.valueOf, so the receiver must parse
        // them back to doubles.
        data.putExtra("pic_lat", String.valueOf(from.getLatitude()));
        data.putExtra("pic_lng", String.valueOf(from.getLongitude()));
        data.putExtra("drop_lat", String.valueOf(to.getLatitude()));
        data.putExtra("drop_lng", String.valueOf(to.getLongitude()));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Asks for at most one match. A null list, an empty list and an IOException all become null,
     * which done() reports as address not found.
     */
    Address find(String place) {
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocationName(place, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
    }
}

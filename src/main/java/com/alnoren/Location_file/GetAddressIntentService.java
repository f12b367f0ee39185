package com.alnoren.Location_file;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * IntentService that reverse-geocodes one Location and reports back through the ResultReceiver
 * passed in the intent, off the main thread.
 */
public class GetAddressIntentService extends IntentService {

	private ResultReceiver addressResultReceiver;
	private static final String IDENTIFIER = "GetAddressIntentService";

	// Constructor
	public GetAddressIntentService() {
		super(IDENTIFIER);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String errorMessage = "";

		// Get the address result receiver from the intent
		addressResultReceiver = intent.getParcelableExtra("add_receiver");

		// Without a receiver there is nowhere to report, so the request is dropped with only a log
		// line.
		if (addressResultReceiver == null) {
			Log.e(IDENTIFIER, "No receiver, not processing the request further");
			return;
		}

		// Get the location passed to this intent
		Location location = intent.getParcelableExtra("add_location");

		// If the location is not there, return with an error message
		if (location == null) {
			errorMessage = "No location, can't go further without location";
			// Result code 0 means no location was sent; the same text goes in both the address and
			// postal code fields.
			sendResultsToReceiver(0, errorMessage, errorMessage);
			return;
		}

		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		List<Address> addressList = null;

		try {
			// Call the synchronous getFromLocation() method by passing in the
			// lat/long values
			addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (Exception ioException) {
			Log.e("", "Error in getting address for the location");
		}

		// A geocoder exception leaves the list null, so failures and empty results both end up
		// here with code 1.
		if (addressList == null || addressList.size() == 0) {
			errorMessage = "No address found for the location";
			sendResultsToReceiver(1, errorMessage, errorMessage);
		} else {
			// If the address is found, process it
			Address address = addressList.get(0);

			// Code 2 means success; the parts are joined with no separators, and a missing part
			// shows up as the text "null".
			sendResultsToReceiver(2,
					address.getFeatureName()+address.getThoroughfare()+ "\n"
							+ address.getLocality() + address.getAdminArea() + "\n" + "\n",
					address.getPostalCode());
		}
	}

	// Send the result to the receiver
	private void sendResultsToReceiver(int resultCode, String message, String postalCode) {
		Bundle bundle = new Bundle();
		bundle.putString("address_result", message);
		bundle.putString("postal_code", postalCode);
		// Runs on the worker thread; the receiver decides which thread handles the result.
		addressResultReceiver.send(resultCode, bundle);
	}
}

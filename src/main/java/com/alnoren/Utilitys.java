package com.alnoren;

import android.content.Context;

import com.alnoren.client.UtilityClient;

/**
 * Static accessors for the server settings and the current location, kept in the same "Client"
 * preferences as UtilityClient; every getter returns "" when its key was never written.
 */
public class Utilitys {

    public static void setCallUrl(Context context, String url) {
        // Written with apply(), so the disk write happens asynchronously; a process ended right
        // after may lose it.
        UtilityClient.getPref(context).edit().putString("CallUrl", url).apply();
    }

    public static void setPaymentUrl(Context context, String url) {
        UtilityClient.getPref(context).edit().putString("PaymentUrl", url).apply();
    }

    public static String getPayURL(Context context) {
        // Returns "" when never set, so callers must test for "" rather than null.
        return UtilityClient.getPref(context).getString("PaymentUrl", "");
    }

    public static void saveNumber(Context context, String number) {
        UtilityClient.getPref(context).edit().putString("LoginNumber", number).apply();
    }

    public static String getLoginNumber(Context context) {
        return UtilityClient.getPref(context).getString("LoginNumber", "");
    }

    // The location is the one UtilityClient.setLatlng stores.
    public static String getlat(Context context) {
        return UtilityClient.Getlat(context);
    }

    public static String getlng(Context context) {
        return UtilityClient.Getlng(context);
    }

    // The address GetAddressIntentService gives for the stored location.
    public static void setaddress(Context context, String address) {
        // Stored under its own key, apart from lat and lng.
        UtilityClient.getPref(context).edit().putString("address", address).apply();
    }

    public static String getaddress(Context context) {
        return UtilityClient.getPref(context).getString("address", "");
    }
}

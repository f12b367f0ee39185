/*
 * Stores and reads client session values in one private SharedPreferences file named "Client": a
 * login flag, client id, booking id and type, logo, latitude and longitude, and a voice call
 * value. Every getter and setter reaches that file through getPref, so they all share one store.
 * Setters write with apply(), and each getter falls back to a fixed default when its key has never
 * been written.
 */
package com.alnoren.client;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilityClient {

    public static SharedPreferences getPref(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences("Client", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // Defaults to false, so a fresh install reads as not logged in; setlogin only ever writes
        // true.
        return getPref(context).getBoolean("isalwaysLogin", false);
    }

    public static String GetClientid(Context context) {
        return getPref(context).getString("clientid", "");
    }

    public static String Getbookingid(Context context) {
        // The default is the string "0", not an empty string, so a caller checking for no booking
        // must compare with "0".
        return getPref(context).getString("bookingid", "0");
    }

    public static String GetClientLogo(Context context) {
        return getPref(context).getString("clientlogo", "");
    }
    public static String GetBookingType(Context context) {
        // The key "Bookingtype" must match the spelling used in setBookingType; an unset type
        // reads as "normal".
        return getPref(context).getString("Bookingtype", "normal");
    }


    public static void setlogin(Context context) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putBoolean("isalwaysLogin", true);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later getter already sees true.
        editor.apply();
    }

    public static void setClientId(Context context, String clientid) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("clientid", clientid);
        editor.apply();
    }

    public static void setBookingId(Context context, String bookingid) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("bookingid", bookingid);
        editor.apply();
    }

    public static void setBookingType(Context context, String bookingtype) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("Bookingtype", bookingtype);
        editor.apply();
    }

    public static void setClientLogo(Context context, String clientlogo) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("clientlogo", clientlogo);
        editor.apply();
    }

    public static void setLatlng(Context context, String lat, String lng) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("lat", lat);
        // Both coordinates go through one editor, so they are applied together.
        editor.putString("lng", lng);
        editor.apply();
    }

    public static void setVoiceCall(Context context, String VoiceCall) {

        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("VoiceCall", VoiceCall);
        editor.apply();
    }

    public static String Getlat(Context context) {
        return getPref(context).getString("lat", "");
    }

    public static String Getlng(Context context) {
        return getPref(context).getString("lng", "");
    }

    public static String GetVoiceCall(Context context) {
        // Like the booking id, an unset voice call value reads as the string "0".
        return getPref(context).getString("VoiceCall", "0");
    }
}

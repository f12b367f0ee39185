package Place_API_For_Driver_Offload;

import android.app.Application;

import com.twilio.voice.Call;

/**
 * The app's Application. It holds the voice call in progress (none unless a call screen sets it)
 * and tagfinal, "1" while a street-hail trip runs, so Dasboard's running-trip bar opens Street_Hail.
 */
public class TranxitApplication extends Application {
    /**
     * Static, so both values last only as long as the process.
     */
    public static Call activeCall;
    public static String tagfinal = "0";
}

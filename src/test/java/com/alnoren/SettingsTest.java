/*
 * Robolectric tests for SettingsActivity, reached by signing driver 102 in on a device with a
 * fixed Android ID and tapping "Settings" in the Menu tab. openSettings is the shared setup, and
 * it returns only once the screen has drawn the backend's device answer. A test that changes
 * backend state, such as the app version, must do so before calling openSettings, because the
 * update button's visibility is checked right after the screen opens. The tests cover the shown
 * device and vehicle fields, the hidden or visible update button, and the two intents that button
 * can start.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.alnoren.Menu_Fragment_Activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J32: the device and vehicle settings of the driver's device, and the app update. */
public class SettingsTest extends JobTestBase {

    /** Driver 102 signs in on its own tablet and taps "Settings" in the Dasboard's Menu tab. */
    private SettingsActivity openSettings() {
        // The secure ANDROID_ID is set before sign-in so that the screen's device number reads
        // "tablet-0002", the value settingsShowTheDriversDevice expects.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "tablet-0002");
        SettingsActivity settings = follow(openFromMenu(signInDriver("102", "2222"), "Settings"), SettingsActivity.class);
        // The taxi-id field is filled only after the settings response has been drawn, so this
        // wait keeps every later assertion from reading empty text.
        idleUntil(() -> text(settings, R.id.texiid).length() > 0);
        return settings;
    }

    @Test
    public void settingsShowTheDriversDevice() {
        SettingsActivity settings = openSettings();
        assertEquals("TX-202", text(settings, R.id.texiid));
        assertEquals("NET-7", text(settings, R.id.tvnetworkid));
        assertEquals("C-0002", text(settings, R.id.tvcid));
        assertEquals("Metro", text(settings, R.id.tvfeet));
        assertEquals("Transit", text(settings, R.id.tvcarmodel));
        assertEquals("7", text(settings, R.id.tvseatcapecity));
        assertEquals("Yes", text(settings, R.id.tvWheelchair));
        assertEquals("MTR-2002", text(settings, R.id.tvmeternumber));
        assertEquals("tablet-0002", text(settings, R.id.devicesnumber));
        // The OS type is built from the runtime's Build fields joined by slashes, so the expected
        // value comes from Robolectric's emulated device and is not a fixed string.
        assertEquals(Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT, text(settings, R.id.tvostype));
        assertEquals("V.1.2.5", text(settings, R.id.tvversion));
        // The last-update text must equal the LastUpdated field of the backend's first device
        // record.
        assertEquals(backend.state().devices.get(0).LastUpdated, text(settings, R.id.tvupdate));
        // The backend's version is not raised here, so the button stays GONE next to the app's
        // shown "V.1.2.5".
        assertEquals(View.GONE, settings.findViewById(R.id.btn_submit).getVisibility());
        click(settings, R.id.back);
        assertEquals(true, settings.isFinishing());
    }

    @Test
    public void aNewerAppVersionOffersTheStoreUpdate() {
        // Version 1.2.6 is newer than the app's 1.2.5, and it is set before openSettings so the
        // screen sees it on its first load.
        backend.state().settings.appVersion = "1.2.6";
        SettingsActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_submit).getVisibility());
        click(settings, R.id.btn_submit);
        // getNextStartedActivity removes the recorded intent, so it can be read only once.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alnoren", store.getDataString());
    }

    @Test
    public void withoutAStoreAppTheUpdateOpensTheStoresWebPage() {
        backend.state().settings.appVersion = "1.2.6";
        SettingsActivity settings = openSettings();
        // The intent is built only as the key for the resolve entry below, and its data string is
        // the expected fallback target.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.alnoren"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities(true), Robolectric's startActivity throws for any intent that
        // nothing resolves, so the market URI fails and the app has to fall back to the web
        // intent.
        shadowOf(settings.getApplication()).checkActivities(true); // only the browser can open a link
        click(settings, R.id.btn_submit);
        // The started intent is compared by data string only, so its action and flags are not
        // checked.
        assertEquals(web.getDataString(), shadowOf(settings).getNextStartedActivity().getDataString());
    }
}

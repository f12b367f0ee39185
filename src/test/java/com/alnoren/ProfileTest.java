package com.alnoren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Menu_Fragment_Activity.Active_Account;
import com.alnoren.Menu_Fragment_Activity.Add_Card;
import com.alnoren.Menu_Fragment_Activity.Edit_Profile;
import com.alnoren.Menu_Fragment_Activity.Profile_view;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** J24-J27: profile, profile edit, payout account, add card. */
public class ProfileTest extends JobTestBase {

    /** Driver 101 signs in and taps the Menu tab's "Profile" entry; returns Profile_view once its details arrived. */
    private static Profile_view openProfile() {
        // next is used rather than follow alone, so the returned screen has already received the
        // driver's details from the asynchronous load.
        return next(openFromMenu(signInDriver("101", "1111"), "Profile"), Profile_view.class);
    }

    /** Follows to the screen the given one started and waits until it shows the driver's details. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Waits for the start request first, so follow is only called once the screen has actually
        // started another activity.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        T to = follow(from, screen);
        // The driver name doubles as the readiness signal, so any screen passed here needs an
        // R.id.driver_name view that gets filled, or this wait cannot succeed.
        idleUntil(() -> text(to, R.id.driver_name).length() > 0);
        return to;
    }

    /**
     * Taps the profile's submit button, which these tests expect to start Edit_Profile, and
     * returns the form once its name field is filled.
     */
    private static Edit_Profile openEdit() {
        Profile_view profile = openProfile();
        click(profile, R.id.btn_submit);
        return next(profile, Edit_Profile.class);
    }

    /** The driver taps a link on the WebView's page: the linked page is fetched and its start and finish reported, as the WebView does. */
    private static void tapLink(Active_Account screen, String label) throws Exception {
        WebView web = screen.findViewById(R.id.webview);
        // Reads the HTML the backend serves for the WebView's current URL, since Robolectric's
        // WebView neither renders nor fetches pages.
        String page = get(shadowOf(web).getLastLoadedUrl());
        // The label must follow href's closing quote and bracket directly, so an anchor with
        // further attributes or leading whitespace before its text does not match.
        Matcher a = Pattern.compile("href=\"([^\"]+)\">" + label).matcher(page);
        // The page body is the failure message, so a missing link shows what was actually served.
        assertTrue(page, a.find());
        String url = new URL(new URL(shadowOf(web).getLastLoadedUrl()), a.group(1)).toString();
        get(url);
        // The response is discarded: the request is made for its effect on the backend, and the
        // screen's client is then told started and finished, in that order, as a real WebView
        // would report them.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /**
     * Decodes the whole response body as UTF-8. try-with-resources closes the stream even if
     * reading fails, and network errors propagate and fail the test.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The gallery's media store: its image rows hold the picked file's path, as the platform's do. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can set it before Robolectric creates the provider. query dereferences
         * it, so it must be set before the first query.
         */
        static File picked;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order: every query returns one row whose
         * single DATA column holds picked's path.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            c.addRow(new Object[]{picked.getPath()});
            return c;
        }
        /**
         * Only query does anything; type, insert, delete and update return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void profileShowsTheDriversDetails() {
        Profile_view profile = openProfile();
        assertEquals("Alex Driver", text(profile, R.id.driver_name));
        assertEquals("TAXI :- TX-101", text(profile, R.id.taxi_number));
        assertEquals("Driver Id :- 101", text(profile, R.id.driver_id));
        assertEquals("Offline", text(profile, R.id.status_online_offline));
        assertEquals("Not Added", text(profile, R.id.account_active));
        assertEquals("5550101", text(profile, R.id.et_mobile));
        assertEquals("alex@example.com", text(profile, R.id.et_email));
        assertEquals("01/02/85", text(profile, R.id.et_dob));
        assertEquals("Cab Model: Sedan", text(profile, R.id.taxi_categorey));
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.ratingBar)).getRating(), 0f);
        // rel_2 is expected hidden for this driver.
        assertEquals(View.GONE, profile.findViewById(R.id.rel_2).getVisibility());

        // The form is only checked as started, not awaited. Back, tapped on the same profile
        // screen, must then start Dasboard.
        click(profile, R.id.btn_submit);
        follow(profile, Edit_Profile.class);
        click(profile, R.id.back);
        follow(profile, Dasboard.class);
    }

    @Test
    public void editedDetailsAndPhotoAreSavedAndShown() throws Exception {
        Edit_Profile edit = openEdit();
        assertEquals("Alex Driver", text(edit, R.id.et_name));

        click(edit, R.id.et_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 4 is May. 17 May 1990 must show as "17/05/90", the same
        // day/month/two-digit-year form as "01/02/85".
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field is read only after the dialog is dismissed, once the positive button's handler
        // has run.
        idleUntil(() -> !picker.isShowing());
        assertEquals("17/05/90", text(edit, R.id.et_dob));

        File photo = File.createTempFile("photo", ".png");
        // Writes a 37 by 21 PNG, so an intrinsic width of 37 later proves the ImageView shows this
        // exact file.
        ImageIO.write(new BufferedImage(37, 21, BufferedImage.TYPE_INT_RGB), "png", photo);
        Gallery.picked = photo;
        // Registers Gallery under the "media" authority, so the path lookup for the row resolves
        // to it. The next line supplies the bytes returned when that same row is opened as a
        // stream, and that stream can be read only once.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri row = Uri.parse("content://media/external/images/media/7");
        shadowOf(edit.getContentResolver()).registerInputStream(row, new FileInputStream(photo));
        click(edit, R.id.driver_image);
        // Peeks before taking the intent, so the test proceeds only after the pick was started for
        // a result.
        idleUntil(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Delivers RESULT_OK with the row URI as data, the way a gallery reply looks.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(row));
        assertEquals(37, ((ImageView) edit.findViewById(R.id.driver_image)).getDrawable().getIntrinsicWidth());

        ((EditText) edit.findViewById(R.id.et_name)).setText("Alex Rider ");
        ((EditText) edit.findViewById(R.id.et_mobile)).setText("5550199");
        // The name was entered with a trailing space, and the profile must show "Alex Rider"
        // without it.
        click(edit, R.id.btn_submit);
        Profile_view profile = next(edit, Profile_view.class);
        assertTrue(edit.isFinishing());
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Alex Rider", text(profile, R.id.driver_name));
        assertEquals("5550199", text(profile, R.id.et_mobile));
        assertEquals("17/05/90", text(profile, R.id.et_dob));
        // The stored image URL must lie under driverimages/driver1_ on the backend. Downloading it
        // must return exactly the uploaded file's bytes.
        String image = driver("1").image;
        assertTrue(image, image.startsWith(backend.url() + "driverimages/driver1_"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), new URL(image).openStream().readAllBytes());
    }

    @Test
    public void refusedOrOfflineUpdateStaysOnTheForm() {
        Edit_Profile edit = openEdit();
        ((EditText) edit.findViewById(R.id.et_email)).setText("sam@example.com");
        // Clears the earlier toasts, so the wait below ends only on this submit's reply.
        ShadowToast.reset();
        click(edit, R.id.btn_submit);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The backend refuses the email as already used, so the stored email stays unchanged and
        // the form neither navigates nor finishes.
        assertEquals("Email already registered with another driver", ShadowToast.getTextOfLatestToast());
        assertEquals("alex@example.com", driver("1").email);
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());

        offline();
        click(edit, R.id.btn_submit);
        // Checked without waiting, so the offline message must be shown synchronously inside the
        // click.
        assertEquals("Please Connect the internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payoutAccountIsAddedThenViewedAndChanged() throws Exception {
        Edit_Profile edit = openEdit();
        // "Add" is the button text while no payout account exists, and tapping it opens
        // Active_Account on the onboarding URL for driver 1.
        assertEquals("Add", text(edit, R.id.btn_submit1));
        click(edit, R.id.btn_submit1);
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Active_Account account = follow(edit, Active_Account.class);
        WebView web = account.findViewById(R.id.webview);
        assertEquals(backend.url() + "n_stripe/onboard?driverId=1", shadowOf(web).getLastLoadedUrl());

        tapLink(account, "Verify bank details");
        Dialog done = ShadowDialog.getLatestDialog();
        // Verifying produces a dialog, and its OK button leads to a Profile_view showing "Added".
        assertEquals("Bank Details Verified", text(done, R.id.title));
        done.findViewById(R.id.ok).performClick();
        Profile_view profile = next(account, Profile_view.class);
        assertEquals("Added", text(profile, R.id.account_active));

        click(profile, R.id.btn_submit);
        Edit_Profile again = next(profile, Edit_Profile.class);
        // Once an account exists, the same button reads "View" and opens a details dialog instead
        // of starting a screen.
        assertEquals("View", text(again, R.id.btn_submit1));
        click(again, R.id.btn_submit1);
        Dialog view = ShadowDialog.getLatestDialog();
        assertEquals("acct_1", text(view, R.id.et_account_id));
        assertEquals("alex@example.com", text(view, R.id.et_emails));
        assertEquals("US", text(view, R.id.et_country));
        assertEquals("Yes", text(view, R.id.et_payout_enabled));
        assertEquals("express", text(view, R.id.et_account_type));
        // The change entry restarts Active_Account with type "old" and the same onboarding URL.
        view.findViewById(R.id.edit_change_rel).performClick();
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent change = shadowOf(again).getNextStartedActivity();
        assertEquals(Active_Account.class.getName(), change.getComponent().getClassName());
        assertEquals("old", change.getStringExtra("type"));
        assertEquals(backend.url() + "n_stripe/onboard?driverId=1", change.getStringExtra("url"));
    }

    @Test
    public void unverifiedBankDetailsLeaveTheAccountNotAdded() throws Exception {
        Edit_Profile edit = openEdit();
        click(edit, R.id.btn_submit1);
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Active_Account account = follow(edit, Active_Account.class);
        tapLink(account, "Cancel");
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Bank Details Not Verified", text(failed, R.id.title));
        failed.findViewById(R.id.ok).performClick();
        assertEquals("Not Added", text(next(account, Profile_view.class), R.id.account_active));
        // Cancelling keeps the backend's paymentstatus at "0", and the profile still says "Not
        // Added".
        assertEquals("0", driver("1").paymentstatus);

        // Back on the account screen finishes it.
        click(account, R.id.back);
        assertTrue(account.isFinishing());
    }

    @Test
    public void aLateProgressAfterTheAccountPageLeavesNoLoadingDialog() {
        Edit_Profile edit = openEdit();
        click(edit, R.id.btn_submit1);
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Active_Account account = follow(edit, Active_Account.class);
        WebView web = account.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Starting the page load must show a loading dialog.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // A progress report of 100 that arrives after the page has finished must still leave no
        // loading dialog showing.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
    }

    @Test
    public void offlineEditProfileIgnoresTheAccountButtonUntilItsDetailsArrive() {
        Profile_view profile = openProfile();
        // Going offline after the profile loaded means Edit_Profile opens without its details.
        // follow is therefore used instead of next, whose wait would never succeed.
        offline();
        click(profile, R.id.btn_submit);
        Edit_Profile edit = follow(profile, Edit_Profile.class);
        // Without account details the button starts nothing and the form stays open.
        click(edit, R.id.btn_submit1);
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addCardOpensFromEditProfileAndBackClosesIt() {
        Edit_Profile edit = openEdit();
        TextView entry = edit.findViewById(R.id.change_card);
        assertTrue(entry.isShown());
        assertEquals("Add Card", entry.getText().toString());
        touch(entry);
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Add_Card card = follow(edit, Add_Card.class);
        // Submitting the card form untouched starts nothing and keeps the screen open, while back
        // finishes it.
        click(card, R.id.btn_submit);
        assertNull(shadowOf(card).getNextStartedActivity());
        assertFalse(card.isFinishing());
        click(card, R.id.back);
        assertTrue(card.isFinishing());
    }
}

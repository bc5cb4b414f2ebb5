/*
 * Robolectric tests of the grievance form against the portal stub, on a simulated phone with a
 * fixed device ID, granted permissions and a Picker content provider for file choice. They cover
 * the category spinner and its offline copy, the device token, the field rules, a full submission
 * with the success dialog, and attachment rows. For attachments they check adding, removing, the
 * five-row limit, camera capture, uploads with the token, failure dialogs with retry or cancel,
 * and leaving during an upload.
 */
package com.alroRex.vtech.alrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alroRex.vtech.alrorex.db.GrievancesCategoryDB;
import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.home.RegisterFragment.RegisterGrievancesFragment;
import com.alroRex.vtech.alrorex.home.homeFragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import portal.PortalStub;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppHarness {
    /**
     * This is given to TelephonyManager so that the token request and the sent device_id can be
     * compared with it.
     */
    private static final String DEVICE_ID = "356938035643809";

    /** The phone's file picker: hands out content Uris whose data column is the file's path. */
    public static class Picker extends ContentProvider {
        /**
         * The provider is created by the framework, so the file to hand out sits in a static
         * field. choose sets it before each pick.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-row cursor with only the DATA column, which is what UriHelper.getPath reads
            // for a content: Uri.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // A .png name reports an image type and anything else reports a PDF type. The
            // error-dialog checks near the end depend on this split.
            return file.getName().endsWith(".png") ? "image/png" : "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phone() {
        // Storage, camera and phone-state permissions are granted up front, so the screen never
        // stops to ask. The one exception is the token test, which revokes one of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(DEVICE_ID);
        Robolectric.setupContentProvider(Picker.class, "picker.test");
    }

    private void openRegister() {
        start();
        activity.findViewById(R.id.registerFab).performClick();
        settle();
        assertTrue(shown() instanceof RegisterGrievancesFragment);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String error(int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * The argument is a spinner position, and position 0 is the "Select Category" placeholder.
     */
    private void fillValidForm(int category) {
        ((AppCompatSpinner) activity.findViewById(R.id.categorySpinner)).setSelection(category);
        type(R.id.etDescription, "The water pipe on our street burst");
        type(R.id.etName, "Sita Sharma");
        type(R.id.etAddress, "Ward 7, Lakeside");
        type(R.id.etPhoneNumber, "9841000000");
        type(R.id.etEmail, "sita@example.com");
        // The settle runs queued main-thread work so the selection and text are in place before
        // the next step.
        settle();
    }

    private void submit() {
        activity.findViewById(R.id.btnSubit).performClick();
        settle();
    }

    private void addRows(int count) {
        for (int i = 0; i < count; i++) {
            // Each click adds one row and is settled on its own before the next.
            activity.findViewById(R.id.tvAddMoreFiles).performClick();
            settle();
        }
    }

    private LinearLayout rows() {
        return activity.findViewById(R.id.fileUploadContainer);
    }

    @Test
    public void categoriesFillTheSpinnerAreSavedAndShownOffline() {
        openRegister();
        AppCompatSpinner spinner = activity.findViewById(R.id.categorySpinner);
        // Seven entries: the placeholder plus the six categories served by the stub.
        assertEquals(7, spinner.getAdapter().getCount());
        assertEquals("Select Category", spinner.getAdapter().getItem(0));
        assertEquals("Water Supply", spinner.getAdapter().getItem(1));
        assertEquals(7, GrievancesCategoryDB.getCategories().size());

        // Two offline routes follow, first the server down with the network on, then no network at
        // all. Each time the spinner is filled from GrievancesCategoryDB.
        portal.stop();
        openRegister();
        assertEquals(7, ((AppCompatSpinner) activity.findViewById(R.id.categorySpinner)).getAdapter().getCount());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openRegister();
        spinner = activity.findViewById(R.id.categorySpinner);
        assertEquals(7, spinner.getAdapter().getCount());
        assertEquals("Other", spinner.getAdapter().getItem(6));
    }

    @Test
    public void theScreenGetsATokenForTheDevice() throws IOException {
        openRegister();
        assertNotNull(DataHolder.getToken());
        // The stored token equals the one the stub issues for DEVICE_ID, which shows the screen
        // asked with the device's ID.
        assertEquals(DataHolder.getToken(), tokenFor(DEVICE_ID));

        // Phone-state access is withdrawn both as a permission and in the telephony shadow.
        // Clearing the token forces a new fetch, so the screen must request READ_PHONE_STATE.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        DataHolder.setToken(null);
        openRegister();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void theFormsRulesSetErrorsAndSendNothing() {
        openRegister();
        // An empty submit must flag all five text fields at once.
        submit();
        assertEquals("This field is required", error(R.id.etDescription));
        assertNotNull(error(R.id.etName));
        assertNotNull(error(R.id.etAddress));
        assertNotNull(error(R.id.etPhoneNumber));
        assertNotNull(error(R.id.etEmail));

        fillValidForm(0);
        // The name contains digits, the phone has eleven digits and the email has no @. No toast
        // follows, so the category check is not reached while field errors remain.
        type(R.id.etName, "R2D2");
        type(R.id.etPhoneNumber, "98410000001");
        type(R.id.etEmail, "not-an-address");
        submit();
        assertNotNull(error(R.id.etName));
        assertEquals("Phone Number Should be less then 10 numbers", error(R.id.etPhoneNumber));
        assertNotNull(error(R.id.etEmail));
        assertNull(ShadowToast.getLatestToast());

        fillValidForm(0);
        // With valid fields but the placeholder still selected, only a "Select Category" toast
        // appears.
        submit();
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());

        fillValidForm(1);
        ((CheckBox) activity.findViewById(R.id.CBPasswordProtection)).setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordLayout).getVisibility());
        submit();
        assertNotNull(error(R.id.etPassword));
        type(R.id.etPassword, "Str0ng@pass");
        // The confirmation differs from the password in its last character. The password's own
        // error clears and the mismatch is flagged on the confirm field.
        type(R.id.etConfirmPassword, "Str0ng@pas");
        submit();
        assertNull(error(R.id.etPassword));
        assertNotNull(error(R.id.etConfirmPassword));
        // No progress dialog opened and the stub holds nothing, so no invalid form was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(portal.grievance("GRV-00001"));
    }

    @Test
    public void submittingSendsTheFormShowsTheIdCopiesItAndReturnsHome() {
        openRegister();
        fillValidForm(2);
        ((CheckBox) activity.findViewById(R.id.CBPasswordProtection)).setChecked(true);
        type(R.id.etPassword, "Str0ng@pass");
        type(R.id.etConfirmPassword, "Str0ng@pass");
        ((RadioButton) activity.findViewById(R.id.radioButtonNo)).setChecked(true);
        submit();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ID is read from the success dialog and used to fetch the form fields the stub
        // recorded.
        String id = ((TextView) dialog.findViewById(R.id.tvGrievanceID)).getText().toString();
        PortalStub.Grievance grievance = portal.grievance(id);
        Map<String, String> sent = grievance.fields;
        assertEquals(DEVICE_ID, sent.get("device_id"));
        assertEquals("2", sent.get("category"));
        assertEquals("The water pipe on our street burst", sent.get("details"));
        // No attachment was picked, so has_files is false.
        assertEquals("false", sent.get("has_files"));
        assertEquals("true", sent.get("has_password"));
        assertEquals("Str0ng@pass", sent.get("password"));
        assertEquals("Sita Sharma", sent.get("name"));
        assertEquals("Ward 7, Lakeside", sent.get("address"));
        assertEquals("9841000000", sent.get("phone"));
        assertEquals("sita@example.com", sent.get("email"));
        assertEquals("false", sent.get("personalInfo_disclose"));

        // Done copies the ID to the clipboard and returns to Home. There the new grievance is
        // first, since category "2" is Roads and Transport.
        dialog.findViewById(R.id.doneBtn).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shown() instanceof HomeFragment);
        RecyclerView feed = activity.findViewById(R.id.homeNewsContainer);
        assertTrue(row(feed, 0).startsWith("Roads and Transport | " + id));
    }

    private View lastRow() {
        return rows().getChildAt(rows().getChildCount() - 1);
    }

    /** Picks the file on that row; its upload starts. */
    private void choose(View row, File file) {
        // This must be set before the click, because the upload's path lookup queries Picker.
        Picker.file = file;
        row.findViewById(R.id.IVfilePick).performClick();
        // The shadow holds the chooser intent that the row started. The result below reaches the
        // fragment through the activity.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // There is no settle here, so the upload started by this result is still in flight when
        // choose returns.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker.test/files/1")));
    }

    private void pick(View row, File file) {
        choose(row, file);
        settle();
    }

    @Test
    public void eachRowTakesItsOwnFileAndLeavingDuringAnUploadIsSafe() throws IOException {
        openRegister();
        addRows(2);
        File report = File.createTempFile("report", ".pdf");
        // Row 2 is filled before row 0, so the tick and file name must land on the row that was
        // tapped, not on the last one.
        pick(rows().getChildAt(2), report);
        assertEquals(View.VISIBLE, rows().getChildAt(2).findViewById(R.id.sucessTickIV).getVisibility());
        pick(rows().getChildAt(0), report);
        assertEquals(report.getName(), ((TextView) rows().getChildAt(0).findViewById(R.id.tvFilename)).getText().toString());
        assertEquals(View.VISIBLE, rows().getChildAt(0).findViewById(R.id.sucessTickIV).getVisibility());

        // An upload starts on row 1, then Back leaves the screen before it finishes. The settle
        // delivers the reply to a gone fragment, which must not crash.
        choose(rows().getChildAt(1), report);
        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void serverErrorsOnUploadsAndOnSubmitAreShownAsFailures() throws IOException {
        openRegister();
        fillValidForm(1);
        File report = File.createTempFile("report", ".pdf");
        // The failed upload shows the server's message as a toast and opens an error dialog.
        // failWith(0) lets the Try Again upload succeed, as the tick shows.
        portal.failWith(500);
        pick(lastRow(), report);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        portal.failWith(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tryAgainBtn).performClick();
        settle();
        assertEquals(View.VISIBLE, lastRow().findViewById(R.id.sucessTickIV).getVisibility());

        portal.failWith(500);
        // The new row is not settled before the pick. The failed upload then leaves its tick
        // hidden and names the file in the error dialog.
        activity.findViewById(R.id.tvAddMoreFiles).performClick();
        pick(lastRow(), report);
        assertEquals(View.GONE, lastRow().findViewById(R.id.sucessTickIV).getVisibility());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(report.getName(), ((TextView) error.findViewById(R.id.fileNameTV)).getText().toString());
        portal.failWith(0);
        error.findViewById(R.id.tryAgainBtn).performClick();
        settle();
        // A 500 on submit must show the server's message and close the progress dialog, not leave
        // it showing.
        portal.failWith(500);
        submit();
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Whether the error dialog's ImageView was given the picked file (the host can't decode it). */
    private static boolean imageShown() {
        // The host cannot decode the picked image, so the test looks for an ImageView log entry
        // that names the picker Uri.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ImageView")) {
            if (item.msg.contains("content://picker.test/files/1")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void attachmentsAreUploadedWithTheTokenAndARefusedOneCanBeRetriedOrCancelled() throws IOException {
        openRegister();
        addRows(4);
        // One starting row plus four added makes five. A sixth click is refused with a toast, and
        // three removals leave two rows.
        assertEquals(5, rows().getChildCount());
        activity.findViewById(R.id.tvAddMoreFiles).performClick();
        settle();
        assertEquals(5, rows().getChildCount());
        assertEquals("Only Total 5 files!!!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            lastRow().findViewById(R.id.IVfileRemove).performClick();
        }
        assertEquals(2, rows().getChildCount());

        lastRow().findViewById(R.id.IVcamera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to a Uri from the app's provider authority. The test creates the file
        // under external storage, at Pictures/Hello CM/ plus the Uri's last segment, as the camera
        // would.
        Uri photoUri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.alroRex.vtech.alrorex.provider", photoUri.getAuthority());
        File photo = new File(Environment.getExternalStorageDirectory() + "/Pictures/Hello CM/" + photoUri.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A camera returns no data Intent, so the row must take the file from the path it chose
        // before starting the camera.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertEquals(photo.getName(), ((TextView) lastRow().findViewById(R.id.tvFilename)).getText().toString());
        assertEquals(View.VISIBLE, lastRow().findViewById(R.id.sucessTickIV).getVisibility());

        activity.findViewById(R.id.tvAddMoreFiles).performClick();
        settle();
        File report = File.createTempFile("report", ".pdf");
        Files.write(report.toPath(), "%PDF-1.4".getBytes());
        pick(lastRow(), report);
        assertEquals(View.VISIBLE, lastRow().findViewById(R.id.sucessTickIV).getVisibility());

        String token = DataHolder.getToken();
        // With an unknown token the stub refuses the upload with "Unknown or missing token". The
        // error dialog names the .png and gets its image, and after the real token is restored Try
        // Again succeeds.
        DataHolder.setToken("expired-token");
        activity.findViewById(R.id.tvAddMoreFiles).performClick();
        settle();
        File scan = File.createTempFile("scan", ".png");
        Files.write(scan.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        pick(lastRow(), scan);
        assertEquals("Unknown or missing token", ShadowToast.getTextOfLatestToast());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(scan.getName(), ((TextView) error.findViewById(R.id.fileNameTV)).getText().toString());
        assertTrue(imageShown());
        DataHolder.setToken(token);
        error.findViewById(R.id.tryAgainBtn).performClick();
        settle();
        assertEquals(View.VISIBLE, lastRow().findViewById(R.id.sucessTickIV).getVisibility());

        DataHolder.setToken("expired-token");
        activity.findViewById(R.id.tvAddMoreFiles).performClick();
        settle();
        // The log is cleared so imageShown sees only this dialog. For the .pdf no image is set,
        // and Cancel removes the row, leaving four: the photo, the report, the scan and one empty
        // row.
        ShadowLog.clear();
        pick(lastRow(), report);
        error = ShadowDialog.getLatestDialog();
        assertEquals(report.getName(), ((TextView) error.findViewById(R.id.fileNameTV)).getText().toString());
        assertFalse(imageShown());
        error.findViewById(R.id.TvCancel).performClick();
        settle();
        assertEquals(4, rows().getChildCount());
        DataHolder.setToken(token);

        fillValidForm(1);
        submit();
        String id = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvGrievanceID)).getText().toString();
        PortalStub.Grievance grievance = portal.grievance(id);
        assertEquals("true", grievance.fields.get("has_files"));
        // Exactly three files were stored, in upload order. The cancelled row sent nothing, and
        // the PDF bytes arrived unchanged.
        assertEquals(3, grievance.files.size());
        assertEquals(photo.getName(), grievance.files.get(0).name);
        assertEquals(report.getName(), grievance.files.get(1).name);
        assertEquals("%PDF-1.4", new String(grievance.files.get(1).content));
        assertEquals(scan.getName(), grievance.files.get(2).name);
        assertFalse(grievance.files.get(2).content.length == 0);
    }
}

/*
 * Robolectric tests of the profile step shown after a first login on this device. They cover
 * saving the name and phones, refusing a one-word name without a request, and picking a gallery
 * photo into the crop screen, where cancel returns with no request and done uploads it as the
 * profile photo. profileStep logs in from the launch screen. cropScreen goes from the photo tap
 * through the chooser dialog and the gallery to the first grid item. DeviceGallery writes one JPEG
 * and registers itself as the media store provider, so the gallery lists exactly that picture.
 * holdOnePhoto must run before cropScreen, because query reads the static photo that it sets.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.PulsePreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The first profile step after a first login on this device: name, phones and photo. */
@RunWith(RobolectricTestRunner.class)
public class MAChangePhotoScreenTest {

    @Test
    public void theProfileStepSavesTheNameAndPhonesAndGoesToTheFeed() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        ((TextView) step.findViewById(R.id.edit_name_txt)).setText("Bob Barleycorn");
        ((TextView) step.findViewById(R.id.edit_phone_txt)).setText("555-0142");
        ((TextView) step.findViewById(R.id.edit_mobile_phone_txt)).setText("555-0199");
        Activity top = Screens.tap(step, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        // Reads the user record back from the server, so the assertions check what was saved
        // rather than what the screen shows; phone and mobile are nested in the work map.
        Map<String, Object> bob = SetPasswordScreenTest.user("bob");
        assertEquals("Bob Barleycorn", bob.get("name"));
        assertEquals("555-0142", ((Map<?, ?>) bob.get("work")).get("phone"));
        assertEquals("555-0199", ((Map<?, ?>) bob.get("work")).get("mobile"));
    }

    @Test
    public void aNewMobilePhoneAloneIsSaved() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        ((TextView) step.findViewById(R.id.edit_phone_txt)).setText("");
        ((TextView) step.findViewById(R.id.edit_mobile_phone_txt)).setText("555-0199");
        Activity top = Screens.tap(step, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertEquals("555-0199", ((Map<?, ?>) SetPasswordScreenTest.user("bob").get("work")).get("mobile"));
    }

    @Test
    public void aNameWithoutASurnameIsRefusedWithoutARequest() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        ((TextView) step.findViewById(R.id.edit_name_txt)).setText("Bob");
        // Counted after the fields are filled, so only requests caused by the done tap are
        // compared.
        int sent = StartApp.server.requestCount();
        Activity top = Screens.tap(step, R.id.done_btn);
        assertEquals(MAChangePhotoScreen.class, top.getClass());
        // The refusal appears as a toast while the step stays on top.
        assertEquals(top.getString(R.string.str_enter_fname_lname), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StartApp.server.requestCount());
    }

    @Test
    public void aPhotoPickedFromTheGalleryOpensInTheCropScreenAndCancelKeepsTheStep() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        File photo = DeviceGallery.holdOnePhoto();
        int sent = StartApp.server.requestCount();
        Activity crop = cropScreen(step);
        // The crop screen gets the picked file's absolute path as its imagePath extra, the same
        // path the provider reports in its DATA column.
        assertEquals(photo.getAbsolutePath(), crop.getIntent().getStringExtra("imagePath"));
        // Cancel returns to the same step instance, and the unchanged count shows nothing was
        // uploaded.
        assertEquals(step, Screens.tap(crop, R.id.btnCancel));
        assertEquals(sent, StartApp.server.requestCount());
    }

    @Test
    public void theCroppedPhotoBecomesTheUsersProfilePhoto() throws Exception {
        Activity step = profileStep("bob", "bob-pass");
        DeviceGallery.holdOnePhoto();
        Activity crop = cropScreen(step);
        assertEquals(step, Screens.tap(crop, R.id.btnDone));
        String photo = (String) SetPasswordScreenTest.user("bob").get("photo");
        assertTrue(photo, photo != null && photo.contains("/api/uploads/"));
        // The uploaded photo URL is also stored locally as my_profile_url, and both must match.
        assertEquals(photo, PulsePreferencesUtility.INSTANCE.get(step).getString("my_profile_url", ""));
    }

    /** On the profile step: taps the photo, chooses a photo from the gallery and picks the first; returns the crop screen. */
    static Activity cropScreen(Activity step) throws Exception {
        step.findViewById(R.id.rounded_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_file_layout).performClick();
        Activity gallery = StartApp.follow(step);
        assertEquals(CustomGalleryActivity.class, gallery.getClass());
        GridView grid = gallery.findViewById(R.id.gridGallery);
        // Clicks the first grid cell, the one photo the provider offers.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity crop = StartApp.follow(gallery);
        assertEquals(ImageCropActivity.class, crop.getClass());
        return crop;
    }

    /**
     * The phone's photo gallery (the system's media store) holding one picture, with the user's
     * leave to read it.
     */
    public static class DeviceGallery extends ContentProvider {
        /**
         * Set by holdOnePhoto and read by query for its name, path, time and size. It is static
         * because Robolectric, not the test, creates the provider instance.
         */
        static File photo;

        static File holdOnePhoto() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Places the photo under DCIM/Camera in the app's external files folder; mkdirs simply
            // returns false if the folders already exist.
            File camera = new File(app.getExternalFilesDir(null), "DCIM/Camera");
            camera.mkdirs();
            photo = new File(camera, "IMG_20250101.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A blank 400 by 400 ARGB bitmap compressed as JPEG at quality 90 gives a real,
                // decodable image file for the gallery and the crop screen.
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Registers this class for the media store authority, so the app's media queries reach
            // query below.
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(DeviceGallery.class));
            // Grants the media read permissions and marks external storage as mounted, so the
            // gallery's reads are allowed.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            return photo;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPathSegments().contains("images"))
                return cursor;
            Map<String, Object> columns = new HashMap<>();
            columns.put(MediaStore.Images.ImageColumns._ID, 1);
            columns.put(MediaStore.Images.ImageColumns.BUCKET_ID, 7);
            columns.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Camera");
            columns.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, photo.getName());
            columns.put(MediaStore.Images.ImageColumns.DATA, photo.getAbsolutePath());
            // DATE_MODIFIED is in seconds, so the millisecond timestamp is divided by 1000:
            // 1700000000123 becomes 1700000000.
            columns.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, photo.lastModified() / 1000);
            columns.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            columns.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            columns.put(MediaStore.Images.ImageColumns.SIZE, photo.length());
            // Cells follow the projection's order: a projection of _id then _data gives 1 then the
            // photo's path.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++)
                row[i] = columns.get(projection[i]);
            cursor.addRow(row);
            return cursor;
        }

        /**
         * Creation reports success; the other provider methods do nothing, since the gallery only
         * reads.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** From the start: logs in on a new install, which leads to the profile step. */
    static Activity profileStep(String id, String password) throws Exception {
        Activity login = StartApp.launch();
        ((TextView) login.findViewById(R.id.userid_edit)).setText(id);
        ((TextView) login.findViewById(R.id.pwd_edit)).setText(password);
        Activity step = Screens.tap(login, R.id.login_btn);
        // The assertion confirms that login on a new install leads to the profile step and not
        // straight to the feed.
        assertEquals(MAChangePhotoScreen.class, step.getClass());
        return step;
    }
}

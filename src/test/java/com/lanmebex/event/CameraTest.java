/*
 * Robolectric tests of capture and upload from a place profile into CameraActivity. The class
 * extends SignedInTest and reads its backend field. setUp grants camera and storage permissions
 * and registers MediaStoreStandIn under the media store authority. camera opens the profile and
 * presses photo or video, capture writes bytes into the file the activity asked for, and upload
 * runs the queued UploadService by hand and returns the new media record. The tests check that a
 * photo goes through a crop and is stored as JPEG, that video bytes arrive unchanged, and that a
 * cancelled capture starts no upload.
 */
package com.lanmebex.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanmebex.event.activities.CameraActivity;
import com.lanmebex.event.activities.StandAloneActivity;
import com.lanmebex.event.fragments.ProfileFragment;

import net.gotev.uploadservice.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class CameraTest extends SignedInTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Granting the permissions up front lets the activity's runtime checks pass without a
        // dialog.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls to MediaStore.AUTHORITY now reach this provider instead of no provider at all.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media store, as far as the platform asks it when a capture intent names a
     * file (targetSdkVersion below 30): scanning a file gives back its address.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded; the remaining overrides are
            // required by ContentProvider and return nothing.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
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

    /**
     * Opens Bean There's profile from the events list and taps its photo or video button.
     */
    private CameraActivity camera(int button) {
        StandAloneActivity events = CategoryScreenTest.open(1, 0);
        ProfileTest.firstRows(events, "Latte Art Morning").getChildAt(0).performClick();
        // Clicking the row swaps in ProfileFragment asynchronously, so the test waits for the swap
        // before reading the profile.
        Host.waitFor("the profile", () -> CategoryScreenTest.shown(events) instanceof ProfileFragment);
        ProfileTest.profile(CategoryScreenTest.shown(events), "Bean There", 2);
        CategoryScreenTest.shown(events).getView().findViewById(button).performClick();
        CameraActivity camera = Host.next(events, CameraActivity.class);
        // The expected extra is type "event", item key "11", media type "1" for photo or "2" for
        // video, and place id "1", in ProfileScreen's order.
        assertArrayEquals(new String[]{"event", "11", button == R.id.btnPhoto ? "1" : "2", "1"},
                camera.getIntent().getStringArrayExtra(CameraActivity.SOURCE_ID));
        return camera;
    }

    /**
     * The camera's part: writes what it captured to the file the activity asked for.
     */
    private ShadowActivity.IntentForResult capture(CameraActivity camera, byte[] content) throws Exception {
        // The next activity started for a result is the capture intent, whose EXTRA_OUTPUT is the
        // file Uri the activity prepared.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing the bytes to that path plays the camera app's part, so the activity later finds
        // content there.
        Files.write(new File(output.getPath()).toPath(), content);
        return capture;
    }

    /**
     * Runs the upload service that the activity started, until the activity has registered the
     * file and closed; gives the new media of the place.
     */
    private Map<String, Object> upload(CameraActivity camera) {
        Host.waitFor("the upload to start", () -> shadowOf(application).peekNextStartedService() != null);
        Intent service = shadowOf(application).getNextStartedService();
        // uploadservice holds the activity's delegate only weakly: a collection must not lose it.
        System.gc();
        // Forcing a collection before the service runs means a delegate kept only weakly would be
        // lost now, and the upload would then never reach the activity.
        System.runFinalization();
        // Robolectric only queues started services, so the queued intent is fed by hand to a real
        // UploadService, with flags 0 and start id 1.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // The activity finishes after the server has registered the media, so isFinishing marks
        // the end of the upload.
        Host.waitFor("the upload", camera::isFinishing);
        assertEquals("Media added", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> media = backend.list("media");
        // The backend holds four media records beforehand, as the cancel test checks, so the
        // upload adds the fifth at index 4.
        assertEquals(5, media.size());
        return media.get(4);
    }

    @Test
    public void aPhotoIsCroppedUploadedAndAddedToThePlaceAndTheAlbum() throws Exception {
        CameraActivity camera = camera(R.id.btnPhoto);
        ShadowActivity.IntentForResult capture = capture(camera, new byte[]{1, 2, 3});
        // The capture result carries an empty intent, because the content is in the output file,
        // not in the result.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // A solid 1600 by 800 bitmap returned under "data" plays the crop result.
        Bitmap cropped = Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        Map<String, Object> added = upload(camera);
        assertEquals("image", added.get("type"));
        assertEquals(1L, added.get("place_id"));
        // Everything up to "/files/" is dropped to leave the storage key; for example
        // ".../files/abc.jpg" gives "abc.jpg".
        String key = ((String) added.get("media_url")).replaceAll(".*/files/", "");
        byte[] stored = backend.file(key);
        assertTrue(stored.length > 3);
        // FF D8 are the JPEG start bytes, so what was stored is the encoded crop, not the three
        // captured bytes.
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
        assertTrue(Host.get("viewer/album/list?viewer_id=1").contains(key));
        // Passes when the reply contains the key three times: three matches split it into four
        // pieces, and four less two gives 2.
        assertEquals(2, Host.get("place/media/list?id=1").split("\"media_id\"").length - 2);
    }

    @Test
    public void aVideoIsUploadedAsIs() throws Exception {
        CameraActivity camera = camera(R.id.btnVideo);
        // The bytes are arbitrary, since the video path must store them unchanged and the last
        // assertion compares them byte for byte.
        byte[] video = "not really an mp4, but bytes all the same".getBytes();
        ShadowActivity.IntentForResult capture = capture(camera, video);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Map<String, Object> added = upload(camera);
        assertEquals("video", added.get("type"));
        assertArrayEquals(video, backend.file(((String) added.get("media_url")).replaceAll(".*/files/", "")));
    }

    @Test
    public void aCancelledCaptureUploadsNothing() throws Exception {
        CameraActivity camera = camera(R.id.btnPhoto);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // A cancelled result carries no intent at all.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("User didn't complete the process", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application).peekNextStartedService());
        // The count is still four, so the cancel added no media record.
        assertEquals(4, backend.list("media").size());
    }
}

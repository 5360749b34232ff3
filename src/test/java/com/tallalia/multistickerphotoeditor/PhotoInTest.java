/*
 * Robolectric tests of how a photo reaches Gallery_camera: from StickerActivity's camera and
 * gallery buttons through a crop step, and from MainActivity's picker with no crop. The helpers
 * act as the outside apps. takePhoto registers a camera app and writes a 1200x1200 JPEG to the
 * FileProvider Uri it was given. crop keeps the top two thirds and writes them to the "output"
 * extra. editorPhoto builds the editor from the started intent and returns the bitmap shown in
 * user_image. The permission tests check which permission is asked for and that nothing else is
 * started.
 */
package com.tallalia.multistickerphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {

    @Before
    public void setUp() throws Exception {
        StartApp.mountStorage();
        StartApp.installProviders();
    }

    private static void grant(String... permissions) {
        // Grants go to the application, so permission checks from any activity built later see
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static ActivityController<StickerActivity> categoryScreen() {
        return Robolectric.buildActivity(StickerActivity.class, new Intent().putExtra("m1", "magic1")).setup();
    }

    private static StickerActivity openCategory() {
        return categoryScreen().get();
    }

    /** The picture picker the activity asked for, through a chooser. */
    private static ShadowActivity.IntentForResult pickerRequest(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser carries the real request in EXTRA_INTENT, so it is unwrapped to check the
        // action and type.
        Intent asked = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        return pick;
    }

    /** Plays the crop app: keeps the top two thirds of the given picture, written to "output". */
    private static void crop(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", request.intent.getAction());
        Bitmap picture;
        try (InputStream in = activity.getContentResolver().openInputStream(request.intent.getData())) {
            picture = BitmapFactory.decodeStream(in);
        }
        // Example: a 1200x1200 camera photo becomes 1200x800, and an 800x1800 gallery photo
        // becomes 800x1200.
        Bitmap cropped = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight() * 2 / 3);
        Uri output = request.intent.getParcelableExtra("output");
        // The crop is written to the Uri's path directly, so this helper works only when the
        // activity asks for a file Uri as output.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result carries an empty intent, so the activity must load the crop from the output
        // location it chose, not from the result data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    /** Opens the editor the way the previous screen asked for it and gives the photo it shows. */
    private static Bitmap editorPhoto(Activity from, String cond) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Gallery_camera.class.getName(), started.getComponent().getClassName());
        assertEquals(cond, started.getStringExtra("cond"));
        Gallery_camera editor = Robolectric.buildActivity(Gallery_camera.class, started).setup().get();
        ImageView photo = editor.findViewById(R.id.user_image);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    /** Installs a camera app, taps the camera button and plays that app taking a photo. */
    private static ShadowActivity.IntentForResult takePhoto(StickerActivity activity) throws Exception {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        activity.camera.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo location must be a Uri under the app's FileProvider authority.
        assertEquals("com.tallalia.multistickerphotoeditor.fileprovider", output.getAuthority());
        // Writing through the content resolver stands in for the camera app saving its picture.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            TestImages.bitmap(1200, 1200, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return capture;
    }

    @Test
    public void cameraPhotoIsCroppedAndShownInTheEditor() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StickerActivity activity = openCategory();
        ShadowActivity.IntentForResult capture = takePhoto(activity);
        // The result carries no data, so the activity must find the photo at the Uri it passed to
        // the camera.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        crop(activity);
        Bitmap shown = editorPhoto(activity, "down");
        // The cropped 1200x800 picture arrives as 400 wide and 266 high, the same 3:2 ratio with
        // the height rounded down.
        assertEquals(400, shown.getWidth());
        assertEquals(266, shown.getHeight());
    }

    @Test
    public void cameraPhotoReachesAScreenRebuiltWhileTheCameraWasOpen() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<StickerActivity> screen = categoryScreen();
        ShadowActivity.IntentForResult capture = takePhoto(screen.get());
        // recreate replaces the activity between the capture and its result, so this passes only
        // if the photo's location survives the rebuild.
        screen.recreate();
        shadowOf(screen.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);

        crop(screen.get());
        assertEquals(266, editorPhoto(screen.get(), "down").getHeight());
    }

    @Test
    public void galleryPickIsCroppedAndShownAndACancelledPickDoesNothing() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = TestImages.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"),
                800, 1800, Color.GREEN);
        StickerActivity activity = openCategory();

        activity.gallery.performClick();
        ShadowActivity.IntentForResult pick = pickerRequest(activity);
        // A cancelled pick must not start a crop request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.gallery.performClick();
        pick = pickerRequest(activity);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(activity);
        Bitmap shown = editorPhoto(activity, "down");
        // The 800x1800 pick, cropped to 800x1200, arrives as 266x400, the same 2:3 ratio.
        assertEquals(266, shown.getWidth());
        assertEquals(400, shown.getHeight());
    }

    @Test
    public void mainScreenPickIsShownInTheEditor() throws Exception {
        File photo = TestImages.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"),
                800, 1200, Color.RED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.pick_photo).performClick();
        ShadowActivity.IntentForResult pick = pickerRequest(activity);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The main screen stores the picked Uri unchanged in the static field, and the editor
        // shows it without a crop: 800x1200 becomes 266x400 and stays red.
        assertEquals(Uri.fromFile(photo), MainActivity.picUri);
        Bitmap shown = editorPhoto(activity, "main");
        assertEquals(266, shown.getWidth());
        assertEquals(400, shown.getHeight());
        int pixel = shown.getPixel(100, 100);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }

    @Test
    public void cameraWithoutPermissionAsksForItAndStartsNothing() {
        StickerActivity activity = openCategory();
        // The camera asks for CAMERA first, and only once that is granted for storage. Without
        // both, only permission requests may be started.
        activity.camera.performClick();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        grant(Manifest.permission.CAMERA);
        activity.camera.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void galleryAsksOnlyForStorage() {
        StickerActivity activity = openCategory();
        activity.gallery.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Takes away the entry left by the first click, so pickerRequest reads the one from the
        // second click.
        shadowOf(activity).getNextStartedActivityForResult();

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.gallery.performClick();
        pickerRequest(activity);
    }
}

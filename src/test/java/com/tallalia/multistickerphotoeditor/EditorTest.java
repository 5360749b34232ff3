/*
 * Robolectric tests of Gallery_camera started with "cond" = "main". setUp writes two sticker files
 * into Pictures/.Glasses and a 400x400 blue photo, whose Uri goes into MainActivity.picUri before
 * the activity is built. Tests send synthetic touches to the RelativeLayout and check results by
 * drawing it into a bitmap and sampling pixels. Between them they cover the category grid, adding,
 * moving, scaling and deleting stickers, saving to a picture folder, sharing a JPEG, and asking
 * for the storage permission when it is missing.
 */
package com.tallalia.multistickerphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tallalia.multistickerphotoeditor.stickers.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private static final int STICKER_RADIUS = 12;
    private File glasses;
    private Gallery_camera editor;
    private RelativeLayout layout;

    @Before
    public void setUp() throws Exception {
        // Storage is mounted first because the files below are written to external storage.
        StartApp.mountStorage();
        StartApp.installProviders();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        glasses = new File(pictures, ".Glasses");
        // The two sticker files are 60 and 40 pixels wide and in different colours, so grid cells
        // and stickers on screen can be told apart by width and colour.
        TestImages.jpeg(new File(glasses, "Image-1.png"), 60, 60, Color.GREEN);
        TestImages.jpeg(new File(glasses, "Image-2.png"), 40, 40, Color.YELLOW);
        // Must be set before buildActivity, because the "main" start reads the photo from this
        // field.
        MainActivity.picUri = Uri.fromFile(TestImages.jpeg(new File(pictures, "photo.jpg"), 400, 400, Color.BLUE));
        // setup() takes the activity through create, start and resume, so the layout has a size
        // before any test touches it.
        editor = Robolectric.buildActivity(Gallery_camera.class, new Intent().putExtra("cond", "main")).setup().get();
        layout = editor.findViewById(R.id.relative);
    }

    private static void idle() {
        // Runs the work posted to the main looper, such as item clicks and layout passes, before
        // the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches down at one point, moves to another and lifts there (a tap when they are the same). */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // Events go to the layout in its own coordinates, so it hands each one to the topmost
        // child that takes the down. A single move means a drag jumps in one step.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    private Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole layout includes its children, so stickers and their edit frames and
        // controls appear in the result.
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean isRed(int pixel) {
        // Loose limits allow for anti-aliasing at circle edges. The test uses this to find the red
        // delete control.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    private GridView openGlasses() {
        editor.findViewById(R.id.glasses).performClick();
        idle();
        return editor.findViewById(R.id.gridview);
    }

    /** Taps the grid cell that shows a sticker of the given width and gives that cell's colour. */
    private int tapCell(GridView grid, int width) {
        // Cells are matched by bitmap width, which works because the adapter keeps sample size 1
        // for a file narrower than twice the column width, so a cell's width is the file's width.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Bitmap cell = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
            if (cell.getWidth() == width) {
                // Passes the position as the id, which matches getItemId in the adapter.
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle();
                // The colour at the cell's centre is the colour the sticker should show once it is
                // placed.
                return cell.getPixel(width / 2, width / 2);
            }
        }
        throw new AssertionError("no cell of width " + width);
    }

    @Test
    public void categoryButtonListsItsFolderInTheGridAndArrowHidesIt() {
        GridView grid = openGlasses();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativegrid).getVisibility());
        // The .Glasses folder holds exactly the two files from setUp. Each cell's width matching
        // its file shows the files were decoded at full size.
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            Bitmap file = BitmapFactory.decodeFile((String) grid.getAdapter().getItem(i));
            Bitmap cell = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
            assertEquals(file.getWidth(), cell.getWidth());
        }

        editor.findViewById(R.id.arrow_down).performClick();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.relativegrid).getVisibility());

        editor.findViewById(R.id.tattoo).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relativegrid).getVisibility());
        // setUp creates no tattoo folder, so the grid becomes empty rather than failing.
        assertEquals(0, ((GridView) editor.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void stickersAreAddedInEditMovedScaledAndDeleted() {
        GridView grid = openGlasses();
        int cx = layout.getWidth() / 2, cy = layout.getHeight() / 2;
        int green = tapCell(grid, 60);
        // The 60 px green sticker is centred, so its top-left corner and red delete control sit at
        // (cx-30, cy-30), which shows a new sticker starts in edit mode.
        assertEquals(green, render().getPixel(cx, cy));
        assertTrue(isRed(render().getPixel(cx - 30, cy - 30)));

        // The second sticker is the one in edit; dragging moves it off the first.
        int yellow = tapCell(grid, 40);
        // The layout holds one child besides the stickers, hence the minus one.
        assertEquals(2, layout.getChildCount() - 1);
        // The down at the centre hits the yellow sticker, which is on top. It moves 80 px right,
        // so it is centred at (cx+80, cy) with its delete control at (cx+60, cy-20), while the
        // green sticker leaves edit mode and loses its control.
        drag(cx, cy, cx + 80, cy);
        Bitmap moved = render();
        assertEquals(yellow, moved.getPixel(cx + 80, cy));
        assertEquals(green, moved.getPixel(cx, cy));
        assertFalse(isRed(moved.getPixel(cx - 30, cy - 30)));
        assertTrue(isRed(moved.getPixel(cx + 60, cy - 20)));

        // Dragging the scale-and-rotate control away from the centre doubles the sticker.
        drag(cx + 100, cy + 20, cx + 120, cy + 40);
        assertEquals(yellow, render().getPixel(cx + 80 + 35, cy));

        // A touch beside both stickers is not taken; one on the first puts it in edit.
        drag(5, 5, 5, 5);
        drag(cx, cy, cx, cy);
        Bitmap edited = render();
        assertTrue(isRed(edited.getPixel(cx - 30, cy - 30)));

        // The delete control of the sticker in edit removes it.
        drag(cx - 30, cy - 30, cx - 30, cy - 30);
        assertEquals(1, layout.getChildCount() - 1);
        assertNotEquals(green, render().getPixel(cx, cy));
        assertEquals(yellow, render().getPixel(cx + 80, cy));
    }

    @Test
    public void saveWritesTheComposedPictureAsJpeg() {
        // With the permission granted, one sticker is placed and the grid is hidden before saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int green = tapCell(openGlasses(), 60);
        editor.findViewById(R.id.arrow_down).performClick();
        editor.findViewById(R.id.save).performClick();

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MultiSticker Photo");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Exactly one new file, named Image-<number>.jpg, is expected in Pictures/MultiSticker
        // Photo. It must be passed to the media scanner and announced by a toast.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Path "));

        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(layout.getWidth(), picture.getWidth());
        assertEquals(layout.getHeight(), picture.getHeight());
        int cx = layout.getWidth() / 2, cy = layout.getHeight() / 2;
        int sticker = picture.getPixel(cx, cy);
        // JPEG compression shifts colours, so the sticker is compared within a tolerance, not
        // exactly.
        assertTrue(Math.abs(Color.green(sticker) - Color.green(green)) < 20 && Color.blue(sticker) < 40);
        assertTrue(Color.blue(picture.getPixel(cx - 100, cy)) > 200);
        // No red at the control's spot shows the edit frame and controls are left out of the saved
        // picture.
        assertFalse(isRed(picture.getPixel(cx - 30, cy - 30)));
    }

    @Test
    public void saveKeepsEveryEarlierPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MultiSticker Photo");
        // With earlier names already taken, a save must add a file instead of replacing one: the
        // count grows to 10001 and Image-10000.jpg has content.
        TestImages.takeEveryName(folder, ".jpg");
        editor.findViewById(R.id.save).performClick();
        assertEquals(10001, folder.list().length);
        assertTrue(new File(folder, "Image-10000.jpg").length() > 0);
    }

    @Test
    public void saveAndShareWithoutPermissionAskAndWriteNothing() {
        // With no permission granted, both buttons must ask for storage access and write neither
        // the save folder nor the share file.
        editor.findViewById(R.id.save).performClick();
        editor.findViewById(R.id.share).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MultiSticker Photo").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "image_frame.jpg").exists());
        for (Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            // A permission prompt is recorded as a started activity with this action, so it is the
            // only kind of start allowed here.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void shareSendsTheComposedPictureAsJpeg() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapCell(openGlasses(), 60);
        // Sharing is expected to write image_frame.jpg at the external storage root and send its
        // file Uri as a JPEG.
        editor.findViewById(R.id.share).performClick();

        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected Uri relies on the external storage root resolving to /sdcard in this test
        // setup.
        assertEquals("file:///sdcard/image_frame.jpg", stream.toString());
        Bitmap picture = BitmapFactory.decodeFile(stream.getPath());
        assertEquals(layout.getWidth(), picture.getWidth());
        assertEquals(layout.getHeight(), picture.getHeight());
        // Equal lengths show the sent Uri points at the same file the editor wrote.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "image_frame.jpg").length(),
                new File(stream.getPath()).length());
    }
}

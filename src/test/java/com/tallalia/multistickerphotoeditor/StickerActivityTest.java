/*
 * Runs StickerActivity under Robolectric against a local HTTP server that serves small PNGs from a
 * temporary folder. setUp builds the folder and the server only while the static server is still
 * null, so later tests reuse them. Before every test it routes HTTP through that server, mounts
 * storage, installs the providers and grants the permissions. Each test opens the activity with a
 * category key, clicks its buttons, and lets waitFor or finishDownloads run the main looper and
 * background work before it checks views, the .Magic folder and the "isfiveTime" preference.
 */
package com.tallalia.multistickerphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallalia.multistickerphotoeditor.ads.FbAdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stickerserver.StickerServer;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    /**
     * Prefix under the served root; the server maps a request's URL path to the file at the same
     * relative path.
     */
    private static final String MY_PHOTO = "myphotoeditor/My_Photo/";
    private static File served;
    private static StickerServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            served = Files.createTempDirectory("served").toFile();
            // Size 0 gives a 20x20 PNG, the sample width that
            // categoryShowsSampleAndThreeRowsOfPreviews asserts.
            serve("Befor_and_After/1.jpg", 0);
            for (int row = 1; row <= 3; row++) {
                for (int i = 0; i < 3; i++) {
                    // Sizes row*10+i keep every preview distinct: row 2, i 1 gives 21, so a 41x41
                    // image.
                    serve("Magic_photost/Grid_" + row + "/bt" + i + ".png", row * 10 + i);
                }
            }
            // Sizes 100 to 139 give images of 120x120 up to 159x159, which the download test
            // rebuilds as its expected bytes.
            for (int i = 0; i < 40; i++) {
                serve("magic/m" + i + ".png", 100 + i);
            }
            server = new StickerServer(served, 0);
        }
        // The JVM's default proxy settings send plain HTTP requests here, and the server picks the
        // file by path alone, so the app's URLs need no change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        StartApp.mountStorage();
        StartApp.installProviders();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file on the stand-in server: a small PNG of a size that tells it apart. */
    private static void serve(String path, int size) throws Exception {
        File file = new File(served, MY_PHOTO + path);
        // Category paths such as Magic_photost/Grid_1 are nested, so parent folders must exist
        // before the write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), TestImages.png(20 + size, 20 + size));
    }

    private static StickerActivity open(String key) {
        // Extra "m1" carries the category key, such as "magic1".
        return Robolectric.buildActivity(StickerActivity.class, new Intent().putExtra("m1", key)).setup().get();
    }

    /** Runs the main thread, background work and the clock on until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 100 ms looper time plus 50 ms real sleep: about 20 s of simulated
        // clock and 10 s of wall time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checked again so that a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the downloads queued so far are done on the background and the main thread. */
    private static void finishDownloads() throws InterruptedException {
        // A second of looper time first lets tasks posted by the click reach the executor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AtomicBoolean queuedBeforeDone = new AtomicBoolean();
        // SERIAL_EXECUTOR runs one task at a time in order, so this marker runs only after every
        // task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> queuedBeforeDone.set(true));
        waitFor(queuedBeforeDone::get);
        // Delivers the results those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean allShown(LinearLayout row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((ImageView) row.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        // Requires exactly three children, so an empty row, which the loop passes, still counts as
        // not shown.
        return row.getChildCount() == 3;
    }

    private static File magicFolder() {
        // Lies in the public Pictures folder of the storage that mountStorage set up.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Magic");
    }

    /** The files of a folder that hold something, by content, in a fixed order. */
    private static List<byte[]> contents(File folder) {
        List<byte[]> found = new ArrayList<>();
        File[] files = folder.listFiles();
        try {
            // A missing folder makes listFiles return null, which gives an empty list.
            for (File file : files == null ? new File[0] : files) {
                // Skips empty files, such as the ones takeEveryName leaves, so only downloaded
                // content counts.
                if (file.length() > 0) {
                    found.add(Files.readAllBytes(file.toPath()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Sorting by bytes makes the comparison independent of which file names the download
        // picked.
        found.sort(Arrays::compare);
        return found;
    }

    @Test
    public void categoryShowsSampleAndThreeRowsOfPreviews() throws Exception {
        StickerActivity activity = open("magic1");
        waitFor(() -> activity.stimg.getDrawable() != null
                && allShown(activity.gridview1) && allShown(activity.gridview2) && allShown(activity.gridview3));
        assertEquals(20, activity.stimg.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void offlinePanelHidesContentUntilRetryFindsNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the second retry can restore the network.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is how the activity sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        StickerActivity activity = open("glasses1");
        assertEquals(View.VISIBLE, activity.rlnetwork.getVisibility());
        assertEquals(View.INVISIBLE, activity.nestedScrollView.getVisibility());
        assertEquals(View.INVISIBLE, activity.bottomlaout.getVisibility());

        activity.findViewById(R.id.retry).performClick();
        // A retry while still offline must leave the panel up.
        assertEquals(View.VISIBLE, activity.rlnetwork.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.INVISIBLE, activity.rlnetwork.getVisibility());
        assertEquals(View.VISIBLE, activity.nestedScrollView.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomlaout.getVisibility());
    }

    @Test
    public void downloadFetchesTheCategoryOnceThenOnlySwapsButtons() throws Exception {
        // Files from before hold every name a download starts from; none of them is replaced.
        TestImages.takeEveryName(magicFolder(), ".png");
        StickerActivity activity = open("magic1");
        activity.dwonloadstickers.performClick();
        // Served size 100+i plus the 20 added in serve gives 120+i, the same bytes as each served
        // sticker, sorted as contents sorts.
        List<byte[]> expected = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            expected.add(TestImages.png(120 + i, 120 + i));
        }
        expected.sort(Arrays::compare);
        waitFor(() -> Arrays.deepEquals(expected.toArray(), contents(magicFolder()).toArray())
                && StickerActivity.pDialog.getProgress() == 100);
        // The 10000 empty files plus the 40 downloads: nothing was overwritten or removed.
        assertEquals(10040, magicFolder().list().length);
        assertEquals(View.VISIBLE, activity.applystickers.getVisibility());
        assertEquals(View.INVISIBLE, activity.dwonloadstickers.getVisibility());
        // Default true, so false proves the download set it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfiveTime", true));

        for (File file : magicFolder().listFiles()) {
            file.delete();
        }
        // With the folder emptied, a new activity again offers download.
        StickerActivity again = open("magic1");
        assertEquals(View.VISIBLE, again.dwonloadstickers.getVisibility());
        again.dwonloadstickers.performClick();
        // No download is expected to be queued, so a fixed second of looper time and half a second
        // of real time give any stray fetch time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The second click only swaps the buttons and writes nothing.
        assertEquals(0, magicFolder().list().length);
        assertEquals(View.INVISIBLE, again.dwonloadstickers.getVisibility());
        assertEquals(View.VISIBLE, again.applystickers.getVisibility());
    }

    @Test
    public void failedDownloadKeepsDownloadShownAndIsFetchedAgainLater() throws Exception {
        File set = new File(served, MY_PHOTO + "magic"), away = new File(served, "away");
        // Moving the category away makes every sticker request return 404.
        assertTrue(set.renameTo(away));
        StickerActivity activity = open("magic1");
        try {
            activity.dwonloadstickers.performClick();
            finishDownloads();
        } finally {
            // Restored even if the click or the wait throws, since later tests share the served
            // folder.
            assertTrue(away.renameTo(set));
        }
        assertEquals(View.VISIBLE, activity.dwonloadstickers.getVisibility());
        assertEquals(View.INVISIBLE, activity.applystickers.getVisibility());
        // The folder exists but holds nothing from the failed attempt.
        assertEquals(0, magicFolder().list().length);

        StickerActivity again = open("magic1");
        again.dwonloadstickers.performClick();
        finishDownloads();
        assertEquals(40, magicFolder().list().length);
        assertEquals(View.VISIBLE, again.applystickers.getVisibility());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("isfiveTime", true));
    }

    @Test
    public void downloadWithoutLoadedAdFetchesNothing() throws Exception {
        StickerActivity activity = open("magic1");
        // The ad manager is private, so reflection is used to destroy it and leave the click with
        // no loaded ad.
        Field ads = StickerActivity.class.getDeclaredField("fbAdsManager");
        ads.setAccessible(true);
        ((FbAdsManager) ads.get(activity)).destroy();
        activity.dwonloadstickers.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Failed to load ads, please try again later.", ShadowToast.getTextOfLatestToast());
        // Null from list() means the folder was never made.
        assertNull(magicFolder().list());
        assertEquals(View.VISIBLE, activity.dwonloadstickers.getVisibility());
        // The preference keeps its default when nothing is fetched.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isfiveTime", true));
    }

    @Test
    public void applySlidesThePhotoPanelUpAndBackDown() {
        StickerActivity activity = open("tattoo1");
        activity.applystickers.performClick();
        assertEquals(View.VISIBLE, activity.showact.getVisibility());
        assertSame(activity.slideUpAnimation, activity.showact.getAnimation());
        assertNotNull(activity.showact.findViewById(R.id.camera));
        assertNotNull(activity.showact.findViewById(R.id.gallery));

        // Reverses the panel with the slide-down animation.
        activity.animationdisable.performClick();
        assertSame(activity.slideDownAnimation, activity.showact.getAnimation());
        assertEquals(View.INVISIBLE, activity.showact.getVisibility());
    }
}

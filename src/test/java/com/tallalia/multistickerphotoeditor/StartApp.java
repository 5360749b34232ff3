package com.tallalia.multistickerphotoeditor;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Starts the app under Robolectric as Android would (the manifest's providers, then the launcher
 * activity) and prints what its screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts the app's process: forgets what libraries keep for a process's life (Robolectric
     * shares their statics between tests), then creates every provider the manifest declares, as
     * the platform does before an activity.
     */
    @SuppressWarnings("unchecked")
    static void installProviders() throws Exception {
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ProviderInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * Mounts external storage as on a device: public folders such as Pictures lie in it, and
     * /sdcard names it (the link needs a machine where /sdcard is free or already a link).
     */
    static void mountStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Path storage = Environment.getExternalStorageDirectory().toPath();
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Path sdcard = Paths.get("/sdcard");
        if (Files.isSymbolicLink(sdcard)) {
            Files.delete(sdcard);
        }
        Files.createSymbolicLink(sdcard, storage);
    }

    /** Scrolls the list to a card, as a user would, and gives its view. */
    static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        installProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Screen of " + activity.getTitle() + ":");
        printTexts(activity.getWindow().getDecorView());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        System.out.println("Cards, scrolled through:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = card(list, i).findViewById(R.id.textViewName);
            System.out.println("  " + (i + 1) + ". " + name.getText());
        }
    }
}

/*
 * Makes solid-colour test pictures: bitmap fills an ARGB_8888 bitmap with one colour, png and jpeg
 * encode one, and takeEveryName fills a folder with empty numbered files. png always paints
 * magenta, so two PNGs differ by size alone.
 */
package com.tallalia.multistickerphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Pictures the tests make: solid colour images of a given size. */
final class TestImages {

    private TestImages() {
    }

    static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap(width, height, Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Empty files under every name from Image-0 to Image-9999 with the given ending. */
    static void takeEveryName(File folder, String ending) throws Exception {
        folder.mkdirs();
        // 10000 names, Image-0 to Image-9999; createNewFile leaves an existing file untouched.
        for (int n = 0; n < 10000; n++) {
            new File(folder, "Image-" + n + ending).createNewFile();
        }
    }

    static File jpeg(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(width, height, color).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}

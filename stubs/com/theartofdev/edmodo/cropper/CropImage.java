/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry here
 * serves: only what StickerActivity names. See README.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Starts a crop of an image, handed to the crop app as StickerActivity.performCrop does. */
public final class CropImage {

    /** The request code the crop result comes back under. */
    public static final int CROP_REQUEST_CODE = 2;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {

        private final Uri uri;

        private ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        public void start(Activity activity) {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("return-data", true);
            activity.startActivityForResult(cropIntent, CROP_REQUEST_CODE);
        }
    }
}

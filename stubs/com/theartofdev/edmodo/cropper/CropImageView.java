/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry here
 * serves: only what StickerActivity names. See README.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.widget.ImageView;

/** The cropping view, here a plain image view. */
public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
    }
}

package com.tallalia.multistickerphotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One grid cell per sticker file, in the order of the paths given, so that cell i shows
 * filepath[i].
 */
public class GridViewAdapter extends BaseAdapter {

    // Cells are about this many pixels wide; files are decoded at the largest power-of-two
    // reduction that keeps them at least this size.
    private static final int CELL_SIZE = 150;

    private Context context;
    private String[] filepath;

    public GridViewAdapter(Context context, String[] filepath) {
        this.context = context;
        this.filepath = filepath;
    }

    @Override
    public int getCount() {
        return filepath.length;
    }

    @Override
    public Object getItem(int position) {
        return filepath[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(CELL_SIZE, CELL_SIZE));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath[position], bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= CELL_SIZE
                && bounds.outHeight / (options.inSampleSize * 2) >= CELL_SIZE) {
            options.inSampleSize *= 2;
        }
        image.setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
        return image;
    }
}

package com.tallalia.multistickerphotoeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One grid cell per sticker file, in the order of the paths given, so that cell i shows
 * filepath[i].
 */
public class GridViewAdapter extends BaseAdapter {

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

    /**
     * Each cell is a square as wide as the grid's column. The file is decoded at the largest
     * power-of-two reduction that keeps it at least that size.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = ((GridView) parent).getColumnWidth();
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath[position], bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= size
                && bounds.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        image.setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
        return image;
    }
}

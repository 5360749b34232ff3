/*
 * Lets the user place stickers over a photo chosen on an earlier screen, then save the composed
 * picture to the Pictures folder or share it as a JPEG. onCreate loads the photo from
 * MainActivity.picUri or StickerActivity.picUri, depending on the "cond" extra, and scales it to
 * fit 400x400. Each category button lists one hidden folder under external storage into
 * FilePathStrings and shows that list in the grid. Tapping a grid cell decodes that file and adds
 * it to mContentRootView as a new StickerView. mCurrentView tracks the sticker in edit mode; save
 * and share switch its edit mode off and then capture mContentRootView's drawing cache.
 */
package com.tallalia.multistickerphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallalia.multistickerphotoeditor.ads.FbAdsManager;
import com.tallalia.multistickerphotoeditor.stickers.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class Gallery_camera extends AppCompatActivity implements View.OnClickListener {
    ImageView userimg,magicst,gangster,glassesst,womencap,tattoo,womenhair,menshair,mensbeard,eyecolor,fakeinjury,sixpack,movieeffect,downarrow;
    ImageView GRAY,GAUSSIAN_BLUR,GOTHAM,INVERT,OLD;
    private ImageView imagered, imagemagenta,imageyellow,imagecyan,imagegreen,imagegray,color3,color6;
    ImageView imageblue;
    /**
     * Set from the folder listed by the latest category tap, except the magic case, which never
     * touches it. It decides whether the "First Download Sticker" toast appears.
     */
    private boolean folderHasStickers;
    LinearLayout share,save,fillterimg,stickerimg;
    /**
     * Rebuilt on each category tap that finds a directory; it holds the entries of the folder
     * listed last.
     */
    private File[] listFile;
    FileOutputStream fo;
    Bitmap bmp;
    Bitmap[] bitmaps;
    int []mColors;
    private Bitmap bitmap_user,bitmapef;
    public static int magiclenth=40;
    GridView grid;
    File file;
    /**
     * Index i here matches grid position i, which lets the grid click handler decode the tapped
     * sticker straight from FilePathStrings[i].
     */
    private String[] FilePathStrings;
    boolean save_bol;
    private String[] FileNameStrings;
    GridViewAdapter adapter;
    /**
     * img is the photo Uri read in onCreate. img_share gets the content Uri the media scanner
     * reports for the last file saved by save_frame.
     */
    Uri img, img_share, imgmain;
    MarshMallowPermission marshMallowPermissionCamgall;
    HorizontalScrollView horizontalScrollView,horizontalScrollView2;
    /**
     * mContentRootView holds the photo and every added sticker and is the view captured by save
     * and share. relativegrid is the sticker picker panel: category buttons show it and the down
     * arrow hides it.
     */
    RelativeLayout mContentRootView,relativegrid;
    Bitmap bitmap = null;
    Bitmap bitmap1 = null;
    /**
     * The single sticker in edit mode; null until the first sticker is added.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in stacking order, the last one frontmost; each sticker is added to or removed from
     * mContentRootView and this list together.
     */
    private ArrayList<View> mViews;
    /**
     * Created in onCreate, where it loads an interstitial ad; save_frame shows that ad.
     */
    private FbAdsManager fbAdsManager  ;

    /**
     * Order matters here: the layout must be set before any findViewById, and img must be chosen
     * before the bitmap is read from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_camera);

        // Share hands a file:// URI to other apps. This screen can be opened from the main screen
        // without the category screen, which otherwise sets the same empty VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The ad is loaded at start so it can be ready by the time save_frame asks to show it.
        fbAdsManager = new FbAdsManager(this);
        fbAdsManager.loadInterstitialAd();


        ButterKnife.bind(this);
        userimg= findViewById(R.id.user_image);
        magicst= findViewById(R.id.magic);
        glassesst= findViewById(R.id.glasses);
        tattoo= findViewById(R.id.tattoo);
        gangster= findViewById(R.id.gangster);
        womencap= findViewById(R.id.womencap);
        womenhair= findViewById(R.id.womenhair);
        menshair= findViewById(R.id.menshair);
        mensbeard= findViewById(R.id.mensbeard);
        eyecolor= findViewById(R.id.eyecolor);
        fakeinjury= findViewById(R.id.fakeinjuri);
        sixpack= findViewById(R.id.sixpackphoto);
        movieeffect= findViewById(R.id.movieeffect);
        relativegrid= findViewById(R.id.relativegrid);
        mContentRootView = findViewById(R.id.relative);
        grid = findViewById(R.id.gridview);
        downarrow = findViewById(R.id.arrow_down);
        mViews = new ArrayList<>();

        // "main" in any letter case picks MainActivity's Uri, and any other value picks
        // StickerActivity's. The extra must be present, because equalsIgnoreCase is called on it
        // directly.
        if (getIntent().getStringExtra("cond").equalsIgnoreCase("main")){
            img = MainActivity.picUri;
        }else {
            img = StickerActivity.picUri;
        }

        // If the read fails, the error is logged, bitmap stays null, resize is skipped and userimg
        // is given a null bitmap.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), img);
            // Keeps the aspect ratio and fits inside 400x400, so a 1200x800 photo becomes 400x266.
            bitmap = resize(bitmap, 400, 400);
        } catch (IOException e) {
            Log.e("ppp", "Exc " + e.getMessage());
            e.printStackTrace();
        }
        userimg.setImageBitmap(bitmap);


        // All twelve category buttons share this activity's onClick, which tells them apart by
        // view id.
        magicst.setOnClickListener(this);
        glassesst.setOnClickListener(this);
        tattoo.setOnClickListener(this);
        gangster.setOnClickListener(this);
        womencap.setOnClickListener(this);
        womenhair.setOnClickListener(this);
        menshair.setOnClickListener(this);
        mensbeard.setOnClickListener(this);
        eyecolor.setOnClickListener(this);
        fakeinjury.setOnClickListener(this);
        sixpack.setOnClickListener(this);
        movieeffect.setOnClickListener(this);

        save= findViewById(R.id.save);
        share= findViewById(R.id.share);

        marshMallowPermissionCamgall = new MarshMallowPermission(this);
        // On API 23 and above a tap without storage permission only makes the request; the handler
        // does not retry, so saving takes a second tap after permission is granted.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!marshMallowPermissionCamgall.checkPermissionForExternalStorage()) {
                        marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                    } else {
                        save_frame();
                    }
                } else {
                    save_frame();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with save, the picture is written to storage, so on API 23 and above a tap
                // without storage permission only asks for it.
                if (Build.VERSION.SDK_INT >= 23 && !marshMallowPermissionCamgall.checkPermissionForExternalStorage()) {
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                    return;
                }
                // Taking the active sticker out of edit mode keeps its editing state out of the
                // capture. The empty catch covers a tap made before any sticker exists, while
                // mCurrentView is still null.
                try {
                    mCurrentView.setInEdit(false);
                }catch (Exception e){}
                // The drawing cache of the root view yields one bitmap of the photo with all
                // stickers drawn over it.
                mContentRootView.setDrawingCacheEnabled(true);
                Bitmap bitmap = mContentRootView.getDrawingCache();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Compressed at quality 100 into memory first, so the file below is written with a
                // single write of the whole byte array.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The name never changes, so each share overwrites the file left by the previous
                // one.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "image_frame.jpg");
                try {
                    f.createNewFile();
                    fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A picture that could not be written is not shared.
                    return;
                }
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/image_frame.jpg"));
                startActivity(share);
            }
        });
        downarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE hides the picker panel but keeps its layout space; the grid keeps the
                // adapter of the last category opened.
                relativegrid.setVisibility(View.INVISIBLE);
            }
        });

        // Position i indexes FilePathStrings, the same array the current adapter was built from,
        // so the two stay in step until another category is chosen.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bitmap myBitmap = BitmapFactory.decodeFile(FilePathStrings[i]);
                addStickerView(myBitmap);
            }
        });
    }

    /**
     * Captures mContentRootView and writes it as a JPEG at quality 90 to Pictures/MultiSticker
     * Photo under a free Image-N.jpg name, then asks the media scanner to index the file. The save
     * button checks storage permission before calling this on API 23 and above.
     */
    private void save_frame() {
        // The interstitial loaded in onCreate is shown before the capture starts.
        fbAdsManager.showInterstitialAd();
        try {
            // Clears the active sticker's edit state before the capture; the empty catch covers
            // the case with no sticker added.
            mCurrentView.setInEdit(false);
        }catch (Exception e){}

        mContentRootView.setDrawingCacheEnabled(true);
        // Builds the cache now, so getDrawingCache returns the current view, with edit mode
        // already off.
        mContentRootView.buildDrawingCache();
        final Bitmap mBitmap  = mContentRootView.getDrawingCache();
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        // Example: with root being the public Pictures directory, the folder is
        // Pictures/MultiSticker Photo, created on the first save.
        File myDir = new File(root + "/MultiSticker Photo");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // nextInt(10000) gives 0 to 9999, which produces names like "Image-42.jpg". A number
        // whose file already exists is passed over, counting up, so no earlier save is replaced.
        Random generator = new Random();
        int n = generator.nextInt(10000);
        while (new File(myDir, "Image-" + n + ".jpg").exists())
            n++;
        // If n starts at 42 and Image-42.jpg and Image-43.jpg exist, the loop stops at 44 and the
        // file is Image-44.jpg.
        String fname = "Image-" + n + ".jpg";
        final File file = new File(myDir, fname);

        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The toast names the folder, not the file.
            Toast.makeText(Gallery_camera.this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT).show();
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan runs in the background. Its callback sets img_share to the scanned file's
        // content Uri and sets save_bol, some time after save_frame has returned.
        MediaScannerConnection.scanFile(this,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                        img_share = uri;
                        save_bol = true;
                    }
                });

        // Counts the entries in the save folder only so the total can be printed.
        File dir = new File(root + "/MultiSticker Photo");
        int counts = dir.listFiles().length;
        System.out.println("Total images in Folder " + counts);
    }

    /**
     * Wraps the bitmap in a new StickerView, wires delete, edit and bring-to-front, adds it over
     * everything on mContentRootView and makes it the sticker in edit mode.
     */
    private void addStickerView(final Bitmap mBitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(mBitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing it from both the view tree and mViews keeps the stacking list matching
                // the stickers on screen.
                mContentRootView.removeView(stickerView);
                mViews.remove(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Edit mode moves from the previous current sticker to the tapped one, so only one
                // sticker edits at a time. The callback's parameter, not the outer stickerView,
                // becomes current.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews and in front of the other views. A sticker
                // that is already last is left in place.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                // Example: with mViews [A, B, C], onTop(A) finds position 0. Removing A gives [B,
                // C], and adding it at index 2 gives [B, C, A]. A is then drawn in front.
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
                stickerTemp.bringToFront();
            }
        });

        // The sticker view is laid out to fill the whole root, as wide and tall as its parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mContentRootView.addView(stickerView, lp);
        // Added last, so the new sticker is both frontmost on screen and last in mViews.
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }


    /**
     * Turns off edit mode on the previous current sticker, if any, then turns it on for the given
     * one. The null check covers the first sticker added.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }

    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        // Any bound of zero or less returns the same bitmap object without scaling.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            // Both ratios are width over height; for 1200x800 ratioBitmap is 1.5, and for the
            // 400x400 box ratioMax is 1.0.
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // An image narrower than the box fills its height, a wider one its width. With the
            // 400x400 box from onCreate, 1200x800 becomes 400x266 and 800x1200 becomes 266x400.
            if (ratioMax > ratioBitmap) {
                // Casting to int drops the fraction: 400 * (800/1200) is 266.67 and becomes 266.
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            // Small images are scaled up to fill the box as well, so a 200x100 image becomes
            // 400x200.
            return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
        } else {
            return image;
        }
    }



    /**
     * Each category case shows the picker panel and creates its hidden folder under Pictures on
     * external storage if missing. It then lists that folder's full paths into FilePathStrings and
     * gives the grid a new GridViewAdapter over them. The cases differ only in folder name, except
     * that magic leaves folderHasStickers and its toast out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Unlike the other cases, this one leaves folderHasStickers as it was and shows no
            // download prompt when the folder is empty.
            case R.id.magic:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Magic");
                    // Creating the folder on first use means a later listing finds an empty
                    // directory rather than nothing, so the grid just shows no stickers.
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                // A new adapter replaces the previous category's items in the grid.
                grid.setAdapter(adapter);
                break;
            case R.id.glasses:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Glasses");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    // Any entry counts, whatever kind of file it is. When the path is not a
                    // directory, the flag keeps the value from the previous tap.
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                // The prompt shows only when the folder listed holds no sticker yet.
                if(!folderHasStickers){
                    // The grid is still set below, empty in this case, so the panel opens with no
                    // stickers.
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;
            // Same steps as glasses, over the .Tattoo folder.
            case R.id.tattoo:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Tattoo");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    // Like the glasses case, this flag drives the download prompt just below.
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;
            // Same steps as glasses, over the .Gangster folder.
            case R.id.gangster:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Gangster");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;
            // Same steps as glasses, over the .Womencap folder.
            case R.id.womencap:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Womencap");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;
            // Same steps as glasses, over the .Womenhair folder.
            case R.id.womenhair:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Womenhair");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;
            // Same steps as glasses, over the .Menshair folder.
            case R.id.menshair:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Menshair");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;

            // Same steps as glasses, over the .Mensbeard folder.
            case R.id.mensbeard:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    // Locate the thumbnails in SD Card
                    // name of the folder location of the thumbnails
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Mensbeard");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;

            // Same steps as glasses, over the .Eyecolor folder.
            case R.id.eyecolor:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Eyecolor");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // Set the Adapter to GridView
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;

            // The view id here is fakeinjuri, while the folder listed is .Fakeinjury.
            case R.id.fakeinjuri:
                relativegrid.setVisibility(View.VISIBLE);

                // Get the name of the directory where the files are
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Fakeinjury");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        FilePathStrings[j] = listFile[j].getAbsolutePath();

                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;

            // The view id is sixpackphoto and the folder listed is .Sixpack; the steps match the
            // glasses case.
            case R.id.sixpackphoto:
                relativegrid.setVisibility(View.VISIBLE);

                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {
                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Sixpack");
                    file.mkdirs();
                }
                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    FilePathStrings = new String[listFile.length];

                     for (int j = 0; j < listFile.length; j++) {
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;

            // Same steps as glasses, but this folder name contains a space: .Movie Effect.
            case R.id.movieeffect:
                relativegrid.setVisibility(View.VISIBLE);

                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                else {

                    file = new File(	Environment.getExternalStorageDirectory()
                            + File.separator + "/Pictures/.Movie Effect");
                    file.mkdirs();
                }

                if(file.isDirectory()){
                    listFile = file.listFiles();
                    folderHasStickers = listFile.length > 0;

                    FilePathStrings = new String[listFile.length];

                    for (int j = 0; j < listFile.length; j++) {
                        // Get the path of the image file
                        FilePathStrings[j] = listFile[j].getAbsolutePath();
                    }
                }

                if(!folderHasStickers){
                    Toast.makeText(Gallery_camera.this, "First Download Sticker", Toast.LENGTH_SHORT).show();
                }

                // As in every case, FilePathStrings now matches the grid, so a tap on position i
                // adds the sticker at FilePathStrings[i].
                adapter = new GridViewAdapter(this,FilePathStrings);
                grid.setAdapter(adapter);
                break;

        }

    }


}

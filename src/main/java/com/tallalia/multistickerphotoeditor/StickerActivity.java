/*
 * Shows one sticker category, chosen by the "m1" intent extra. The screen has a sample image,
 * three rows of preview stickers loaded with Picasso, and a Download button. After an interstitial
 * ad, that button saves the category's stickers into a hidden folder under the public Pictures
 * directory. Camera and gallery buttons pass a chosen photo through a crop step and then open
 * Gallery_camera. The key strmatch drives both the preview switch in onCreate and the download
 * switch in startDownload. A per-category boolean in the default SharedPreferences decides whether
 * downloads are queued; twelve AsyncTask inner classes share the static ProgressDialog, that
 * preference editor and the two buttons.
 */
package com.tallalia.multistickerphotoeditor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tallalia.multistickerphotoeditor.ads.FbAdsManager;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Fields are filled in onCreate and then shared with the click listeners, startDownload and the
 * inner download tasks. All of these run against this one instance; the tasks reach the buttons,
 * editor and permission helper through the implicit reference to the enclosing activity.
 */
public class StickerActivity extends AppCompatActivity
{
    /**
     * The same object as this, kept under a Context type for the Toast that showVideoAndDownload
     * shows when no ad could be displayed.
     */
    final Context context = this;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Absolute path of the file the camera app is told to write into. createImageFile sets it,
     * onSaveInstanceState and onCreate carry it across a rebuild under the key
     * "mCurrentPhotoPath", and the CAMERA_CAPTURE result turns it into picUri.
     */
    private String mCurrentPhotoPath;
    /**
     * Category key from the "m1" extra. Its value has to match a case label in both onCreate's
     * preview switch and startDownload's download switch, such as "magic1" or "fakeinjuri1",
     * spelled exactly as written there.
     */
    String strmatch;
    /**
     * applystickers and dwonloadstickers are shown as a pair, one visible and the other invisible,
     * by startDownload and by every task's onPostExecute. rlnetwork is the offline panel that
     * isinternetAvailable shows and isNetworkConnected hides.
     */
    RelativeLayout applystickers, dwonloadstickers,rlnetwork;
    RelativeLayout showact;
    Button retry;
    /**
     * Set from the media scanner's completion callback in each task, so it ends up holding the URI
     * of whichever scan completed last; it stays null until a scan completes.
     */
    Uri img_share;
    NestedScrollView nestedScrollView;
    /**
     * Boxed flags read once in onCreate, each from its own key: menshair isFirstTime, mensbeard
     * issecondTime, womencap isthirdTime, movieeffect isfourTime, magic isfiveTime, womenhair
     * issixTime, gangster issevenTime, glasses iseightTime, fakeinjury isnineTime, eyecolor
     * istenTime, tattoo iselevenTime, sixpack istwlTime. A true value makes startDownload queue
     * that set's downloads, and the same key is what the category's task writes back to true when
     * a file fails.
     */
    Boolean isMenshairFirstTime,isMensbeardFirstTime,isWomencapFirstTime,isMovieeffectFirstTime,
            isMagicFirstTime,isWomenhairFirstTime,isGangsterFirstTime,isGlassesFirstTime,
            isFakeinjuryFirstTime,isEyecolorFirstTime,isTattooFirstTime,isSixpackFirstTime ;
    ImageView girdimg ,stimg,animationdisable;
    /**
     * Loaded once in onCreate and reused for every opening and closing of the showact panel.
     */
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    RelativeLayout bottomlaout;
    private CropImageView cropImageView;
    private FbAdsManager fbAdsManager;
    /**
     * Becomes true when any task's scan completes; no code in this class sets it back to false.
     */
    boolean save_bol;
    LinearLayout gridview1,gridview2,gridview3;
    /**
     * The default SharedPreferences holds the twelve first-time flags. The editor is taken once
     * and reused by startDownload and by every task's onPostExecute. Each put is followed by
     * commit, which writes to disk before it returns.
     */
    SharedPreferences app_preferences;
    SharedPreferences.Editor editor;


    /**
     * lenght is the number of previews per row in onCreate: 3 per row, 9 per category. The other
     * counts bound startDownload's loops, which fetch indices 0 to count minus one. For example,
     * magiclenth 40 fetches m0.png through m39.png, with one task for each file.
     */
    private int lenght = 3, magiclenth = 40, glasseslenth = 39, gangsterlenth = 36, womencaplenth = 39, womenhairlenth = 38, menshairlenth = 33, mensbeardlenth = 34, eyecolorlenth = 20, fakeinjurylenth = 29, sixpacklenth = 31, movieeffectlenth = 44;
    ImageButton camera, gallery;
    /**
     * Built with this activity as a field initializer, so it exists before onCreate runs. The
     * camera and gallery listeners and every task's doInBackground use it to check for and request
     * the camera and storage permissions.
     */
    MarshMallowPermission marshMallowPermissionCamgall = new MarshMallowPermission(this);
    /**
     * Request codes that onActivityResult tells apart: CAMERA_CAPTURE 1 comes back from the camera
     * app, CROP_PIC 2 from the crop screen, and GALLERY_CAPTURE 3 from the picture chooser.
     */
    final int PIC_CROP = 3, CAMERA_CAPTURE = 1, GALLERY_CAPTURE = 3, CROP_PIC = 2;
    /**
     * Static, so the chosen image stays reachable as StickerActivity.picUri from other classes
     * after this screen starts Gallery_camera. Every camera, gallery or crop result overwrites it.
     */
    public static Uri picUri;


    /**
     * Order matters here. The layout is set before any findViewById, and the saved photo path is
     * restored before a camera result can be handled. The preview rows are filled before the
     * connectivity check, which may then hide them when offline.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflates the layout whose ids every later findViewById looks up; a lookup made before
        // this line would return null.
        setContentView(R.layout.activity_sticker);
        // A screen rebuilt while the camera app was open gets back the path the photo goes to.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        // Empty VM policy so file:// URIs can be handed to other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The ad manager is created and starts loading an interstitial as the screen opens.
        // showVideoAndDownload later asks this same instance to show it, and startDownload calls
        // it again for every queued download.
        fbAdsManager = new FbAdsManager(this);
        fbAdsManager.loadInterstitialAd();

        applystickers = findViewById(R.id.apply);
        dwonloadstickers = findViewById(R.id.dwonload);

        // Default SharedPreferences for the app. A key that was never written reads back as the
        // supplied default true, so on a fresh install every category starts with its download
        // branch active.
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = app_preferences.edit();
        isMenshairFirstTime = app_preferences.getBoolean("isFirstTime", true);
        isMensbeardFirstTime = app_preferences.getBoolean("issecondTime", true);
        isWomencapFirstTime = app_preferences.getBoolean("isthirdTime", true);
        isMovieeffectFirstTime = app_preferences.getBoolean("isfourTime", true);
        isMagicFirstTime = app_preferences.getBoolean("isfiveTime", true);
        isWomenhairFirstTime = app_preferences.getBoolean("issixTime", true);
        isGangsterFirstTime = app_preferences.getBoolean("issevenTime", true);
        isGlassesFirstTime = app_preferences.getBoolean("iseightTime", true);
        isFakeinjuryFirstTime = app_preferences.getBoolean("isnineTime", true);
        isEyecolorFirstTime = app_preferences.getBoolean("istenTime", true);
        isTattooFirstTime = app_preferences.getBoolean("iselevenTime", true);
        // These twelve reads happen only here. A flag changed by startDownload or by a failing
        // task therefore reaches these fields only when the activity is created again.
        isSixpackFirstTime = app_preferences.getBoolean("istwlTime", true);

        stimg = findViewById(R.id.stimg);
        rlnetwork = findViewById(R.id.rlnetwork);
        bottomlaout =  findViewById(R.id.rlbelow);
        showact =  findViewById(R.id.showact);
        camera =  findViewById(R.id.camera);
        gallery =  findViewById(R.id.gallery);
        nestedScrollView = findViewById(R.id.nested);
        gridview1 = findViewById(R.id.gridview1);
        gridview2 = findViewById(R.id.gridview2);
        gridview3 = findViewById(R.id.gridview3);
        girdimg = findViewById(R.id.gird);
        animationdisable = findViewById(R.id.backanimate);

        // The two animations run on showact: slide-up when Apply opens the panel, slide-down when
        // the backdrop closes it.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        // A tap on the backdrop view closes the panel: the slide-down animation is started and the
        // panel is marked invisible in the same handler.
        animationdisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showact.startAnimation(slideDownAnimation);
                showact.setVisibility(View.INVISIBLE);
            }
        });
        // getStringExtra returns null when the launching intent carries no "m1" extra.
        strmatch = getIntent().getStringExtra("m1");
        Log.e("strmatch", "???" + strmatch);

        // A switch on a String throws NullPointerException when the value is null, so this screen
        // needs the "m1" extra. A value that matches no case leaves the sample image empty and all
        // three rows without previews, and raises no error.
        switch (strmatch)
        {
            // Each case loads one sample image into stimg and then three rows of lenght previews
            // from the category's Grid_1, Grid_2 and Grid_3 folders. With lenght 3 that is hair0
            // to hair2 per row, nine ImageViews in all, each filled asynchronously by Picasso.
            case "menshairstyle1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/7.jpg" );
                // Picasso fetches and decodes off the main thread and sets the bitmap on stimg
                // when it arrives; this call returns immediately.
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/7.jpg").into(stimg);
                // i runs 0, 1, 2, so this row asks for hair0.png, hair1.png and hair2.png in that
                // order.
                for (int i = 0; i < lenght; i++)
                {
                    // A new ImageView on each pass, created with this activity as its context; the
                    // row gives it default layout params when it is added.
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Menshair_st/Grid_1/hair" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    // resize(300,300) makes Picasso scale the decoded bitmap to 300 by 300 pixels
                    // before setting it on imageView.
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    // The same 30 pixel padding is applied on every pass; after the first pass,
                    // setting it again changes nothing.
                    gridview1.setPadding(30, 30, 30, 30);
                    // Previews are appended in index order, so hair0 is the first child of the
                    // row.
                    gridview1.addView(imageView);
                }

                // Second row, built the same way from Grid_2.
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Menshair_st/Grid_2/hair" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                // Third row, from Grid_3; after this loop gridview1 to gridview3 each hold three
                // previews.
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Menshair_st/Grid_3/hair" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Beard category: sample 8.jpg, then beard0 to beard2 in each of the three rows from
            // Mensbeard_st.
            case "mensbeard1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/8.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/8.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Mensbeard_st/Grid_1/beard" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Mensbeard_st/Grid_2/beard" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Mensbeard_st/Grid_3/beard" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Cap category: sample 5.jpg, then cap0 to cap2 per row from Womencap_st.
            case "womencap1":
            {

                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/5.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/5.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Womencap_st/Grid_1/cap" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Womencap_st/Grid_2/cap" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Womencap_st/Grid_3/cap" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Movie-effect category: sample 12.jpg, then effect0 to effect2 per row from
            // Movieeffect_st.
            case "movieeffect1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/12.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/12.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Movieeffect_st/Grid_1/effect" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Movieeffect_st/Grid_2/effect" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Movieeffect_st/Grid_3/effect" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Magic category: sample 1.jpg, then bt0 to bt2 per row from the Magic_photost folder.
            case "magic1":
            {

                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/1.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/1.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Magic_photost/Grid_1/bt" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Magic_photost/Grid_2/bt" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Magic_photost/Grid_3/bt" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Women's hair: sample 6.jpg, then hair0 to hair2 per row. The file names repeat the
            // men's hair ones, but the folder is Womenhair_st.
            case "womenhairstyle1":
            {

                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/6.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/6.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Womenhair_st/Grid_1/hair" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Womenhair_st/Grid_2/hair" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Womenhair_st/Grid_3/hair" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Gangster: sample 4.jpg, then gangster0 to gangster2 per row.
            case "gangster1":
            {

                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/4.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/4.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Gangster_st/Grid_1/gangster" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Gangster_st/Grid_2/gangster" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Gangster_st/Grid_3/gangster" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Glasses: sample 2.jpg, then glasses0 to glasses2 per row.
            case "glasses1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/2.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/2.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Glasses_st/Grid_1/glasses" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Glasses_st/Grid_2/glasses" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Glasses_st/Grid_3/glasses" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Fake injury, with the key spelled "fakeinjuri1": sample 10.jpg, then injury0 to
            // injury2 per row.
            case "fakeinjuri1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/10.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/10.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Fakeinjury_st/Grid_1/injury" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Fakeinjury_st/Grid_2/injury" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Fakeinjury_st/Grid_3/injury" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Eye color: sample 9.jpg, then eye0 to eye2 per row.
            case "eyecolorchanger1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/9.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/9.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Eyecolor_st/Grid_1/eye" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Eyecolor_st/Grid_2/eye" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Eyecolor_st/Grid_3/eye" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Tattoo: sample 3.jpg, then tattoo0 to tattoo2 per row, from a folder whose name
            // starts with a lower-case t.
            case "tattoo1":
            {

                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/3.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/3.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/tattoo_st/Grid_1/tattoo" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);
                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/tattoo_st/Grid_2/tattoo" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/tattoo_st/Grid_3/tattoo" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }

            // Six-pack: sample 11.jpg, then sixpack0 to sixpack2 per row.
            case "sixpackphoto1":
            {
                Log.e("sample",">>>>>"+"http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/11.jpg" );
                Picasso.get().load("http://www.sticker-cdn.example/myphotoeditor/My_Photo/Befor_and_After/11.jpg").into(stimg);
                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Sixpack_st/Grid_1/sixpack" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);
                    gridview1.setPadding(30, 30, 30, 30);
                    gridview1.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Sixpack_st/Grid_2/sixpack" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview2.setPadding(30, 30, 30, 30);
                    gridview2.addView(imageView);
                }

                for (int i = 0; i < lenght; i++)
                {
                    ImageView imageView = new ImageView(this);
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/Sixpack_st/Grid_3/sixpack" + i + ".png";
                    Log.e("dudes", ">>>>>" + j);
                    Picasso.get().load(j).resize(300,300).into(imageView);

                    gridview3.setPadding(30, 30, 30, 30);
                    gridview3.addView(imageView);
                }

                break;
            }
        }

        // Runs after the rows are filled, so the Picasso requests have already been issued. When
        // offline, it hides the rows and the bottom bar and shows the retry panel. Its boolean
        // result is not used here.
        isinternetAvailable();

        // Download goes through the interstitial before anything is fetched; see
        // showVideoAndDownload.
        dwonloadstickers.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                showVideoAndDownload();

            }
        });

        // Apply only opens the showact panel with the slide-up animation. It does not check
        // whether any download finished.
        applystickers.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showact.setVisibility(View.VISIBLE);
                showact.startAnimation(slideUpAnimation);

            }
        });

        // On API 23 and above, both camera and storage permission must be granted before the
        // camera is launched. A missing one is requested, camera first, and nothing else happens
        // on this tap, so the user taps again after granting.
        camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Build.VERSION.SDK_INT >= 23)
                {
                    // Both checks must pass. For example, with camera granted but storage denied,
                    // the else branch below asks for storage.
                    if (marshMallowPermissionCamgall.checkPermissionForCamera() == true && marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                    {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // resolveActivity returns null when no installed app answers
                        // ACTION_IMAGE_CAPTURE, and the tap then ends without any message.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                // Besides returning the File, this stores its path in
                                // mCurrentPhotoPath, which onActivityResult reads. It must run
                                // before the intent is started.
                                photoFile = createImageFile();
                            } catch (Exception ignored) {
                                // error occurred while creating the File
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // The content URI comes from the FileProvider registered under
                                // this authority. getUriForFile throws IllegalArgumentException if
                                // the file lies outside the paths that provider is configured to
                                // serve.
                                Uri photoURI = FileProvider.getUriForFile(StickerActivity.this,"com.tallalia.multistickerphotoeditor.fileprovider",photoFile);
                                // EXTRA_OUTPUT makes the camera app write the full-size photo to
                                // that URI instead of returning a small bitmap in the result
                                // Intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(intent, CAMERA_CAPTURE);
                            }
                        }
                    } else {
                        // Only one permission is requested per tap: the camera first, and storage
                        // on a later tap once the camera has been granted.
                        if (marshMallowPermissionCamgall.checkPermissionForCamera() == false) {
                            marshMallowPermissionCamgall.requestPermissionForCamera();
                        } else if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == false) {
                            marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                        }
                    }
                }else{
                    // Below API 23, permissions are granted at install, so the photo file and
                    // capture intent are prepared straight away, the same way as in the granted
                    // branch above.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (Exception ignored) {
                            // error occurred while creating the File
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            Uri photoURI = FileProvider.getUriForFile(StickerActivity.this,"com.tallalia.multistickerphotoeditor.fileprovider",photoFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(intent, CAMERA_CAPTURE);
                        }
                    }
                }
            }
        });

        // The gallery picks through ACTION_GET_CONTENT wrapped in a chooser titled "Select
        // Picture", and the result comes back under GALLERY_CAPTURE.
        gallery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker needs no camera; the photo it gives and the crop result are read
                // from storage, so storage permission is what is checked and asked for.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true) {
                        try {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // createChooser lists the apps that can handle the request. If none
                            // can be started, ActivityNotFoundException is caught and the tap ends
                            // without a message.
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_CAPTURE);

                        } catch (ActivityNotFoundException anfe) {
                        }
                    } else
                    {
                        if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == false)
                        {
                            marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                        }
                    }
                }
                else
                    {
                    // Pre-23 path: the same picker intent, with no permission check.
                    try
                    {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_CAPTURE);

                    }
                    catch (ActivityNotFoundException anfe)
                    {
                    }
                }
            }
        });
    }



    /**
     * Shows the interstitial and starts the download half a second later, but only when
     * showInterstitialAd returns true. When it returns false, the user gets a Toast and nothing is
     * downloaded, so the Download button stays as it was.
     */
    private void showVideoAndDownload() {
        if (fbAdsManager.showInterstitialAd()) {
            // postDelayed queues the Runnable on the main thread's message queue through the
            // download button, so startDownload runs on the main thread 500 ms after this call.
            dwonloadstickers.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDownload();
                }
            }, 500);
        } else {
            Toast.makeText(context, "Failed to load ads, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches on strmatch to one category, using the same labels as onCreate but different
     * server folders. Previews come from the ..._st grid folders; downloads come from one flat
     * folder per category. Each pass of a loop builds one index's URL. If the category flag read
     * in onCreate is true, it commits the flag as false and queues one task for that file;
     * otherwise it only swaps the buttons to show Apply.
     */
    private void startDownload() {
        switch (strmatch) {
            case "menshairstyle1":
                // menshairlenth 33 gives indices 0 to 32, hair0.png to hair32.png, each saved by
                // DownloadFileFromURLMenshair into Pictures/.Menshair.
                for (int i = 0; i < menshairlenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/menshair/hair" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    // isMenshairFirstTime is read once in onCreate and never reassigned here, so
                    // within one activity instance every pass of this loop takes this branch and
                    // queues one task per index. The false committed below only takes effect the
                    // next time the activity is created and reads the preference again.
                    if (isMenshairFirstTime == true) {
                        // Because the flag is cleared before the file is fetched, a later visit
                        // skips the download. The task puts it back to true in onPostExecute when
                        // its file was not saved.
                        editor.putBoolean("isFirstTime", false);
                        editor.commit();
                        // An AsyncTask instance can run only once, so each index gets a new one.
                        // On current platforms execute uses a serial executor, so the 33 files
                        // download one after another in index order.
                        new DownloadFileFromURLMenshair().execute(j);
                      fbAdsManager.showInterstitialAd();
                    } else {
                        // When the flag was already false, these two lines run once per index with
                        // the same result. No file on disk is checked.
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "mensbeard1":
                // Same pattern as menshairstyle1: isMensbeardFirstTime guards the beard set,
                // fetching beared0.png to beared33.png (mensbeardlenth 34) into
                // Pictures/.Mensbeard.
                for (int i = 0; i < mensbeardlenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/mensbeard/beared" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isMensbeardFirstTime == true) {
                        // The same key that onCreate read into isMensbeardFirstTime and that
                        // DownloadFileFromURLMensbeard sets back to true when a file fails.
                        editor.putBoolean("issecondTime", false);
                        editor.commit();
                        // One task per beard file, run one after another through the serial
                        // executor.
                        new DownloadFileFromURLMensbeard().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "womencap1":
                // isWomencapFirstTime guards the cap set: cap0.png to cap38.png (womencaplenth 39)
                // into Pictures/.Womencap.
                for (int i = 0; i < womencaplenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/womencap/cap" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isWomencapFirstTime == true) {
                        // isthirdTime belongs to the cap category; DownloadFileFromURLWomencap
                        // resets it when a file fails.
                        editor.putBoolean("isthirdTime", false);
                        editor.commit();
                        // 39 cap tasks are queued, for cap0 to cap38.
                        new DownloadFileFromURLWomencap().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "movieeffect1":
                // isMovieeffectFirstTime guards the movie-effect set: mv0.png to mv43.png
                // (movieeffectlenth 44) into Pictures/.Movie Effect.
                for (int i = 0; i < movieeffectlenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/movieeffect/mv" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isMovieeffectFirstTime == true) {
                        // isfourTime is the movie-effect key. movieeffectlenth 44 is the largest
                        // count here, so this branch queues 44 tasks.
                        editor.putBoolean("isfourTime", false);
                        editor.commit();
                        new DownloadFileFromURLMovieeffect().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "magic1":
                // isMagicFirstTime guards the magic set: m0.png to m39.png (magiclenth 40), saved
                // by DownloadFileFromURLMagic into Pictures/.Magic.
                for (int i = 0; i < magiclenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/magic/m" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isMagicFirstTime == true) {
                        // isfiveTime is the magic key; 40 tasks, for m0 to m39.
                        editor.putBoolean("isfiveTime", false);
                        editor.commit();
                        new DownloadFileFromURLMagic().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case "womenhairstyle1":
                // isWomenhairFirstTime guards the women's hair set: hair0.png to hair37.png
                // (womenhairlenth 38) into Pictures/.Womenhair.
                for (int i = 0; i < womenhairlenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/womenhair/hair" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isWomenhairFirstTime == true) {
                        // issixTime is the women's hair key. The server file names hair0 to hair37
                        // match the men's set, but they come from the womenhair folder and are
                        // saved to Pictures/.Womenhair.
                        editor.putBoolean("issixTime", false);
                        editor.commit();
                        new DownloadFileFromURLWomenhair().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "gangster1":
                // isGangsterFirstTime guards the gangster set: g0.png to g35.png (gangsterlenth 36)
                // into Pictures/.Gangster.
                for (int i = 0; i < gangsterlenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/gangster/g" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isGangsterFirstTime == true) {
                        // issevenTime is the gangster key; 36 tasks, for g0 to g35.
                        editor.putBoolean("issevenTime", false);
                        editor.commit();
                        new DownloadFileFromURLGangster().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "glasses1":
                // isGlassesFirstTime guards the glasses set: gls0.png to gls38.png (glasseslenth
                // 39), saved by DownloadFileFromURLGlasses into Pictures/.Glasses.
                for (int i = 0; i < glasseslenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/glasses/gls" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isGlassesFirstTime == true) {
                        // iseightTime is the glasses key; 39 tasks, for gls0 to gls38.
                        editor.putBoolean("iseightTime", false);
                        editor.commit();
                        new DownloadFileFromURLGlasses().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "fakeinjuri1":
                // isFakeinjuryFirstTime guards the fake-injury set: f0.png to f28.png
                // (fakeinjurylenth 29) into Pictures/.Fakeinjury.
                for (int i = 0; i < fakeinjurylenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/fakeinjury/f" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isFakeinjuryFirstTime == true) {
                        // isnineTime is the fake-injury key; 29 tasks, for f0 to f28.
                        editor.putBoolean("isnineTime", false);
                        editor.commit();
                        new DownloadFileFromURLFakeinjury().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "eyecolorchanger1":
                // isEyecolorFirstTime guards the eye-color set: e0.png to e19.png (eyecolorlenth
                // 20) into Pictures/.Eyecolor.
                for (int i = 0; i < eyecolorlenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/eyecolor/e" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isEyecolorFirstTime == true) {
                        // istenTime is the eye-color key. eyecolorlenth 20 is the smallest count,
                        // e0 to e19.
                        editor.putBoolean("istenTime", false);
                        editor.commit();
                        new DownloadFileFromURLEyecolor().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "tattoo1":
                // isTattooFirstTime guards the tattoo set; files t0.png upward are saved into
                // Pictures/.Tattoo.
                for (int i = 0; i < glasseslenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/tattoo/t" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isTattooFirstTime == true) {
                        // iselevenTime is the tattoo key, which DownloadFileFromURLTattoo sets
                        // back to true when a file fails.
                        editor.putBoolean("iselevenTime", false);
                        editor.commit();
                        new DownloadFileFromURLTattoo().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "sixpackphoto1":
                // isSixpackFirstTime guards the six-pack set: body0.png to body30.png (sixpacklenth
                // 31) into Pictures/.Sixpack.
                for (int i = 0; i < sixpacklenth; i++) {
                    String j = "http://www.sticker-cdn.example/myphotoeditor/My_Photo/sixpack/body" + i + ".png";
                    Log.e("dudespp", ">>>>>" + j);
                    if (isSixpackFirstTime == true) {
                        // istwlTime is the six-pack key; 31 tasks, for body0 to body30.
                        editor.putBoolean("istwlTime", false);
                        editor.commit();
                        new DownloadFileFromURLSixpack().execute(j);
                        fbAdsManager.showInterstitialAd();
                    } else {
                        dwonloadstickers.setVisibility(View.INVISIBLE);
                        applystickers.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Only builds the destination path; no file is created here, and the camera app creates it
     * when it writes the photo. The name is JPEG_ plus a yyyyMMdd_HHmmss stamp plus _.jpg, so two
     * calls within the same second produce the same path.
     */
    private File createImageFile()
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir points into this app's own area of external storage, under its
        // Pictures subdirectory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir,imageFileName  + ".jpg");

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Dialog id that every task passes to showDialog and dismissDialog; onCreateDialog builds the
     * progress dialog for it.
     */
    public static final int progress_bar_type = 0;
    /**
     * Static and shared by all twelve task classes. onProgressUpdate writes into it, so
     * showDialog(progress_bar_type) must have created it first. Each task's onPreExecute does this
     * before its background work begins.
     */
    public static ProgressDialog pDialog;


    /**
     * Showing Dialog
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // The Activity calls this only the first time showDialog is used with an id. It caches the
        // returned dialog and shows it again for later calls with the same id, so pDialog is
        // assigned once per activity instance.
        switch (id)
        {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                // Determinate, with a maximum of 100, to match the 0 to 100 percentages the tasks
                // publish.
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Being cancelable lets the back key dismiss the dialog. The running task is not
                // cancelled by that and keeps downloading.
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                // Any other id has no dialog.
                return null;
        }
    }

    /**
     * Keeps the camera target path across a rebuild of the activity; onCreate reads it back under
     * the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * Chains the photo flow: a camera or gallery result goes to performCrop, and a crop result
     * opens Gallery_camera. Results other than RESULT_OK, such as a cancelled camera or picker,
     * are ignored, and picUri keeps its old value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK)
        {
            // mCurrentPhotoPath was set by createImageFile just before the camera was launched
            // (and kept by onSaveInstanceState if this screen was rebuilt meanwhile),
            // and the camera app wrote the photo there through the FileProvider URI.
            if (requestCode == CAMERA_CAPTURE )
            {
                picUri = Uri.fromFile(new File(mCurrentPhotoPath));
                performCrop();
            }
            else if (requestCode == CROP_PIC)
            {
                // Points picUri at the fixed file that performCrop asked the crop app to write, so
                // the next screen can read the cropped image through StickerActivity.picUri.
                picUri = Uri.fromFile(new File( "/sdcard/mt_temp.jpg"));
                Intent intent = new Intent(this, Gallery_camera.class);
                intent.putExtra("cond", "down");
                startActivity(intent);
            }

            // A separate if rather than else-if. The request codes are distinct, so at most one of
            // the three branches runs per result.
            if (requestCode == GALLERY_CAPTURE )
            {
                // For ACTION_GET_CONTENT, the picked image arrives as the result Intent's data
                // URI.
                picUri = data.getData();
                performCrop();
            }
        }
    }

    /**
     * Hands picUri to an app that answers the com.android.camera.action.CROP action. The "output"
     * extra asks that app to write the crop to a fixed file on shared storage, the same file
     * onActivityResult reads on CROP_PIC. "return-data" also asks for the bitmap in the result.
     */
    private void performCrop()
    {
        try
        {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");

            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("output", Uri.fromFile(new File("/sdcard/mt_temp.jpg")));
            cropIntent.putExtra("return-data", true);
            // The crop result comes back with CROP_PIC 2.
            startActivityForResult(cropIntent, CROP_PIC);
        }
        catch (ActivityNotFoundException anfe)
        {
            // Shown when no app on the device answers the crop action.
            Toast.makeText(this, "This device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the image-cropper library's crop screen for imageUri, with its default options, from
     * this activity.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).start(this);
    }

    /**
     * Downloads one sticker of the six-pack set per execute call. onPreExecute shows the shared
     * progress dialog on the main thread, doInBackground checks storage permission and runs
     * save_frame on a worker thread, and onProgressUpdate moves the bar. onPostExecute hides the
     * dialog and then either swaps the buttons or restores istwlTime. The result String is the URL
     * on success and null otherwise; the other eleven task classes follow the same shape with
     * their own folder and key.
     */
    class DownloadFileFromURLSixpack extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the main thread before doInBackground. The first call creates pDialog
            // through onCreateDialog; later calls show the cached dialog again.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            // Storage permission is checked at run time only from API 23. Below that it was
            // granted at install, and the file is saved directly.
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                        return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requesting the permission does not wait for an answer. This file therefore
                    // falls through to null, and its onPostExecute restores the flag and shows
                    // Download.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            // onPostExecute receives the URL once its file is saved, and null otherwise.
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The leading dot hides .Sixpack from ordinary file listings. The folder sits under
            // the public Pictures directory, outside the app's own storage, which is why storage
            // permission is checked first.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Sixpack");

            // The result of mkdirs is not checked. If the folder still does not exist, opening the
            // output stream below throws and the catch handles it.
            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            // A new Random for every file; its seed differs between calls, so consecutive files
            // start their name search at unrelated numbers.
            Random rand = new Random();
            // nextInt(10000) yields 0 to 9999, the first number tried for the name.
            // For n = 42 the file is Pictures/.Sixpack/Image-42.png. The name does not record
            // which server index the file came from.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, counting up, so no saved sticker
            // is replaced and a folder that holds all 10000 names still takes Image-10000.png.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Parsing, connecting and reading all sit in the try. A malformed address, no
                // network, or an HTTP error that makes openStream throw each end up in the catch
                // below.
                URL url = new URL(f_url[0]);

                // openConnection and connect are used only to read the length header.
                // url.openStream below opens a separate connection for the body.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Opening the stream creates targetFile. If an exception interrupts the copy, the
                // catch removes the partial file, and its path is still passed to the scanner.
                output = new FileOutputStream(targetFile);

                // Reads up to 1024 bytes at a time; count is how many bytes one read actually
                // delivered, which can be fewer.
                byte data[] = new byte[1024];

                // total is a long, so total * 100 is computed in long arithmetic. For a 10240 byte
                // file, after 5120 bytes the published value is 5120 * 100 / 10240 = 50, and after
                // the last read it is 100.
                long total = 0;

                int count;

                // read returns -1 at the end of the stream, which ends the copy.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Set only after both streams closed without error; the catch leaves it false.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                targetFile.delete();
            }

            // scanFile returns at once and calls onScanCompleted later, possibly after save_frame
            // has returned. img_share and save_bol may therefore change after this task's result
            // has been delivered.
            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            img_share = uri;
                            save_bol = true;
                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Counts every entry now in .Sixpack, from this and earlier downloads, and prints the
            // count to standard output; it is not used further.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            // doInBackground turns true into the URL and false into null.
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Writes istwlTime back to true. isSixpackFirstTime in this instance keeps its old
                // value until onCreate reads the key again.
                editor.putBoolean("istwlTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            // The button swap happens after every task that saved its file. With many tasks
            // queued, it takes effect as soon as the first of them finishes.
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Same flow as DownloadFileFromURLSixpack, for the tattoo set. Files are saved in
     * Pictures/.Tattoo, and a failed file restores iselevenTime, the key read into
     * isTattooFirstTime.
     */
    class DownloadFileFromURLTattoo extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Every queued tattoo task calls this; because dialogs are managed per id, they all
            // show the same cached ProgressDialog.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // A true from save_frame becomes the URL, which onPostExecute treats as
                    // success.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested from the worker thread without waiting for the user, so this file
                    // returns null and resets iselevenTime.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Tattoo folder under public Pictures is created the first time any tattoo task
            // runs.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Tattoo");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // nextInt(10000) gives 0 to 9999. For example, with n = 7 and Image-7.png and
            // Image-8.png already present, the loop below stops at n = 9 and the file becomes
            // Image-9.png.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                // connect opens the link so that getContentLength can read the length header.
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the target file, which the loop above found not to exist.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Copies in chunks and publishes a percentage after each chunk, so the bar moves
                // in steps of at most 1024 bytes.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // saved becomes true only when every byte has been copied and both streams have
                // closed.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Removes the partly written file. If the stream was never opened, no file exists
                // and the delete does nothing.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // The callback writes shared activity fields. With many tasks queued,
                            // each completed scan overwrites img_share.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Debug count of the files in .Tattoo, printed to standard output.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting iselevenTime back to true makes the next creation of this screen for
                // "tattoo1" queue the tattoo downloads again.
                editor.putBoolean("iselevenTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);


        }

    }

    /**
     * Per-file downloader for the eye-color set, saving into Pictures/.Eyecolor. A failed file
     * restores istenTime, the key behind isEyecolorFirstTime. Twenty of these run one after
     * another when startDownload handles "eyecolorchanger1".
     */
    class DownloadFileFromURLEyecolor extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // showDialog is the Activity's managed-dialog call, so all twenty tasks reuse the one
            // cached ProgressDialog.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                // Checked again for each file. A file whose check fails returns null and resets
                // the flag, even when earlier files were saved.
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Eyecolor folder; every eye-color task writes into it.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Eyecolor");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // The first name tried is random. Each existing file with that number costs one more
            // pass of the loop below.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // The URL constructor's MalformedURLException is also an Exception, so a bad
                // address lands in the catch too.
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the target file, whose name the loop above found free.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Each pass publishes progress before writing that chunk, so the bar can run one
                // chunk ahead of the bytes on disk.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Success is recorded only after the copy loop ends and both streams have closed.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Leaves no partial eye-color file behind in .Eyecolor.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            img_share = uri;
                            // save_bol is set here and in the matching callbacks of the other
                            // tasks, and nowhere else.
                            save_bol = true;
                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            int totalImage = directory.listFiles().length;
            // Printed only; the number does not affect the result.
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting istenTime back to true re-enables the eye-color download for the next
                // visit.
                editor.putBoolean("istenTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);


        }

    }

    /**
     * Per-file downloader for the fake-injury set (key "fakeinjuri1"), saving into
     * Pictures/.Fakeinjury and restoring isnineTime when a file is not saved. startDownload queues
     * 29 of these, f0 to f28.
     */
    class DownloadFileFromURLFakeinjury extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Each of the 29 tasks shows the shared dialog again before its own transfer starts.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // The URL returned here is passed unchanged to onPostExecute as file_url.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting, so this file fails and isnineTime is restored.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Fakeinjury folder under public Pictures.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Fakeinjury");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // Random start in 0 to 9999. If 9999 is taken, the search goes on to 10000, so names
            // are not limited to four digits.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                URL url = new URL(f_url[0]);

                // With no network, opening or connecting throws an IOException, which is caught
                // below, and the task reports null.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // The output stream is opened only after the input stream, so a failed connection
                // never creates a file.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // The copy ends only when read returns -1, so a body shorter or longer than the
                // length header is copied in full as received.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Success is recorded after a clean close of both streams.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Deletes whatever part of the file was written before the failure.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            img_share = uri;
                            // Same shared fields as the other tasks' callbacks; the last scan to
                            // finish wins.
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            int totalImage = directory.listFiles().length;
            // Debug output only.
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting isnineTime back to true means the fake-injury download is queued again
                // the next time this screen opens for that category.
                editor.putBoolean("isnineTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Per-file downloader for the glasses set, saving into Pictures/.Glasses and restoring
     * iseightTime on failure. startDownload queues 39 of these, for gls0 to gls38.
     */
    class DownloadFileFromURLGlasses extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog shown here stays up until this task's onPostExecute dismisses it.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // On success, the URL flows through to onPostExecute.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // The request is only started here; this file returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Glasses folder under public Pictures, created on first use.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Glasses");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // The name search starts anywhere from 0 to 9999 and counts upward from there.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                URL url = new URL(f_url[0]);

                // The length read from this connection is the only value used from it; the body
                // comes through url.openStream.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Opened after the input stream succeeded, so there is something to copy into it.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Progress and write happen once per chunk until the end of the stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Set only after a complete copy and a clean close.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Leaves .Glasses without a partial file after a failed transfer.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // The last completed scan of any task decides img_share.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Counts all entries in .Glasses, including files from earlier runs.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting iseightTime back to true re-enables the glasses download for the next
                // creation of this screen.
                editor.putBoolean("iseightTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Per-file downloader for the gangster set, saving into Pictures/.Gangster and restoring
     * issevenTime on failure. startDownload queues 36 of these, g0 to g35.
     */
    class DownloadFileFromURLGangster extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shows the shared progress dialog on the main thread before this file's transfer.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // Returns the URL only when save_frame reports the file saved.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting for an answer; this file then returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Gangster folder under public Pictures.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Gangster");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // For example, n = 500 with Image-500.png free is used as is: the file becomes
            // Image-500.png.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Any parsing, network or file error from here on is caught below.
                URL url = new URL(f_url[0]);

                // Used for the length header only; the body is read through a separate stream.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the target file in .Gangster.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // A chunk loop; a zero-length body ends at once with an empty file.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Set after the streams close without error.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Cleans up the partly written gangster file.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // The callback writes fields shared by every task instance.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Printed to standard output and not used further.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting issevenTime back to true re-enables the gangster download for the next
                // visit.
                editor.putBoolean("issevenTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Per-file downloader for the women's hair set, saving into Pictures/.Womenhair and restoring
     * issixTime on failure. startDownload queues 38 of these.
     */
    class DownloadFileFromURLWomenhair extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Managed dialog id 0, shared with every other task class.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // A saved file yields the URL; an unsaved one yields null.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Asks for storage permission without waiting, so this file counts as failed.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Womenhair folder. It is kept apart from .Menshair, although the server file
            // names are the same.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Womenhair");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // Random start in 0 to 9999, then an upward search for a free name.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // A bad address, no network or an HTTP error raises an exception that is caught
                // below.
                URL url = new URL(f_url[0]);

                // Opens a connection only so that the length header can be read.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // The output file is created only after the body stream has opened.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Copies chunk by chunk until read returns -1.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Marks success after the closes.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // A failed women's hair file is removed from the folder.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // Shared field, overwritten by each completed scan.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Count of files in .Womenhair, printed only.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting issixTime back to true makes the next visit queue the women's hair files
                // again.
                editor.putBoolean("issixTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Per-file downloader for the magic set, saving into Pictures/.Magic and restoring isfiveTime
     * on failure. startDownload queues 40 of these, m0 to m39.
     */
    class DownloadFileFromURLMagic extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shows the shared dialog on the main thread before this file.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // Success is reported to onPostExecute as the URL.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting; this file returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Magic folder under public Pictures, created if missing.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Magic");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // Picks the first candidate number for the file name, from 0 to 9999.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Everything from parsing to closing sits in this try.
                URL url = new URL(f_url[0]);

                // Connects once to read the length that the percentage divides by.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the file that receives the body.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // The copy loop runs until the end of the stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // True only after the whole body is written and both streams are closed.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Removes the partial magic file after any failure.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // The latest completed scan across all tasks sets img_share.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Debug count of files in .Magic.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting isfiveTime back to true re-enables the magic download for the next
                // visit.
                editor.putBoolean("isfiveTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Per-file downloader for the movie-effect set, saving into Pictures/.Movie Effect, a folder
     * name containing a space, and restoring isfourTime on failure. Its onPostExecute wraps the
     * dismissal and the failure branch in a try.
     */
    class DownloadFileFromURLMovieeffect extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shows the shared dialog before each of the 44 movie-effect files.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // The URL is returned only when the file was saved.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting; this file returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The folder name includes a space; java.io.File takes the path as given.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Movie Effect");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // The search for a free name starts at a random number from 0 to 9999.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Errors in parsing, connecting, reading or writing all reach the catch.
                URL url = new URL(f_url[0]);

                // This connection is used only for the length header.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the movie-effect file.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Publishes a percentage and writes each chunk until read returns -1.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Success is set after both streams have closed.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Removes a partial movie-effect file.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // The callback sets the shared URI and flag.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Debug count only.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            try {
                // An exception thrown anywhere in this try is swallowed, and control then
                // continues with the two lines after it.
                dismissDialog(progress_bar_type);
                // A file that was not saved puts the category's flag back, so the set is fetched
                // again, and Download is shown again in place of Apply.
                if (file_url == null) {
                    // Setting isfourTime back to true re-enables the movie-effect download for the
                    // next visit.
                    editor.putBoolean("isfourTime", true);
                    editor.commit();
                    applystickers.setVisibility(View.INVISIBLE);
                    dwonloadstickers.setVisibility(View.VISIBLE);
                    return;
                }
            }catch (Exception e){}

            // Reached after a saved file, and also after any exception swallowed above.
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);


        }

    }

    /**
     * Per-file downloader for the cap set, saving into Pictures/.Womencap and restoring
     * isthirdTime on failure. Like the movie-effect task, its onPostExecute uses a try that
     * swallows exceptions.
     */
    class DownloadFileFromURLWomencap extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shows the shared dialog before each cap file.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // The URL goes to onPostExecute when the cap file was saved.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting; this file returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Womencap folder under public Pictures.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Womencap");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // Random first candidate, from 0 to 9999, for the file name.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Parsing and every step after it are covered by the catch below.
                URL url = new URL(f_url[0]);

                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the cap file.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Copies and reports progress per chunk.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Set after a complete copy and a clean close.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // A failed cap download leaves no file behind.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // Each completed scan overwrites the shared fields.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Printed only.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            try {
                // An exception inside this try is swallowed, and execution continues after it.
                dismissDialog(progress_bar_type);
                // A file that was not saved puts the category's flag back, so the set is fetched
                // again, and Download is shown again in place of Apply.
                if (file_url == null) {
                    // Setting isthirdTime back to true re-enables the cap download for the next
                    // visit.
                    editor.putBoolean("isthirdTime", true);
                    editor.commit();
                    applystickers.setVisibility(View.INVISIBLE);
                    dwonloadstickers.setVisibility(View.VISIBLE);
                    return;
                }
            }catch (Exception e){}

            // Reached after a saved file, and also after any exception swallowed above.
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Per-file downloader for the beard set, saving into Pictures/.Mensbeard and restoring
     * issecondTime on failure. startDownload queues 34 of these, beared0 to beared33.
     */
    class DownloadFileFromURLMensbeard extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shows the shared dialog before each beard file.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // The URL is returned on success; null means the file was not saved.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting; this file returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Mensbeard folder under public Pictures.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Mensbeard");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // The name search starts anywhere from 0 to 9999.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Any failure from here on is handled by the catch below.
                URL url = new URL(f_url[0]);

                // Connects only to read the length header.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the beard file.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Chunked copy until the end of the stream.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Marks the file saved after both closes.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // Removes the partial beard file.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // Shared fields, set by whichever scan completes last.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Debug count of files in .Mensbeard.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting issecondTime back to true re-enables the beard download for the next
                // visit.
                editor.putBoolean("issecondTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Per-file downloader for the men's hair set, saving into Pictures/.Menshair and restoring
     * isFirstTime on failure. startDownload queues 33 of these, hair0 to hair32.
     */
    class DownloadFileFromURLMenshair extends AsyncTask<String, String, String>
    {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shows the shared dialog before each men's hair file.
            showDialog(progress_bar_type);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url)
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                if (marshMallowPermissionCamgall.checkPermissionForExternalStorage() == true)
                {
                    // The URL is returned when save_frame reports the file saved.
                    return save_frame(f_url) ? f_url[0] : null;
                }
                else
                {
                    // Requested without waiting; this file returns null.
                    marshMallowPermissionCamgall.requestPermissionForExternalStorage();
                }
            }
            else
            {
                return save_frame(f_url) ? f_url[0] : null;
            }
            return null;
        }

        private boolean save_frame(String... f_url)
        {
            // Hidden folder under Pictures for this sticker set
            String ExternalStorageDirectoryPath = Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .toString();

            // The .Menshair folder under public Pictures.
            File rootfile = new File(ExternalStorageDirectoryPath + "/.Menshair");

            if (!rootfile.exists()) {
                rootfile.mkdirs();
            }

            Random rand = new Random();
            // Random first candidate, from 0 to 9999, for the file name.
            int n = rand.nextInt(10000);

            // A number whose file already exists is passed over, so no saved sticker is replaced.
            while (new File(rootfile, "Image-" + n + ".png").exists()) {
                n++;
            }
            String targetFileName = "Image-" + n + ".png";

            File targetFile = new File(rootfile, targetFileName);

            InputStream input = null;
            OutputStream output = null;
            boolean saved = false;
            try
            {
                // Parsing, network and file errors are all caught below.
                URL url = new URL(f_url[0]);

                // This connection is used only for the length header.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Creates the men's hair file.
                output = new FileOutputStream(targetFile);

                byte data[] = new byte[1024];

                long total = 0;

                int count;

                // Chunked copy with progress, until read returns -1.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Success is set after the streams close cleanly.
                saved = true;

            }
            catch (Exception e)
            {

                Log.e("Error: ", e.getMessage());
                // The streams are closed and a partial file is removed, so a failed transfer
                // leaves nothing in the folder.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                // A failed men's hair file is removed.
                targetFile.delete();
            }

            MediaScannerConnection.scanFile(StickerActivity.this,
                    new String[]{targetFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener()
                    {
                        public void onScanCompleted(String path, Uri uri)
                        {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                            // Shared fields, overwritten by each completed scan.
                            img_share = uri;
                            save_bol = true;

                        }
                    });

            File directory = new File(rootfile.getAbsolutePath());
            // Printed only.
            int totalImage = directory.listFiles().length;
            System.out.println("Total images in Folder " + totalImage);
            return saved;

        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A file that was not saved puts the category's flag back, so the set is fetched
            // again, and Download is shown again in place of Apply.
            if (file_url == null) {
                // Setting isFirstTime back to true re-enables the men's hair download for the next
                // visit.
                editor.putBoolean("isFirstTime", true);
                editor.commit();
                applystickers.setVisibility(View.INVISIBLE);
                dwonloadstickers.setVisibility(View.VISIBLE);
                return;
            }
            applystickers.setVisibility(View.VISIBLE);
            dwonloadstickers.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reads the active network once. getActiveNetworkInfo returns null when there is none; the
     * resulting NullPointerException is caught, and isConnected stays false.
     */
    public boolean isinternetAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            isConnected = connectivityManager.getActiveNetworkInfo().isConnected();
        }catch (NullPointerException exception){}
        // Offline: the network panel replaces the preview rows and the bottom bar, and the Retry
        // button gets its listener.
        if (!isConnected){
            rlnetwork.setVisibility(View.VISIBLE);
            bottomlaout.setVisibility(View.INVISIBLE);
            nestedScrollView.setVisibility(View.INVISIBLE);
            onNoInternet();
        }
        // True only when an active network reported itself connected.
        return isConnected;
    }

    /**
     * Looks up Retry and sets its listener. setOnClickListener replaces any earlier listener, so
     * calling this again after each failed retry does not stack handlers.
     */
    private void onNoInternet()
    {

        retry = findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                isNetworkConnected();

            }
        });

    }

    /**
     * The Retry check. With no active network, the NullPointerException skips the three visibility
     * lines, so the offline panel stays and Retry is set up again. With a network present, those
     * lines show the content before the connected state is judged.
     */
    private boolean isNetworkConnected()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            isConnected = connectivityManager.getActiveNetworkInfo().isConnected();
            // These three lines run only when getActiveNetworkInfo returned a non-null value.
            rlnetwork.setVisibility(View.INVISIBLE);
            nestedScrollView.setVisibility(View.VISIBLE);
            bottomlaout.setVisibility(View.VISIBLE);
        }catch (NullPointerException e){}

        if (!isConnected) {

            // A false result sets up Retry again with the same kind of listener, so the user can
            // keep retrying.
            onNoInternet();
        } else {
            // The sample and previews requested while offline have failed and are not fetched
            // again, so the screen is built anew, which requests them once more.
            recreate();
        }
        // The value is returned, but the Retry handler does not use it.
        return isConnected;

    }


}

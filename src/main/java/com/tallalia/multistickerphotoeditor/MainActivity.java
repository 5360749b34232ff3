/*
 * Builds one card per sticker category from three parallel arrays and, when a card is tapped,
 * starts StickerActivity with that card's key under "m1". A second button opens a chooser for any
 * image. When a picture comes back, its Uri is stored in the static picUri before Gallery_camera
 * is started with "cond" = "main". The editor gets the photo only through that shared field, so
 * the field must be set before the start call.
 */
package com.tallalia.multistickerphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * Launcher screen: lists the sticker categories as cards, and opens a photo in Gallery_camera
 * straight from the picker.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The photo picked on this screen. Gallery_camera reads it when started with "cond" = "main".
     */
    public static Uri picUri;

    /**
     * onActivityResult matches this code, so results from any other request are ignored.
     */
    static final int PICK_PHOTO = 1;

    // Position for position: the card's name, its image and the "m1" key StickerActivity switches on.
    static final int[] names = {R.string.cat_magic, R.string.cat_glasses, R.string.cat_tattoo,
            R.string.cat_gangster, R.string.cat_womencap, R.string.cat_womenhair,
            R.string.cat_menshair, R.string.cat_mensbeard, R.string.cat_eyecolor,
            R.string.cat_fakeinjury, R.string.cat_sixpack, R.string.cat_movieeffect};
    /**
     * Must keep the same length and order as names: onCreate loops over names.length and reads
     * images[i] with the same index, so a shorter array would throw.
     */
    static final int[] images = {R.drawable.cat_magic, R.drawable.cat_glasses, R.drawable.cat_tattoo,
            R.drawable.cat_gangster, R.drawable.cat_womencap, R.drawable.cat_womenhair,
            R.drawable.cat_menshair, R.drawable.cat_mensbeard, R.drawable.cat_eyecolor,
            R.drawable.cat_fakeinjury, R.drawable.cat_sixpack, R.drawable.cat_movieeffect};
    /**
     * The clicked card's tag is cast to int and used as the index here, so each tag must hold a
     * position from 0 to 11 that agrees with names and images.
     */
    static final String[] keys = {"magic1", "glasses1", "tattoo1", "gangster1", "womencap1",
            "womenhairstyle1", "menshairstyle1", "mensbeard1", "eyecolorchanger1", "fakeinjuri1",
            "sixpackphoto1", "movieeffect1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<DataModel> data = new ArrayList<>();
        // The number of cards follows names.length, which is twelve.
        for (int i = 0; i < names.length; i++) {
            data.add(new DataModel(getString(names[i]), images[i]));
        }

        CustomAdapter adapter = new CustomAdapter(data);
        // Set before any row is bound, so every card gets it.
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StickerActivity.class);
                intent.putExtra("m1", keys[(int) v.getTag()]);
                startActivity(intent);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The chooser wraps an ACTION_GET_CONTENT request for any image type, and its
                // answer returns under PICK_PHOTO.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result intent starts nothing and
        // leaves picUri as it was.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            picUri = data.getData();
            Intent intent = new Intent(this, Gallery_camera.class);
            intent.putExtra("cond", "main");
            startActivity(intent);
        }
    }
}

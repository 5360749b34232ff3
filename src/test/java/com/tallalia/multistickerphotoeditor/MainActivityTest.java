/*
 * Starts MainActivity, expects twelve cards, taps each one in order and checks that it starts
 * StickerActivity with the matching "m1" key. It then checks the label on the last card. Finally
 * it builds StickerActivity from the last intent and expects the dwonload view to be visible.
 */
package com.tallalia.multistickerphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startListsTwelveCardsAndEachTapOpensItsCategory() throws Exception {
        StartApp.installProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Twelve is the length of MainActivity.names, one card for each entry.
        assertEquals(12, list.getAdapter().getItemCount());

        // Listed in the same order as MainActivity.keys, so tapping card i must send key i.
        String[] keys = {"magic1", "glasses1", "tattoo1", "gangster1", "womencap1", "womenhairstyle1",
                "menshairstyle1", "mensbeard1", "eyecolorchanger1", "fakeinjuri1", "sixpackphoto1", "movieeffect1"};
        Intent started = null;
        for (int i = 0; i < keys.length; i++) {
            // Each click should start exactly one activity, read back here before the next card is
            // tapped.
            StartApp.card(list, i).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(StickerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(keys[i], started.getStringExtra("m1"));
        }
        TextView last = StartApp.card(list, 11).findViewById(R.id.textViewName);
        assertEquals("Movie Effect", last.getText().toString());

        // started holds the intent from the last card, so the screen opens with the movieeffect1
        // key.
        StickerActivity category = Robolectric.buildActivity(StickerActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, category.findViewById(R.id.dwonload).getVisibility());
    }
}

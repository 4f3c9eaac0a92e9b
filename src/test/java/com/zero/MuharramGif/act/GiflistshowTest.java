/*
 * Checks the screen that lists all packs as four cards. It is started with the full list from
 * StickerPackLoader, must inflate exactly one native ad into its banner container, and each card
 * click is read back as the next started activity to see which pack and title it gives Listgif_a.
 */
package com.zero.MuharramGif.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zero.MuharramGif.R;
import com.zero.MuharramGif.dao.Lovegifsm;
import com.zero.MuharramGif.sticker.StickerPackLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the four cards, and their screen's native banner of job 9. */
@RunWith(RobolectricTestRunner.class)
public class GiflistshowTest {

    @Test
    public void theFourCardsOpenPacksTwoZeroOneAndThree() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Giflistshow_a.class)
                .putParcelableArrayListExtra("data", StickerPackLoader.loadStickerPacks(RuntimeEnvironment.getApplication()));
        Giflistshow_a cards = Robolectric.buildActivity(Giflistshow_a.class, intent).setup().get();

        ViewGroup banner = cards.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, banner.getChildCount());
        assertNotNull(banner.getChildAt(0).findViewById(R.id.native_ad_title));

        int[] cardIds = {R.id.gif_cardview1, R.id.gif_cardview2, R.id.gif_cardview3, R.id.gif_cardview4};
        // Cards don't follow file order: card 1 opens muharram3 and card 2 opens muharram1. The
        // three arrays are paired by index.
        String[] packs = {"muharram3", "muharram1", "muharram2", "muharram4"};
        String[] titles = {"صور محرم 1", "صور محرم 3", "صور محرم", "صور محرم 2"};
        for (int i = 0; i < 4; i++) {
            cards.findViewById(cardIds[i]).performClick();
            // Started intents are taken from a queue, so each click is checked only against its
            // own intent.
            Intent started = shadowOf(cards).getNextStartedActivity();
            assertEquals(Listgif_a.class.getName(), started.getComponent().getClassName());
            assertEquals(packs[i], ((Lovegifsm) started.getParcelableExtra("data")).identifier);
            assertEquals(titles[i], started.getStringExtra("titles"));
        }
        // Only the placement left after all four clicks is checked.
        assertEquals("2_gif_2", cards.lastAdPlacement);
    }
}

/*
 * Runs Listgif_a on the fourth parsed pack. It checks the title, that all five gifs get a cell,
 * and that the first cell ends up holding an animated GifDrawable. It then checks that tapping the
 * fourth cell pushes Exhibitgif_frag with position 3 and that Back removes it again.
 */
package com.zero.MuharramGif.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.dao.Lovegifsm;
import com.zero.MuharramGif.frag.Exhibitgif_frag;
import com.zero.MuharramGif.sticker.StickerPackLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: a pack's screen, its grid and one gif shown large. */
@RunWith(RobolectricTestRunner.class)
public class ListgifTest {

    @Test
    public void showsThePackAndATapShowsThatGifLarge() throws InterruptedException {
        // Index 3 is muharram4, which has five stickers; both counts of 5 below depend on that.
        Lovegifsm pack = StickerPackLoader.loadStickerPacks(RuntimeEnvironment.getApplication()).get(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Listgif_a.class)
                .putExtra("data", pack).putExtra("titles", "صور محرم 2");
        Listgif_a screen = Robolectric.buildActivity(Listgif_a.class, intent).setup().get();

        assertEquals("صور محرم 2", ((TextView) screen.findViewById(R.id.listgif_title)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.listgif_view);
        assertEquals(5, grid.getAdapter().getItemCount());
        // The child count matches the item count only because all five cells fit on the test
        // screen.
        assertEquals(5, grid.getChildCount());
        // Glide decodes the gif, read through the app's provider, off the main thread.
        ImageView first = grid.getChildAt(0).findViewById(R.id.img_gif_view);
        // Polls up to 100 times at 100 ms, about ten seconds, idling the main looper each time so
        // Glide's posted result reaches the view.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.getDrawable() instanceof GifDrawable);

        // performClick returns true only when a click listener is attached to the cell.
        assertTrue(grid.findViewHolderForAdapterPosition(3).itemView.performClick());
        // commit() runs later on the main looper, so it is idled before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.listgif_frag);
        assertTrue(shown instanceof Exhibitgif_frag);
        assertEquals(3, shown.getArguments().getInt("posit"));
        assertEquals("muharram4", ((Lovegifsm) shown.getArguments().getParcelable("data")).identifier);

        // Back pops the stacked transaction, which leaves the container empty.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.listgif_frag));
    }
}

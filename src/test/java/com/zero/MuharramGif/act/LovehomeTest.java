/*
 * Tests the home screen, whose tiles only work once its AsyncTask pack load has finished.
 * loadedHome makes the load finish inside setup by swapping Robolectric's paused AsyncTask
 * executor for one that runs each task at once. The second test swaps in an executor that drops
 * tasks, so the load never ends. Together they check what each tile starts, that nothing reacts
 * before the load, and which ad placement a tap records.
 */
package com.zero.MuharramGif.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.zero.MuharramGif.R;
import com.zero.MuharramGif.dao.Lovegifsm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** Job 2, and the home screen's ads of job 9. */
@RunWith(RobolectricTestRunner.class)
public class LovehomeTest {

    /** Starts the home screen with its pack load run to its end. */
    static Lovehome_a loadedHome() {
        // Runnable::run does the background work on the calling thread during setup, so the packs
        // are loaded when this returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(Lovehome_a.class).setup().get();
    }

    @Test
    public void afterTheLoadEachTileOpensItsPackOrScreen() {
        Lovehome_a home = loadedHome();
        ShadowActivity shadow = shadowOf(home);
        int[] packTiles = {R.id.banner_rl_view, R.id.gif_click_llview1, R.id.gif_click_llview2,
                R.id.more_list, R.id.giflist_view};
        // Two tiles open muharram2 under different titles; packs and titles pair with packTiles by
        // index.
        String[] packs = {"muharram3", "muharram1", "muharram2", "muharram2", "muharram4"};
        String[] titles = {"صور محرم 1", "صور محرم 3", "صور محرم 4", "صور محرم", "صور محرم 2"};
        for (int i = 0; i < packTiles.length; i++) {
            assertTrue(home.findViewById(packTiles[i]).performClick());
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(Listgif_a.class.getName(), started.intent.getComponent().getClassName());
            // Every pack tile starts Listgif_a for a result with request code 105, so these are
            // popped from the for-result queue, not with getNextStartedActivity.
            assertEquals(105, started.requestCode);
            Lovegifsm pack = started.intent.getParcelableExtra("data");
            assertEquals(packs[i], pack.identifier);
            assertEquals(titles[i], started.intent.getStringExtra("titles"));
        }

        home.findViewById(R.id.listbanner).performClick();
        // The list tile uses a plain start, unlike the pack tiles.
        Intent all = shadow.getNextStartedActivity();
        assertEquals(Giflistshow_a.class.getName(), all.getComponent().getClassName());
        ArrayList<Lovegifsm> allPacks = all.getParcelableArrayListExtra("data");
        assertEquals(4, allPacks.size());
        // All four packs are handed over whole; the fourth keeps its five items.
        assertEquals(5, allPacks.get(3).items.size());

        home.findViewById(R.id.vidlist_view).performClick();
        assertEquals(Lovelist_a.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noTileReactsBeforeTheLoadEnds() {
        // This executor never runs the task, so the load stays pending for the whole test.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Lovehome_a home = Robolectric.buildActivity(Lovehome_a.class).setup().get();

        // performClick returning false means no listener has been set at all, not just that a
        // listener ignored the click.
        assertFalse(home.findViewById(R.id.giflist_view).performClick());
        assertFalse(home.findViewById(R.id.vidlist_view).performClick());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void showsTheNativeBannerAndAnInterstitialAfterAPackTap() {
        Lovehome_a home = loadedHome();
        ViewGroup container = home.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(R.id.native_ad_title));

        // The banner tile opens its pack without an interstitial.
        home.findViewById(R.id.banner_rl_view).performClick();
        // A tap on the banner tile leaves no placement recorded.
        assertNull(home.adPlacement);

        home.findViewById(R.id.giflist_view).performClick();
        // A tap on the pack-list tile records gif_3 as the placement.
        assertEquals("gif_3", home.adPlacement);
        // Shown, closed, and the next one loaded.
        assertTrue(home.interstitialAd.isLoaded());
    }
}

/*
 * Loads the packs through StickerPackLoader with Robolectric's application and checks all four
 * against the GIFs under src/main/assets: identifiers, item counts, byte sizes, links, one item's
 * emojis and one flag. A second test replaces the provider for the loader's authority with one
 * whose query gives a cursor with no rows, then null, and expects no packs. A third names the
 * exception that each kind of broken JSON must raise from StickerPackParser.
 */
package com.zero.MuharramGif.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.zero.MuharramGif.dao.Lovegif_md;
import com.zero.MuharramGif.dao.Lovegifsm;
import com.zero.MuharramGif.provider.GifwhatsappProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 8: the packs as the app loads them through its provider, and the parser behind it. */
@RunWith(RobolectricTestRunner.class)
public class StickerPackLoaderTest {

    @Test
    public void loadsFourPacksWithTheirStickersSizesAndLinks() {
        ArrayList<Lovegifsm> packs = StickerPackLoader.loadStickerPacks(RuntimeEnvironment.getApplication());

        assertEquals(4, packs.size());
        // Sticker counts by position (3, 4, 2, 5 for muharram1 to muharram4), so the loader must
        // also keep the packs in this order.
        int[] counts = {3, 4, 2, 5};
        for (int i = 0; i < 4; i++) {
            Lovegifsm pack = packs.get(i);
            assertEquals("muharram" + (i + 1), pack.identifier);
            assertEquals(counts[i], pack.items.size());
            long total = 0;
            for (Lovegif_md gif : pack.items) {
                // The path is relative, so the test must run from the module folder; File.length
                // gives 0 for a file that isn't there, which would pass only if the loader also
                // reported 0.
                long onDisk = new File("src/main/assets/" + pack.identifier + "/" + gif.imageName).length();
                assertEquals(onDisk, gif.size);
                total += onDisk;
            }
            // totalSize must be the plain sum of the item sizes: files of 10, 20 and 30 bytes
            // would have to give 60.
            assertEquals(total, pack.totalSize);
            assertEquals("https://play.google.com/store/apps/details?id=com.zero.MuharramGif", pack.playStoreLink);
            assertEquals("", pack.iosLink);
        }
        assertEquals(Arrays.asList("🌙", "⭐"), packs.get(1).items.get(2).emojis);
        assertEquals(true, packs.get(3).willNotCache);
    }

    @Test
    public void anEmptyOrMissingMetadataCursorGivesNoPacks() {
        for (Cursor answer : new Cursor[]{new MatrixCursor(new String[]{"sticker_pack_identifier"}), null}) {
            // Each round registers a fresh provider under the same authority, so the loader sees
            // that round's answer; only query is overridden.
            ShadowContentResolver.registerProviderInternal("com.zero.MuharramGif.provider.GifwhatsappProvider",
                    new GifwhatsappProvider() {
                        @Override
                        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                            return answer;
                        }
                    });
            assertTrue(StickerPackLoader.loadStickerPacks(RuntimeEnvironment.getApplication()).isEmpty());
        }
    }

    @Test
    public void malformedJsonEndsInTheErrorsThatTheProviderCatches() {
        assertThrows(IOException.class, () -> parse("{\"sticker_packs\": [ {\"identifier\": "));
        // Here "sticker_packs" holds an object where an array is expected, unlike the cut-off
        // document above.
        assertThrows(IllegalStateException.class, () -> parse("{\"sticker_packs\": {\"identifier\": \"a\"}}"));
    }

    private static void parse(String json) throws IOException {
        StickerPackParser.parse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }
}

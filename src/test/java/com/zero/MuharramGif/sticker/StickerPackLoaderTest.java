package com.zero.MuharramGif.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zero.MuharramGif.dao.Lovegif_md;
import com.zero.MuharramGif.dao.Lovegifsm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        int[] counts = {3, 4, 2, 5};
        for (int i = 0; i < 4; i++) {
            Lovegifsm pack = packs.get(i);
            assertEquals("muharram" + (i + 1), pack.identifier);
            assertEquals(counts[i], pack.items.size());
            long total = 0;
            for (Lovegif_md gif : pack.items) {
                long onDisk = new File("src/main/assets/" + pack.identifier + "/" + gif.imageName).length();
                assertEquals(onDisk, gif.size);
                total += onDisk;
            }
            assertEquals(total, pack.totalSize);
            assertEquals("https://play.google.com/store/apps/details?id=com.zero.MuharramGif", pack.playStoreLink);
            assertEquals("", pack.iosLink);
        }
        assertEquals(Arrays.asList("🌙", "⭐"), packs.get(1).items.get(2).emojis);
        assertEquals(true, packs.get(3).willNotCache);
    }

    @Test
    public void malformedJsonEndsInTheErrorsThatTheProviderCatches() {
        assertThrows(IOException.class, () -> parse("{\"sticker_packs\": [ {\"identifier\": "));
        assertThrows(IllegalStateException.class, () -> parse("{\"sticker_packs\": {\"identifier\": \"a\"}}"));
    }

    private static void parse(String json) throws IOException {
        StickerPackParser.parse(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }
}

/*
 * Queries the app's sticker provider through the application's ContentResolver, using the URI
 * shapes WhatsApp uses. These are metadata for all packs or for one, the stickers of one pack, raw
 * asset files, and MIME types. An unknown pack gives empty cursors. An unknown path, and any
 * insert, update or delete, throws.
 */
package com.zero.MuharramGif.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zero.MuharramGif.sticker.StickerPackLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 7: the provider queried through a ContentResolver, as WhatsApp would. */
@RunWith(RobolectricTestRunner.class)
public class GifwhatsappProviderTest {
    /**
     * Paths such as metadata, metadata/<pack> and stickers/<pack> are appended to this base.
     */
    private static final String BASE = "content://com.zero.MuharramGif.provider.GifwhatsappProvider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void answersMetadataStickersFilesAndTypes() throws Exception {
        try (Cursor all = resolver.query(Uri.parse(BASE + "metadata"), null, null, null, null)) {
            // One row per pack; moveToLast is the fourth, muharram4.
            assertEquals(4, all.getCount());
            all.moveToLast();
            assertEquals("muharram4", all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Muharram 4", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray.png", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
            // The pack's cache flag comes back as an int column, 1 for this pack.
            assertEquals(1, all.getInt(all.getColumnIndexOrThrow("whatsapp_will_not_cache_stickers")));
        }
        try (Cursor one = resolver.query(Uri.parse(BASE + "metadata/muharram2"), null, null, null, null)) {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals("Muharram 2", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
            // Every pack carries the same top-level store link, because the parser copies it onto
            // each one.
            assertEquals("https://play.google.com/store/apps/details?id=com.zero.MuharramGif",
                    one.getString(one.getColumnIndexOrThrow("android_play_store_link")));
        }
        try (Cursor stickers = resolver.query(Uri.parse(BASE + "stickers/muharram2"), null, null, null, null)) {
            // muharram2 has four stickers; position 2 is the third, 3.gif.
            assertEquals(4, stickers.getCount());
            stickers.moveToPosition(2);
            assertEquals("3.gif", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            // A sticker's emojis come back joined by a comma with no spaces.
            assertEquals("🌙,⭐", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }

        Uri sticker = StickerPackLoader.buildAssetUri("muharram3", "2.gif");
        // Asset URIs must stream the same bytes as the file on disk. The relative path resolves
        // against the module folder, which is the test run's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/muharram3/2.gif")), read(sticker));
        Uri tray = StickerPackLoader.buildAssetUri("muharram3", "tray.png");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/muharram3/tray.png")), read(tray));

        // A URI for all packs or for a pack's stickers gives a cursor.dir type, and a single pack
        // gives a cursor.item type.
        assertEquals("vnd.android.cursor.dir/vnd.com.zero.MuharramGif.provider.GifwhatsappProvider.metadata",
                resolver.getType(Uri.parse(BASE + "metadata")));
        assertEquals("vnd.android.cursor.item/vnd.com.zero.MuharramGif.provider.GifwhatsappProvider.metadata",
                resolver.getType(Uri.parse(BASE + "metadata/muharram1")));
        assertEquals("vnd.android.cursor.dir/vnd.com.zero.MuharramGif.provider.GifwhatsappProvider.stickers",
                resolver.getType(Uri.parse(BASE + "stickers/muharram1")));
        // File URIs get an image type instead of a cursor type.
        assertEquals("image/webp", resolver.getType(sticker));
        assertEquals("image/png", resolver.getType(tray));
    }

    @Test
    public void anUnknownPackGivesEmptyCursors() {
        // Both cursors are closed when the block ends, even if an assertion fails.
        try (Cursor one = resolver.query(Uri.parse(BASE + "metadata/nosuchpack"), null, null, null, null);
             Cursor stickers = resolver.query(Uri.parse(BASE + "stickers/nosuchpack"), null, null, null, null)) {
            assertEquals(0, one.getCount());
            assertEquals(0, stickers.getCount());
        }
    }

    @Test
    public void unknownUrisAndWritesThrow() {
        Uri unknown = Uri.parse(BASE + "nosuchpath");
        Uri metadata = Uri.parse(BASE + "metadata");
        // An unmatched path throws IllegalArgumentException from both query and getType.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
        // Every write throws UnsupportedOperationException, so the provider can only be read.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(metadata, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(metadata, new ContentValues(), null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(metadata, null, null));
    }

    private byte[] read(Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the whole stream into memory so it can be compared with the file's bytes.
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}

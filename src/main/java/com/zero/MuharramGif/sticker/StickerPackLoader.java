/*
 * Reads sticker packs back from the app's own content provider. One metadata query yields a
 * Lovegifsm per row. For each pack, a second query lists its stickers, and each sticker file is
 * read through the asset URI to record its byte size. All URIs share the provider authority and
 * differ only in their path segments, and each cursor is closed by the method that opened it.
 */
package com.zero.MuharramGif.sticker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.zero.MuharramGif.dao.Lovegif_md;
import com.zero.MuharramGif.dao.Lovegifsm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class StickerPackLoader {

    public static final Uri metadataUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority("com.zero.MuharramGif.provider.GifwhatsappProvider")
            .appendPath("metadata")
            .build();

    /**
     * Builds the per-file URI from the path segments stickers_asset, the pack identifier and the
     * file name; readStickerBytes opens it.
     */
    public static Uri buildAssetUri(String identifier, String sticker_file_name){
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.zero.MuharramGif.provider.GifwhatsappProvider")
                .appendPath("stickers_asset")
                .appendPath(identifier)
                .appendPath(sticker_file_name)
                .build();
    }

    @NonNull
    public static ArrayList<Lovegifsm> loadStickerPacks(Context context) {
        // The cursor may be null, in which case readStickerPacks returns an empty list and no
        // stickers are loaded.
        Cursor cursor = context.getContentResolver().query(metadataUri, null, null, null, null);
        HashSet<String> identifiers = new HashSet<>();
        ArrayList<Lovegifsm> packs = readStickerPacks(cursor);
        if (cursor != null) cursor.close();
        for (Lovegifsm pack : packs) {
            if (!identifiers.contains(pack.identifier)) {
                identifiers.add(pack.identifier);
            }
        }

        // Each pack costs one more provider query plus one full file read per sticker.
        for (Lovegifsm pack : packs) {
            List<Lovegif_md> stickers = loadStickers(context, pack);
            pack.setItems(stickers);
        }
        return packs;
    }


    @NonNull
    private static ArrayList<Lovegifsm> readStickerPacks(Cursor contentCursor) {
        ArrayList<Lovegifsm> packs = new ArrayList<>();
        // A null or empty cursor yields an empty list; otherwise every row becomes one pack.
        if (contentCursor == null || !contentCursor.moveToFirst()) return packs;
        do {

            // getColumnIndexOrThrow throws IllegalArgumentException if the provider omits any of
            // these columns.
            String trayIcon = contentCursor.getString(contentCursor.getColumnIndexOrThrow("sticker_pack_icon"));
            String playStoreLink = contentCursor.getString(contentCursor.getColumnIndexOrThrow("android_play_store_link"));
            String iosLink = contentCursor.getString(contentCursor.getColumnIndexOrThrow("ios_app_download_link"));
            String identifier = contentCursor.getString(contentCursor.getColumnIndexOrThrow("sticker_pack_identifier"));
            String name = contentCursor.getString(contentCursor.getColumnIndexOrThrow("sticker_pack_name"));
            String publisher = contentCursor.getString(contentCursor.getColumnIndexOrThrow("sticker_pack_publisher"));
            String dataVersion = contentCursor.getString(contentCursor.getColumnIndexOrThrow("image_data_version"));
            short avoidCache = contentCursor.getShort(contentCursor.getColumnIndexOrThrow("whatsapp_will_not_cache_stickers"));
            // Any positive value in the cache column becomes true, and 0 becomes false.
            Lovegifsm pack = new Lovegifsm(identifier, name, publisher, trayIcon, dataVersion, avoidCache > 0);
            pack.playStoreLink = playStoreLink;
            pack.iosLink = iosLink;
            packs.add(pack);
        } while (contentCursor.moveToNext());
        return packs;
    }

    @NonNull
    private static List<Lovegif_md> loadStickers(Context context, Lovegifsm pack) {
        final String identifier = pack.identifier;
        final Uri stickersUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.zero.MuharramGif.provider.GifwhatsappProvider")
                .appendPath("stickers")
                .appendPath(identifier)
                .build();
        final Cursor cursor = context.getContentResolver().query(stickersUri, new String[]{"sticker_file_name", "sticker_emoji"}, null, null, null);
        List<Lovegif_md> stickers = new ArrayList<>();
        // getCount guards the do-while, which would otherwise read a row before checking that one
        // exists.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String sticker_file_name = cursor.getString(cursor.getColumnIndexOrThrow("sticker_file_name"));
                String sticker_emoji = cursor.getString(cursor.getColumnIndexOrThrow("sticker_emoji"));
                // The emoji column is a comma-separated list, so "a,b" yields two entries and a
                // value with no comma yields one.
                stickers.add(new Lovegif_md(sticker_file_name, Arrays.asList(sticker_emoji.split(","))));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        for (Lovegif_md sticker : stickers) {
            try {
                byte[] bytes = readStickerBytes(pack.identifier, sticker.imageName, context.getContentResolver());
                // The size recorded is the full byte count of the file.
                sticker.size = bytes.length;
            } catch (IOException | IllegalArgumentException e) {
                // size stays unset when the file can't be read
            }
        }
        return stickers;
    }

    /**
     * Reads the whole file into memory in chunks of at most 20480 bytes; a 50000-byte file could
     * take reads of 20480, 20480 and 9040. Both streams close when the try block exits, including
     * on an exception.
     */
    private static byte[] readStickerBytes(@NonNull String identifier, @NonNull String fileName, ContentResolver contentResolver) throws IOException {
        final Uri stickerFileUri = buildAssetUri(identifier, fileName);
        try (InputStream inputStream = contentResolver.openInputStream(stickerFileUri); ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[20480];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();
        }
    }
}

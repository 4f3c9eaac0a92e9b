/*
 * Turns the JSON stream into a list of Lovegifsm packs in one forward pass with JsonReader: parse
 * walks the top-level object, readPack reads one pack object and readSticker one sticker object.
 * Each method consumes exactly its own object, so the reader is left at the next sibling. Unknown
 * keys are skipped. A missing key leaves its field null, or false for avoid_cache, rather than
 * failing. The links may come before or after "sticker_packs", which is why they are copied onto
 * the packs only after the whole object has been read.
 */
package com.zero.MuharramGif.sticker;

import android.util.JsonReader;

import androidx.annotation.NonNull;

import com.zero.MuharramGif.dao.Lovegif_md;
import com.zero.MuharramGif.dao.Lovegifsm;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads gifpages.json: the store links, then "sticker_packs", each pack with its "stickers".
 * Malformed JSON throws IOException, and a value of the wrong kind IllegalStateException.
 */
public final class StickerPackParser {

    @NonNull
    public static List<Lovegifsm> parse(@NonNull InputStream inputStream) throws IOException {
        String playStoreLink = null;
        String iosLink = null;
        List<Lovegifsm> packs = new ArrayList<>();
        // The stream is decoded as UTF-8 explicitly, so names and emojis don't depend on the
        // platform default. Closing the reader also closes the stream, even when parsing throws.
        try (JsonReader reader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("android_play_store_link")) {
                    playStoreLink = reader.nextString();
                } else if (key.equals("ios_app_store_link")) {
                    iosLink = reader.nextString();
                } else if (key.equals("sticker_packs")) {
                    // Packs keep their order in the file, so index 3 of the result is the fourth
                    // pack. A second "sticker_packs" key would append its packs to the first
                    // array's.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        packs.add(readPack(reader));
                    }
                    reader.endArray();
                } else {
                    // skipValue consumes a whole value, nested objects and arrays included, so the
                    // next nextName lands on a key.
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        // The links are the app's own, so every pack carries the same two.
        for (Lovegifsm pack : packs) {
            pack.playStoreLink = playStoreLink;
            pack.iosLink = iosLink;
        }
        return packs;
    }

    @NonNull
    private static Lovegifsm readPack(@NonNull JsonReader reader) throws IOException {
        String identifier = null;
        String name = null;
        String publisher = null;
        String trayIcon = null;
        String dataVersion = null;
        // Stays false when the key is absent. A quoted "true" makes nextBoolean throw
        // IllegalStateException.
        boolean avoidCache = false;
        List<Lovegif_md> stickers = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("identifier")) {
                identifier = reader.nextString();
            } else if (key.equals("name")) {
                name = reader.nextString();
            } else if (key.equals("publisher")) {
                publisher = reader.nextString();
            } else if (key.equals("tray_image_file")) {
                trayIcon = reader.nextString();
            } else if (key.equals("image_data_version")) {
                // nextString also accepts a JSON number and returns its text, so a version written
                // as 3 or "3" both come out as "3".
                dataVersion = reader.nextString();
            } else if (key.equals("avoid_cache")) {
                avoidCache = reader.nextBoolean();
            } else if (key.equals("stickers")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    stickers.add(readSticker(reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The pack is built only after its object ends, because its keys can arrive in any order.
        // The stickers are attached afterwards through setItems.
        Lovegifsm pack = new Lovegifsm(identifier, name, publisher, trayIcon, dataVersion, avoidCache);
        pack.setItems(stickers);
        return pack;
    }

    @NonNull
    private static Lovegif_md readSticker(@NonNull JsonReader reader) throws IOException {
        String imageName = null;
        // A sticker with no "emojis" key gets an empty list, never null.
        List<String> emojis = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("image_file")) {
                imageName = reader.nextString();
            } else if (key.equals("emojis")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    emojis.add(reader.nextString());
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Lovegif_md(imageName, emojis);
    }
}

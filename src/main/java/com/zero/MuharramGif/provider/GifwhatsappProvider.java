/*
 * Exposes the sticker packs parsed from the gifpages.json asset to other apps through a
 * ContentProvider. query returns MatrixCursors holding either pack metadata or a pack's sticker
 * rows. openAssetFile returns descriptors for tray icons and sticker images stored under
 * assets/<identifier>/. onCreate registers the URI patterns, including one exact path for each
 * tray icon and sticker, so it must load the packs first. The parsed list is cached in packs and
 * filled lazily by getPacks, and insert, update and delete are refused.
 */
package com.zero.MuharramGif.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.MuharramGif.sticker.StickerPackParser;
import com.zero.MuharramGif.dao.Lovegif_md;
import com.zero.MuharramGif.dao.Lovegifsm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GifwhatsappProvider extends ContentProvider {

    /**
     * Codes that uriMatcher returns for each URI shape; getType, query and openAssetFile switch on
     * them.
     */
    private static final int MATCH_ALL_STICKER_PACKS = 1;
    private static final int MATCH_STICKER_PACK = 2;
    private static final int MATCH_STICKERS_IN_PACK = 3;
    private static final int MATCH_STICKER_FILE = 4;
    private static final int MATCH_PACK_TRAY_ICON = 5;

    /**
     * Static, so all instances share one matcher, which onCreate fills with patterns.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Null until loadPacks succeeds, and it stays null if parsing fails.
     */
    private List<Lovegifsm> packs;

    /**
     * Opens assets/identifier/fileName. A missing or unopenable asset turns the IOException into
     * null, and openAssetFile passes that back to the caller.
     */
    private static AssetFileDescriptor openAssetFd(@NonNull AssetManager assetManager, @NonNull String fileName, @NonNull String identifier) {
        try {
            return assetManager.openFd(identifier + "/" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    @NonNull
    private Cursor queryStickers(@NonNull Uri uri) {
        // For .../stickers/abc the last segment is abc, which is taken as the pack identifier.
        String identifier = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
        for (Lovegifsm pack : getPacks()) {
            // An unknown identifier gives an empty cursor rather than an error.
            if (identifier.equals(pack.identifier)) {
                for (Lovegif_md sticker : pack.items) {
                    // The emojis become one comma-joined string, so a list x, y is stored as
                    // "x,y".
                    cursor.addRow(new Object[]{sticker.imageName, TextUtils.join(",", sticker.emojis)});
                }
            }
        }
        // Ties the cursor to this URI so it is notified when a change to the URI is signalled
        // through the resolver.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    @NonNull
    private Cursor queryMetadata(@NonNull Uri uri, @NonNull List<Lovegifsm> packs) {
        // The column order must match the builder.add calls below, which fill each row by
        // position.
        MatrixCursor cursor = new MatrixCursor(
                new String[]{
                        "sticker_pack_identifier",
                        "sticker_pack_name",
                        "sticker_pack_publisher",
                        "sticker_pack_icon",
                        "android_play_store_link",
                        "ios_app_download_link",
                        "image_data_version",
                        "whatsapp_will_not_cache_stickers"
                }
        );

        for (Lovegifsm pack : packs) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(pack.identifier);
            builder.add(pack.packName);
            builder.add(pack.publisher);
            builder.add(pack.trayIcon);
            builder.add(pack.playStoreLink);
            builder.add(pack.iosLink);
            builder.add(pack.dataVersion);
            // Stored as the integer 1 or 0, because the cursor column holds no boolean.
            builder.add((pack.willNotCache) ? 1 : 0);
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    private List<Lovegifsm> getPacks() {
        // Because a failed load leaves packs null, the next call tries to load again.
        if (packs == null) loadPacks(Objects.requireNonNull(getContext()));
        return packs;
    }

    /**
     * Synchronized on the provider, so two parses never run at the same time.
     */
    private synchronized void loadPacks(@NonNull Context context) {
        try {
            // le close est n√©cessaire sous peine de fuite de ressource (impl : inputstream)
            try (InputStream is = context.getAssets().open("gifpages.json")) {
                packs = StickerPackParser.parse(is);
            }
        } catch (IOException | IllegalStateException e) {
            return;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, String[] selectionArgs) {
        // The provider is read-only: insert, update and delete all throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // The two metadata types differ only in the dir or item prefix, the standard cursor MIME
        // forms for many rows or a single row.
        switch (uriMatcher.match(uri)) {
            case MATCH_ALL_STICKER_PACKS:
                return "vnd.android.cursor.dir/vnd.com.zero.MuharramGif.provider.GifwhatsappProvider.metadata";
            case MATCH_STICKER_PACK:
                return "vnd.android.cursor.item/vnd.com.zero.MuharramGif.provider.GifwhatsappProvider.metadata";
            case MATCH_STICKERS_IN_PACK:
                return "vnd.android.cursor.dir/vnd.com.zero.MuharramGif.provider.GifwhatsappProvider.stickers";
            case MATCH_STICKER_FILE:
                return "image/webp";
            case MATCH_PACK_TRAY_ICON:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean onCreate() {
        // This authority must equal the one the provider is registered under, or no URI will
        // match.
        String provider = "com.zero.MuharramGif.provider.GifwhatsappProvider";
        uriMatcher.addURI(provider, "metadata", MATCH_ALL_STICKER_PACKS);
        // The * matches exactly one path segment, so metadata/abc matches but metadata/abc/x does
        // not.
        uriMatcher.addURI(provider, "metadata" + "/*", MATCH_STICKER_PACK);
        uriMatcher.addURI(provider, "stickers" + "/*", MATCH_STICKERS_IN_PACK);
        // Asset paths are registered one exact file at a time, so files not listed in the JSON
        // never match and openAssetFile cannot serve them.
        for (Lovegifsm pack : getPacks()) {
            // For identifier 1 and tray icon tray.png, this registers stickers_asset/1/tray.png.
            uriMatcher.addURI(provider, "stickers_asset" + "/" + pack.identifier + "/" + pack.trayIcon, MATCH_PACK_TRAY_ICON);
            for (Lovegif_md sticker : pack.items) {
                uriMatcher.addURI(provider, "stickers_asset" + "/" + pack.identifier + "/" + sticker.imageName, MATCH_STICKER_FILE);
            }
        }
        return true;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) {
        int matcher = uriMatcher.match(uri);
        // Any other match, including the metadata URIs, gets no descriptor.
        if (matcher != MATCH_STICKER_FILE && matcher != MATCH_PACK_TRAY_ICON) return null;

        AssetManager assetManager = Objects.requireNonNull(getContext()).getAssets();
        List<String> pathSegments = uri.getPathSegments();
        // For stickers_asset/1/a.webp, fileName is a.webp and folderName is 1.
        String fileName = pathSegments.get(pathSegments.size() - 1);
        String folderName = pathSegments.get(pathSegments.size() - 2);
        // terrible algo incoming ...
        for (Lovegifsm pack : getPacks()) {
            if (folderName.equals(pack.identifier)) {
                // The tray icon is checked first, but a sticker with the same name as the tray
                // icon opens the same asset either way.
                if (fileName.equals(pack.trayIcon)) {
                    return openAssetFd(assetManager, fileName, folderName);
                } else {
                    for (Lovegif_md sticker : pack.items) {
                        if (fileName.equals(sticker.imageName)) {
                            return openAssetFd(assetManager, fileName, folderName);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Lovegifsm> returnList;
        switch (uriMatcher.match(uri)) {
            case MATCH_ALL_STICKER_PACKS:
                return queryMetadata(uri, getPacks());
            case MATCH_STICKER_PACK:
                String identifier = uri.getLastPathSegment();
                // Starts empty, so an unknown identifier gives a cursor with no rows.
                returnList = new ArrayList<>();
                for (Lovegifsm pack : getPacks()) {
                    if (identifier.equals(pack.identifier)) {
                        // The first pack with this identifier wins, and any later duplicates are
                        // ignored.
                        returnList = Collections.singletonList(pack);
                        break;
                    }
                }
                return queryMetadata(uri, returnList);
            case MATCH_STICKERS_IN_PACK:
                return queryStickers(uri);
            default:
                // Unlike openAssetFile, which returns null, query rejects unmatched URIs,
                // including the asset ones, with an exception.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}

/*
 * Copies a bundled asset out to shared external storage by streaming it through a 1 KB buffer into
 * a folder named after the app. Every failure is printed and swallowed rather than thrown, so
 * callers learn of a failed copy only by checking the file itself.
 */
package com.zero.MuharramGif.util;

import android.content.Context;
import android.os.Environment;

import com.zero.MuharramGif.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileCopier {

    /**
     * Copies asset dirName/fileName to external storage under app_name/dirName/fileName and
     * returns that File even when opening or copying failed. When the asset cannot be opened,
     * nothing is written.
     */
    public static File copyAssetToStorage(Context context, String dirName, String fileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = context.getResources().getAssets().open(dirName + "/" + fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Concatenating an empty string turns the File into its path string.
        String dataDir = Environment.getExternalStorageDirectory() + "";
        String appName = context.getString(R.string.app_name);
        // With root R, app name A and dirName gifs, this gives R/A/gifs.
        File dir = new File( dataDir + "/"+appName+"/" + dirName);

        if (!dir.exists()) {
            // mkdirs also creates missing parents; its result is ignored, so a failure shows up
            // only when the output stream cannot open.
            dir.mkdirs();
        }

        File myFile = new File(dir, fileName);
        if (inputStream == null) {
            return myFile;
        }
        // An existing file is reused, and FileOutputStream then truncates it rather than
        // appending.
        if (!myFile.exists()) {
            try {
                myFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            outputStream = new FileOutputStream(myFile);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream, and only the bytes actually read are
            // written, so the last partial buffer adds no extra bytes.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened before, and errors while closing are
            // ignored.
            try {
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
            }
        }
        return myFile;
    }
}

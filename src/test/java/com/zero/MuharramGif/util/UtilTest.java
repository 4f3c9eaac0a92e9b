/*
 * Runs FileCopier and PrefsHelper against Robolectric's application: a copied asset must land
 * under external storage with the same bytes as in src/main/assets, a missing asset must yield a
 * file that does not exist, and PrefsHelper's time check must pass once and then fail right away.
 */
package com.zero.MuharramGif.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 8's public calls in util: FileCopier and PrefsHelper. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void copyAssetToStorageCopiesTheAssetsBytesUnderTheAppsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File copy = FileCopier.copyAssetToStorage(app, "muharram2", "3.gif");

        // The copy goes to external storage, under "Muharram Gif", then the folder name, then the
        // file name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Muharram Gif/muharram2/3.gif"), copy);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/muharram2/3.gif")),
                Files.readAllBytes(copy.toPath()));

        // An asset that isn't there is not copied.
        assertFalse(FileCopier.copyAssetToStorage(app, "muharram2", "9.gif").exists());
    }

    @Test
    public void nativeAdGateOpensOnceInFiveSecondsAndARecordedFailureKeepsItShut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this reset, PrefsHelper would keep the preferences bound by an earlier test's
        // application.
        FreshPrefsHelper.reset();
        PrefsHelper.getInstance(app);
        assertTrue(PrefsHelper.isTimeElapsed());
        // The first check passed and recorded the time, so a check straight after it finds less
        // than five seconds gone.
        assertFalse(PrefsHelper.isTimeElapsed());

        // The default preferences are wiped, then saveLastTime records a time anew, and the check
        // made right after must still fail.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        PrefsHelper.saveLastTime();
        assertFalse(PrefsHelper.isTimeElapsed());
    }
}

/*
 * Tests the video player, which player() starts on three resource videos at position 1. It covers
 * playback start, a WhatsApp share that copies the video to external storage and sends it through
 * the FileProvider, and the failures for a missing source and an unwritable folder. It also covers
 * the storage permission request with its grant and denial, the plain-text link share and the back
 * control. Shares are read out of the chooser the activity starts. A permission request also shows
 * up as a started activity, which the helpers rely on.
 */
package com.zero.MuharramGif.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.zero.MuharramGif.R;
import com.zero.MuharramGif.dao.Lovevideomd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;

/** Job 6: the player, its back control and its three shares. */
@RunWith(RobolectricTestRunner.class)
public class LovevidshowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FileProvider caches its roots in a static map, which outlives a test here but not a device's
     * process, while each test has an external storage folder of its own.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads FileProvider's private static cache by reflection. Clearing it makes the next URI
        // lookup rebuild the roots from this test's storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private Lovevidshow_a player() {
        ArrayList<Lovevideomd> videos = new ArrayList<>();
        // Three consecutive ids, so index 1, the start position, is the middle one.
        for (int id = 2131558400; id <= 2131558402; id++) {
            videos.add(new Lovevideomd("", "android.resource://com.zero.MuharramGif/" + id));
        }
        Intent intent = new Intent(app, Lovevidshow_a.class).putExtra("posits", 1)
                .putParcelableArrayListExtra("data", videos);
        return Robolectric.buildActivity(Lovevidshow_a.class, intent).setup().get();
    }

    /** The intent inside the chooser that the player started last. */
    private static Intent sharedIntent(Lovevidshow_a player) {
        // The chooser wraps the real share intent under EXTRA_INTENT.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The permission request is the last activity the player started. */
    private static void assertNoShareAfterTheRequest(Lovevidshow_a player) {
        // Robolectric records requestPermissions as a started activity with this action. The null
        // after it proves that no chooser followed the request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(player).getNextStartedActivity().getAction());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void playsTheChosenVideoSharesItToWhatsAppAndGoesBack() throws Exception {
        // Granted before the player exists, so the share goes straight to the copy.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Lovevidshow_a player = player();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("android.resource://com.zero.MuharramGif/2131558401", video.getVideoURIString());
        // START means start() was called on the VideoView after its URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        player.findViewById(R.id.ll_heart).performClick();
        Intent send = sharedIntent(player);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The package restricts the share to WhatsApp.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content URI under the app's provider authority, not a file URI.
        assertEquals("com.zero.MuharramGif.provider", stream.getAuthority());

        // The copy of the video at position 1 must sit at Muharram Gif/1.mp4 and match the raw
        // resource byte for byte.
        File copy = new File(Environment.getExternalStorageDirectory(), "Muharram Gif/1.mp4");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/muharram_video2.mp4")),
                Files.readAllBytes(copy.toPath()));

        player.findViewById(R.id.finsh_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVideoThatCannotBeCopiedIsNotShared() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Lovevidshow_a player = player();
        // dataList is read at share time, so changing a url after start changes what gets shared.
        String video = player.dataList.get(1).url;
        player.dataList.get(1).url = "file:///no/such/video.mp4";
        player.findViewById(R.id.ll_heart).performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
        // A failed copy starts no chooser and shows this toast instead.
        assertEquals("share failed", ShadowToast.getTextOfLatestToast());

        // Storage that can't be written: a plain file stands where the app's folder goes.
        player.dataList.get(1).url = video;
        // The storage folder has to exist so a plain file can take the name the app's folder
        // needs.
        Environment.getExternalStorageDirectory().mkdirs();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Muharram Gif").createNewFile());
        player.findViewById(R.id.ll_sharefb).performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
        // One toast from each failed share; only the first one's text is checked.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutPermissionItAsksAndAGrantResumesTheFacebookShare() {
        Lovevidshow_a player = player();
        player.findViewById(R.id.ll_sharefb).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        // Request code 100 is the one the result below is replayed with.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertNoShareAfterTheRequest(player);

        // Robolectric shows no dialog, so the permission is granted to the app and the result is
        // handed to the activity by hand.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        player.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The share that waited for the permission was the Facebook one, and it is still the one
        // carried out.
        assertEquals("com.facebook.katana", sharedIntent(player).getPackage());
    }

    @Test
    public void aDeniedPermissionSharesNothingAndSaysSo() {
        Lovevidshow_a player = player();
        player.findViewById(R.id.ll_heart).performClick();
        player.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing after the request and shows this toast.
        assertEquals("privilege grant failed", ShadowToast.getTextOfLatestToast());
        assertNoShareAfterTheRequest(player);
    }

    @Test
    public void theLinkShareSendsTheStoreLinkAsText() {
        Lovevidshow_a player = player();
        // No permission is granted in this test, so the link share needs none.
        player.findViewById(R.id.ll_sgare).performClick();
        Intent send = sharedIntent(player);
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.zero.MuharramGif",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

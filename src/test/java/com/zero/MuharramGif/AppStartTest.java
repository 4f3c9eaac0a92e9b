/*
 * Boots the app as the manifest describes, then checks both the Application's SDK setup and the
 * first screen. The launcher is found through the package manager, not by naming a class, so the
 * test follows whatever activity the manifest marks as launcher. It then prints each home tile's
 * text.
 */
package com.zero.MuharramGif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;



import com.facebook.FacebookSdk;
import com.umeng.commonsdk.UMConfigure;
import com.zero.MuharramGif.act.Gifloveapplcation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, and the README's start command: starts the manifest's launcher activity as Android
 * would, with the manifest's Application, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStartsWithItsApplicationAndShowsTheHomeTiles() throws Exception {
        // Robolectric creates this from the manifest's application class and has already run its
        // onCreate, which is why the SDK checks below can pass.
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Gifloveapplcation);
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(FacebookSdk.isInitialized());
        // The Facebook SDK must hold exactly the application id it was configured with.
        assertEquals("YOUR_FACEBOOK_APP_ID", FacebookSdk.getApplicationId());

        // With no launcher activity this is null, and the next line fails with a
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, as a real launch
        // would.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        int[] tiles = {R.id.banner_rl_view, R.id.gif_click_llview1, R.id.gif_click_llview2,
                R.id.more_list, R.id.giflist_view, R.id.listbanner, R.id.vidlist_view};
        StringBuilder shown = new StringBuilder(home.getClass().getSimpleName() + " shows:");
        for (int tile : tiles) {
            // Every id must name a TextView in the home layout. A missing one gives null and fails
            // at getText.
            TextView view = home.findViewById(tile);
            shown.append(" [").append(view.getText()).append(']');
        }
        System.out.println(shown);
        assertEquals("Lovehome_a", home.getClass().getSimpleName());
        assertEquals("Videos", ((TextView) home.findViewById(R.id.vidlist_view)).getText().toString());
    }
}

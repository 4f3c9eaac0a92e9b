/*
 * Tests the video list. It checks three rows, and that a tap starts the player with the whole list
 * and the row's index. It checks a row bound past the first three. It checks a native ad that a
 * second screen, opened straight after, leaves out.
 */
package com.zero.MuharramGif.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.MuharramGif.R;
import com.zero.MuharramGif.adapt.Lovevid_adapt;
import com.zero.MuharramGif.dao.Lovevideomd;
import com.zero.MuharramGif.util.FreshPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Job 5: the video list, and its native ad of job 9. */
@RunWith(RobolectricTestRunner.class)
public class LovelistTest {

    @Test
    public void showsTheThreeVideosAndATapOpensThePlayerAtThatRow() {
        // Started with no intent extras; the activity builds its video list itself.
        Lovelist_a list = Robolectric.buildActivity(Lovelist_a.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.vidlist_view);
        assertEquals(3, rows.getAdapter().getItemCount());

        // Only rows already laid out have view holders; setup lays out all three.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Lovevidshow_a.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(106, started.requestCode);
        // The default of -1 makes a missing "posits" extra fail rather than pass as 0.
        assertEquals(1, started.intent.getIntExtra("posits", -1));
        ArrayList<Lovevideomd> videos = started.intent.getParcelableArrayListExtra("data");
        assertEquals(3, videos.size());
        // The second video's url must be exactly this resource URI.
        assertEquals("android.resource://com.zero.MuharramGif/2131558401", videos.get(1).url);
    }

    @Test
    public void aFourthVideoRowBindsWithNoDuration() {
        Lovelist_a list = Robolectric.buildActivity(Lovelist_a.class).setup().get();
        // A copy, so adding a fourth row leaves the activity's own list at three; the extra row
        // reuses the first video.
        ArrayList<Lovevideomd> four = new ArrayList<>(list.videos);
        four.add(list.videos.get(0));
        Lovevid_adapt adapter = new Lovevid_adapt(list, four);
        // The adapter is called directly with the RecyclerView as parent, so position 3 is bound
        // even though no screen shows it.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list.findViewById(R.id.vidlist_view),
                adapter.getItemViewType(3));
        adapter.onBindViewHolder(row, 3);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.times)).getText().toString());
    }

    @Test
    public void showsTheNativeAdOnlyOnceInFiveSeconds() throws Exception {
        // Reset first, so whether the first screen shows its ad doesn't depend on earlier tests.
        FreshPrefsHelper.reset();
        Lovelist_a first = Robolectric.buildActivity(Lovelist_a.class).setup().get();
        ViewGroup ad = first.findViewById(R.id.home_native_con);
        assertEquals(1, ad.getChildCount());
        assertNotNull(ad.getChildAt(0).findViewById(R.id.native_ad_body));

        // Built straight after the first, well inside five seconds, so its container must stay
        // empty.
        Lovelist_a second = Robolectric.buildActivity(Lovelist_a.class).setup().get();
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.home_native_con)).getChildCount());
    }
}

/*
 * Checks Homelist_adapt alone inside a bare activity. Given two integer entries, the RecyclerView
 * must lay out exactly two rows.
 */
package com.zero.MuharramGif.adapt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Homelist_adapt has no job yet: handed its context and entries, it shows a row for each. */
@RunWith(RobolectricTestRunner.class)
public class HomelistAdaptTest {

    @Test
    public void showsARowForEachEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setAdapter(new Homelist_adapt(activity, Arrays.asList(2131558400, 2131558401)));
        activity.setContentView(rows);
        // The activity is never drawn, so the view is measured and laid out by hand; without this
        // it would have no children.
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(2, rows.getChildCount());
    }
}

/*
 * Checks that a bare Vidmanager, with no child views, can be told that scrolling went idle without
 * throwing.
 */
package com.zero.MuharramGif.uiview;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vidmanager has no job yet: scrolling that settles with no page shown does not throw. */
@RunWith(RobolectricTestRunner.class)
public class VidmanagerTest {

    @Test
    public void settlingWithNoChildrenDoesNotThrow() {
        new Vidmanager() { }.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}

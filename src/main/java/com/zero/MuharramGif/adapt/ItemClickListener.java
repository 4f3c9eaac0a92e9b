/*
 * Click handler that Homelist_adapt attaches to each row view; it keeps that adapter so that a
 * click can reach its Marker field.
 */
package com.zero.MuharramGif.adapt;

import android.view.View;

import com.zero.MuharramGif.callback.Marker;

final class ItemClickListener implements View.OnClickListener {
    final Homelist_adapt adapter;

    ItemClickListener(Homelist_adapt adapt) {
        adapter = adapt;
    }

    @Override
    public final void onClick(View v) {
        Marker marker = adapter.itemClickListener;
    }
}

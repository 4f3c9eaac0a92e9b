package com.zero.MuharramGif.adapt;

import android.view.View;

import com.zero.MuharramGif.callback.PageCallback;
import com.zero.MuharramGif.dao.Lovegifsm;

/**
 * Reports the position captured at bind time to the adapter's PageCallback. That callback must be
 * non-null when a row is clicked.
 */
final class GifItemClickListener implements View.OnClickListener {
    final Listgif_adapter adapter;
    final int position;

    GifItemClickListener(Listgif_adapter adapt, int pos) {
        adapter = adapt;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        PageCallback pageCallback = adapter.clickListener;
        int pos = position;

        Lovegifsm itemdata = adapter.gifData;

        adapter.gifData.items.get(position);

        pageCallback.onPage(pos);
    }
}

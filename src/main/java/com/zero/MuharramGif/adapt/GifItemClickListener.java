/*
 * Click handler for one cell of Listgif_adapter that passes the cell's fixed position to the
 * adapter's PageCallback through onPage.
 */
package com.zero.MuharramGif.adapt;

import android.view.View;

final class GifItemClickListener implements View.OnClickListener {
    final Listgif_adapter adapter;
    final int position;

    GifItemClickListener(Listgif_adapter adapt, int pos) {
        adapter = adapt;
        position = pos;
    }

    @Override
    public final void onClick(View v) {
        adapter.gifData.items.get(position);

        adapter.clickListener.onPage(position);
    }
}

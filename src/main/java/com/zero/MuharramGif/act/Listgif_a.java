/*
 * Puts the pack from the intent into a three-column grid. The pack is stored in a field during
 * onCreate because onPage runs later and must give the same pack to each fragment it opens. onPage
 * takes the tapped position from the adapter and stacks a fragment over the grid. onResume and
 * onPause report the screen's visible span to the Umeng agent.
 */
package com.zero.MuharramGif.act;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.adapt.Listgif_adapter;
import com.zero.MuharramGif.callback.PageCallback;
import com.zero.MuharramGif.dao.Lovegifsm;
import com.zero.MuharramGif.frag.Exhibitgif_frag;

/**
 * One pack's gifs in a grid, from the "data" and "titles" extras. A tap shows that gif large in
 * Exhibitgif_frag over the grid, and Back returns to the grid.
 */
public class Listgif_a extends AppCompatActivity implements PageCallback {
    private Lovegifsm pack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_listgif);
        // The field must be set here, before the adapter or any later onPage call reads it.
        pack = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.listgif_title)).setText(getIntent().getStringExtra("titles"));
        RecyclerView gifRecycler = findViewById(R.id.listgif_view);
        // Three cells per row, so six gifs fill two rows.
        gifRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Mode 1 pads each gif, which keeps the grid's cells apart.
        gifRecycler.setAdapter(new Listgif_adapter(this, pack, 1, this));
    }

    @Override
    public void onPage(int pageno) {
        // The fragment replaces whatever is in listgif_frag. Because of addToBackStack(null), Back
        // pops it and shows the grid again instead of finishing the activity. pageno is the tapped
        // adapter position, so tapping the fourth cell opens position 3.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.listgif_frag, Exhibitgif_frag.newInstance(pack, pageno))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This call and the one in onPause are a pair, so the agent sees each visible span of the
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

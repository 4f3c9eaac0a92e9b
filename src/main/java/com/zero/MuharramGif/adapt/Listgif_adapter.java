/*
 * Shows the items of a Lovegifsm pack as animated GIFs in a RecyclerView. Each bind builds an
 * asset Uri from the pack's identifier and the item's imageName through StickerPackLoader and
 * loads it with Glide. It also attaches a GifItemClickListener that reports the position to the
 * PageCallback. GifItemClickListener reads gifData and clickListener directly, so those fields are
 * package-visible.
 */
package com.zero.MuharramGif.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.sticker.StickerPackLoader;
import com.zero.MuharramGif.callback.PageCallback;
import com.zero.MuharramGif.dao.Lovegifsm;

public class Listgif_adapter extends RecyclerView.Adapter {
    Lovegifsm gifData;
    PageCallback clickListener;
    private Context context;
    /**
     * When 1, every cell gets 10 pixels of padding on each side; other values keep the padding
     * from the layout.
     */
    private int layoutMode;

    public Listgif_adapter(Context context, Lovegifsm pack, int mode, PageCallback pageCallback) {
        this.context = context;
        this.clickListener = pageCallback;
        this.gifData = pack;
        this.layoutMode = mode;
    }

    @Override
    public int getItemCount() {
        return gifData.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Viewholder viewHolder = (Viewholder) holder;
        if (layoutMode == 1) {
            viewHolder.imageView.setPadding(10, 10, 10, 10);
        }
        Glide.with(context).asGif().load(StickerPackLoader.buildAssetUri(gifData.identifier,
                        gifData.items.get(position).imageName))
                .into(viewHolder.imageView);
        // A new listener is made on every bind, so a recycled view reports the position it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new GifItemClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listgif_item, parent, false);
        return new Viewholder(view);
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_gif_view);
        }
    }

}

/*
 * Shows a list of integer resource ids as animated GIFs in a RecyclerView. onCreateViewHolder
 * inflates each row and attaches an ItemClickListener bound to this adapter. onBindViewHolder
 * loads the id at the row's position into that row's image with Glide.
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
import com.zero.MuharramGif.callback.Marker;

import java.util.List;

public class Homelist_adapt extends RecyclerView.Adapter {
    private List<Integer> imageUrls;
    /**
     * Package-visible so that ItemClickListener can read it; nothing in this class sets it.
     */
    Marker itemClickListener;
    private Context context;

    public Homelist_adapt(Context context, List<Integer> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns Viewholder.
        Viewholder viewHolder = (Viewholder) holder;
        Glide.with(context).asGif().load(imageUrls.get(position))
                .into(viewHolder.imageView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homelist_item, parent, false);
        // The listener is attached once per created view, not on each bind, so it carries no
        // position.
        view.setOnClickListener(new ItemClickListener(this));
        return new Viewholder(view);
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.homelist_itemimg);
        }
    }
}

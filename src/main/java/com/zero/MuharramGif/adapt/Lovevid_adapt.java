/*
 * Lists Lovevideomd entries in a RecyclerView, with a looping video that starts on its own in each
 * video row. getItemViewType gives the first row type 1 and every later row type 2.
 * onCreateViewHolder inflates an image row for type 0 and a video row for any other type, and
 * onBindViewHolder sets up video only for types other than 0. Type 1 plays with sound and type 2
 * plays muted. A click on any row passes its position to the public listener.
 */
package com.zero.MuharramGif.adapt;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.MuharramGif.R;
import com.zero.MuharramGif.dao.Lovevideomd;
import com.zero.MuharramGif.uiview.Lovevideo;

import java.util.List;

public class Lovevid_adapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Lovevideomd> items;
    /**
     * Must be set before any row is clicked, because the click handler calls it directly.
     */
    public OnItemClickListener listener;

    public Lovevid_adapt(Context context, List<Lovevideomd> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 1, and positions 1 and higher give 2.
        if (0 == position) {
            return 1;
        }
        return 2;
    }

    /**
     * Indexed by adapter position. It holds three values, so only positions 0 to 2 have a
     * duration; later rows show none.
     */
    private double[] durations = {66.6, 106.8, 56.8};

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders of type 0 are Imgholder, so the cast to Videholder happens only for other types.
        if (holder.getItemViewType() != 0) {
            Videholder viewHolder = (Videholder) holder;
            // For example, position 1 shows "106.8w", while position 3 gets an empty string, which
            // clears any old text on a recycled row.
            viewHolder.durationText.setText(position < durations.length ? durations[position] + "w" : "");
            viewHolder.videoView.setVideoURI(Uri.parse(items.get(position).url));

            if (holder.getItemViewType() == 1) {
                // Type 1 loops with sound. The start inside the listener begins playback once the
                // player is prepared.
                viewHolder.videoView.setOnPreparedListener(mp -> {
                    mp.setLooping(true);
                    mp.start();
                });
            } else {
                viewHolder.videoView.setOnPreparedListener(mp -> {
                    mp.setLooping(true);
                    // Volume 0 on both channels mutes every row after the first.
                    mp.setVolume(0, 0);
                    mp.start();
                });
            }
            viewHolder.videoView.start();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and the listener is rebuilt on each bind, so
                // recycled rows report their current index.
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 maps to the image row layout and any other type to the video row layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_imgitems, parent, false);
            return new Imgholder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_viditems, parent, false);
            return new Videholder(view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class Videholder extends RecyclerView.ViewHolder {
        private Lovevideo videoView;
        private TextView durationText;

        public Videholder(@NonNull View view) {
            super(view);
            videoView = view.findViewById(R.id.mylovevideo_view);
            durationText = view.findViewById(R.id.times);
        }
    }

    public class Imgholder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public Imgholder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.myloveimg_view);
        }
    }
}

/*
 * A Fragment that shows one animated item of a sticker pack. newInstance stores the pack and an
 * item index in the fragment arguments, and onCreate reads them back. onCreateView then loads that
 * item's asset URI into an ImageView as a GIF with Glide.
 */
package com.zero.MuharramGif.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zero.MuharramGif.R;
import com.zero.MuharramGif.sticker.StickerPackLoader;
import com.zero.MuharramGif.dao.Lovegifsm;

public class Exhibitgif_frag extends Fragment {

    private Lovegifsm pack;
    private int position;

    /**
     * The values are stored in the arguments rather than in fields because arguments survive
     * fragment recreation, such as after rotation.
     */
    public static Fragment newInstance(Lovegifsm pack, int position) {
        Bundle args = new Bundle();
        args.putParcelable("data", pack);
        args.putInt("posit", position);
        Exhibitgif_frag fragment = new Exhibitgif_frag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes the arguments exist; a fragment created without newInstance gets null here and
        // fails.
        pack = bundle.getParcelable("data");
        position = bundle.getInt("posit");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exhitgif_frag, container, false);
        ImageView gifImg = view.findViewById(R.id.gifimg_frag);
        // position must be within pack.items or get throws IndexOutOfBoundsException; asGif makes
        // Glide decode the asset as an animation.
        Glide.with(getActivity()).asGif().load(StickerPackLoader.buildAssetUri(pack.identifier, pack.items.get(position).imageName)).into(gifImg);
        return view;
    }
}

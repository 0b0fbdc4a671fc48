/*
 * Shows each path of the given list as an image cell, loaded from the file by Picasso with a
 * placeholder while it decodes and an error image if it fails. The list is held by reference, so
 * whoever owns it must notify the adapter after changing it.
 */
package com.valrero.tattodesignsideas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved image files, given by their paths.
 */
public class SaveImageAdapter extends CustomRecyclerViewAdapter {
    private Activity activity;
    private ArrayList<String> paths;

    public SaveImageAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public CustomRecyclerViewAdapter.CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.demo_images, parent, false);
        // Hidden once at creation, since a saved image has no name to show.
        view.findViewById(R.id.tv_name).setVisibility(View.GONE);
        // The plain base holder is enough, because binding looks the image view up each time.
        return new CustomRecyclerViewAdapter.CustomRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewAdapter.CustomRecycleViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.ivItemGridImage);
        // Same cell height as the favourites grid: a third of the screen below the action bar.
        image.getLayoutParams().height = (Share.screenHeight - Share.actionBarHeight) / 3;
        Picasso.with(activity).load(new File(paths.get(position)))
                .error(R.mipmap.ic_no_data_available).placeholder(R.mipmap.ic_default_lodaer).into(image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}

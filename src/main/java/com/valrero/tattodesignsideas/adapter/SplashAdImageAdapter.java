/*
 * Shows a list of ad entries as RecyclerView rows, each with a name, a thumbnail and a progress
 * bar that is hidden once the thumbnail has loaded. The constructor keeps the caller's list and
 * context. onCreateViewHolder inflates the row layout, and the ViewHolder looks up its three
 * views. onBindViewHolder then sizes the row, fills it, loads the image through Picasso and sets a
 * click handler that opens the entry's app link. The context must be an Activity, because binding
 * casts it for the network check.
 */
package com.valrero.tattodesignsideas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valrero.tattodesignsideas.Model.AdModel;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.share.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class SplashAdImageAdapter extends RecyclerView.Adapter<SplashAdImageAdapter.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's own list reference, so getItemCount and binding
     * always read whatever that list holds at the time.
     */
    List<AdModel> al_ad_item = new ArrayList<>();
    Context context;
    int screen_height, screen_width;

    public SplashAdImageAdapter(Context context, List<AdModel> list_data) {
        this.context = context;
        this.al_ad_item = list_data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.splash_row_ad_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Marks the holder as non-recyclable, so RecyclerView does not hand it to another position
        // while its image load and callbacks still refer to this row.
        holder.setIsRecyclable(false);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // each row takes 20% of the screen height
        int height = (int) (screenHeight * 0.2);

        // For example, a 1920-pixel-tall screen gives rows 384 pixels high; the height is set on
        // the inflated layout params before the row is laid out.
        holder.itemView.getLayoutParams().height = height;
        holder.tv_app_name.setText(al_ad_item.get(position).getName());

        // When online, Picasso may fetch the thumbnail over the network. When offline,
        // NetworkPolicy.OFFLINE limits it to its cache, so only images loaded earlier can appear.
        // In both branches onError does nothing, so the progress bar stays visible when loading
        // fails.
        if (NetworkManager.isInternetConnected((Activity) context)) {
            Picasso.with(context)
                    .load(al_ad_item.get(position).getThumb_image())
                    .into(holder.iv_ad_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            Picasso.with(context)
                    .load(al_ad_item.get(position).getThumb_image())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.iv_ad_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }


        holder.iv_ad_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound; ACTION_VIEW on the parsed
                // link lets the system choose an app to open it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(al_ad_item.get(position).getApp_link())));
            }
        });
    }


    @Override
    public int getItemCount() {
        return al_ad_item.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ad_image;
        ProgressBar progressBar;
        TextView tv_app_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_ad_image = itemView.findViewById(R.id.iv_ad_image);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);

        }
    }
}

/*
 * Binds the favourites grid to a list the caller owns and holds by reference. Each cell hides
 * every option but a filled heart and loads the row's "thumbnailUrl". A tap on the heart deletes
 * that favourite first from the database and then from the list, and the grid animates the
 * removal. Share.favoriteList is the list the favourites screen passes in.
 */
package com.valrero.tattodesignsideas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.valrero.tattodesignsideas.Model.FavoriteModel;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.database.DBAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;

import java.util.ArrayList;

/**
 * Grid of the favourites' images; a tap on a cell's filled heart removes that favourite from the
 * database and from the grid.
 */
public class FavoriteAdapter extends CustomRecyclerViewAdapter {
    private Activity activity;
    /**
     * Removing a favourite mutates this list itself, so the caller sees the shorter list too.
     */
    private ArrayList<FavoriteModel> favorites;
    private DBAdapter db;

    public FavoriteAdapter(Activity activity, ArrayList<FavoriteModel> favorites) {
        this.activity = activity;
        this.favorites = favorites;
        // One DBAdapter serves the adapter's life, opened and closed around each delete.
        db = new DBAdapter(activity);
    }

    @Override
    public CustomRecyclerViewAdapter.CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.demo_images, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewAdapter.CustomRecycleViewHolder holder, int position) {
        final Holder myHolder = (Holder) holder;
        try {
            // A third of the screen below the action bar; on a 1280 px screen with a 112 px action
            // bar that is (1280 − 112) / 3 = 389 px.
            myHolder.images.getLayoutParams().height = (Share.screenHeight - Share.actionBarHeight) / 3;
            // Of the cell's options only the heart is shown, filled, as every entry here is a
            // favourite.
            myHolder.ll_option_menu.setVisibility(View.VISIBLE);
            myHolder.itemView.findViewById(R.id.tv_name).setVisibility(View.GONE);
            myHolder.itemView.findViewById(R.id.btn_website).setVisibility(View.GONE);
            myHolder.itemView.findViewById(R.id.btn_save).setVisibility(View.GONE);
            myHolder.itemView.findViewById(R.id.btn_share).setVisibility(View.GONE);
            myHolder.btn_favorite.setImageResource(R.mipmap.ic_filled_heart_small);

            // Set on every bind, replacing the listener of the cell's earlier row.
            myHolder.btn_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, because after a removal the rows below shift up without
                    // rebinding. Once row 0 is removed, the cell bound as 1 is at position 0.
                    int position = myHolder.getAdapterPosition();
                    db.open();
                    // getId gives the database id this favourite was loaded with.
                    db.deleteFavorite(favorites.get(position).getId());
                    db.close();
                    favorites.remove(position);
                    // notifyItemRemoved shifts the following cells up by one; getItemCount already
                    // reflects the removal.
                    notifyItemRemoved(position);
                }
            });

            // A row without "thumbnailUrl" throws before loading, and the catch below leaves the
            // cell's image unloaded.
            Picasso.with(activity).load(favorites.get(position).getRow().getString("thumbnailUrl"))
                    .error(R.mipmap.ic_no_data_available).placeholder(R.mipmap.ic_default_lodaer).into(myHolder.images);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Looks up the three views once per cell so binds don't search for them again.
     */
    public class Holder extends CustomRecyclerViewAdapter.CustomRecycleViewHolder {
        private ImageView images, btn_favorite;
        private LinearLayout ll_option_menu;

        public Holder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.ivItemGridImage);
            btn_favorite = itemView.findViewById(R.id.btn_favorite);
            ll_option_menu = itemView.findViewById(R.id.ll_option_menu);
        }
    }
}

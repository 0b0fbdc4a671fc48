/*
 * Fills a RecyclerView grid with image JSON objects, one thumbnail per cell, with a bar of
 * website, save, share and favorite buttons under it. On each bind it opens the DBAdapter, looks
 * up whether the entry at that position is a favorite, closes the adapter again and picks the
 * filled or empty heart. Taps on the image and on every button go to the one OnItemClickListener
 * with the tapped view and the position. The caller must tell the actions apart by the view it
 * receives.
 */
package com.valrero.tattodesignsideas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.database.DBAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;

import java.util.ArrayList;

import org.json.JSONObject;

public class BingSubMenuAdapter extends CustomRecyclerViewAdapter {
    private Activity activity;
    private ArrayList<JSONObject> images;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One DBAdapter is made in the constructor and reused for every bind; it is opened and closed
     * around each lookup.
     */
    private DBAdapter db;

    /**
     * Gets the tapped view and the adapter position captured when the cell was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BingSubMenuAdapter(Activity activity, ArrayList<JSONObject> images, OnItemClickListener mOnItemClickListene) {
        this.activity = activity;
        this.images = images;
        this.mOnItemClickListener = mOnItemClickListene;

        db = new DBAdapter(activity);

    }

    @Override
    public CustomRecyclerViewAdapter.CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.demo_images, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewAdapter.CustomRecycleViewHolder holder, final int position) {
        final Holder myHolder = (Holder) holder;
        try {
            // The cell is a third of the height left below the action bar, in whole pixels. For
            // example, with screenHeight 1920 and actionBarHeight 168, the height is (1920 - 168)
            // / 3 = 584.
            myHolder.images.getLayoutParams().height = (Share.screenHeight - Share.actionBarHeight) / 3;

            try {
                final JSONObject object = images.get(position);
                db.open();
                // The favorite key comes from Share.fashionList at this same position, not from the
                // images list. That list must have an entry here, or the catch below skips the image.
                boolean isfound;
                // The finally closes the database even when the lookup throws, for example when
                // Share.fashionList is shorter than the images list.
                try {
                    isfound = db.exitstFavorite(Share.encodeString(Share.fashionList.get(position).toString()));
                } finally {
                    db.close();
                }
                if (isfound) {
                    myHolder.btn_favorite.setImageResource(R.mipmap.ic_filled_heart_small);
                } else {
                    myHolder.btn_favorite.setImageResource(R.mipmap.ic_un_filled_heart_small);
                }

                // The demo_images layout also has a name label. Here the button bar is shown and
                // the name is hidden.
                myHolder.ll_option_menu.setVisibility(View.VISIBLE);
                myHolder.tv_name.setVisibility(View.GONE);
                // The thumbnail URL is used unchanged. A missing "thumbnailUrl" key throws and is
                // caught below, which shows the error image instead.
                Picasso.with(activity).load(images.get(position).getString("thumbnailUrl"))
                        .error(R.mipmap.ic_no_data_available).placeholder(R.mipmap.ic_default_lodaer).into(myHolder.images);
            } catch (Exception e) {
                e.printStackTrace();
                myHolder.images.setImageResource(R.mipmap.ic_no_data_available);
            }

            // A null listener means taps do nothing. Any exception the listener throws is printed
            // and does not escape the click.
            myHolder.images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(view, position);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

            // The website, favorite, save and share buttons forward exactly like the image tap;
            // only the view argument differs.
            myHolder.btn_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(view, position);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
            // The heart icon is not changed here; it only reflects the database at the next bind
            // of this position.
            myHolder.btn_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(view, position);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

            myHolder.btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(view, position);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

            myHolder.btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mOnItemClickListener != null)
                            mOnItemClickListener.onItemClick(view, position);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from images alone, so the favorite lookup needs Share.fashionList to be
        // at least this long.
        return images.size();
    }

    /**
     * Looks up the cell's image, name, option bar and four buttons once, so binds reuse them.
     */
    public class Holder extends CustomRecyclerViewAdapter.CustomRecycleViewHolder {
        private ImageView images;
        private TextView tv_name;
        private LinearLayout ll_option_menu;
        private ImageView btn_website, btn_save, btn_share, btn_favorite;

        public Holder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.ivItemGridImage);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_option_menu = itemView.findViewById(R.id.ll_option_menu);

            btn_website = itemView.findViewById(R.id.btn_website);
            btn_save = itemView.findViewById(R.id.btn_save);
            btn_share = itemView.findViewById(R.id.btn_share);
            btn_favorite = itemView.findViewById(R.id.btn_favorite);
        }
    }
}

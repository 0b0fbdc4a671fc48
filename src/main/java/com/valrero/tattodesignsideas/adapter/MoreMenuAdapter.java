/*
 * Shows a grid of menu categories from JSON rows with "name", "image" and "id" keys, with the last
 * row drawn as a footer that opens the more-apps fragment in HomeActivity. A category tap records
 * the row in Share.selectedMenu, empties Share.fashionList, points Urls.BING_FASHIONDRESSIDEAS at
 * the row's id and opens SubMenuItemActivity. The activity opens directly when no interstitial is
 * loaded, or when a shown one is closed while the app is in the foreground. The application object
 * and ad request are set up when view holders are created, not in the constructor.
 */
package com.valrero.tattodesignsideas.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.squareup.picasso.Picasso;
import com.valrero.tattodesignsideas.HomeActivity;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.SubMenuItemActivity;
import com.valrero.tattodesignsideas.TattoDesignIdeasApplication;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.Urls;

import java.util.ArrayList;

import org.json.JSONObject;

public class MoreMenuAdapter extends CustomRecyclerViewAdapter {

    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_FOOTER = 1;
    private static final String TAG = MoreMenuAdapter.class.getSimpleName();

    private ArrayList<JSONObject> images;
    private Activity activity;
    /**
     * Null until the first onCreateViewHolder. Click listeners exist only after a bind, which
     * follows a create, so it is set by the time a tap reads it.
     */
    private TattoDesignIdeasApplication admobApp;

    public MoreMenuAdapter(Activity activity, ArrayList<JSONObject> images) {
        this.activity = activity;
        this.images = images;

    }

    @Override
    public CustomRecyclerViewAdapter.CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs for every new holder, so each holder creation asks the application to load an ad
        // again.
        admobApp = (TattoDesignIdeasApplication) activity.getApplication();
        admobApp.createWallAd();

        CustomRecyclerViewAdapter.CustomRecycleViewHolder holder;
        if (viewType == ITEM_TYPE_NORMAL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.demo_images, parent, false);
            holder = new MoreMenuAdapter.Holder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.footer_item_recyclerview, parent, false);
            holder = new MoreMenuAdapter.FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewAdapter.CustomRecycleViewHolder holder, final int position) {
        if (holder instanceof MoreMenuAdapter.Holder) {

            try {
                final MoreMenuAdapter.Holder myHolder = (MoreMenuAdapter.Holder) holder;
                final JSONObject row = images.get(position);

                // A quarter of the screen height, for example 1920 / 4 = 480 pixels.
                myHolder.images.getLayoutParams().height = Share.screenHeight / 4;
                myHolder.tv_name.setText(row.getString("name"));
                // Only spaces are escaped, as "%20". A missing "name" or "image" key throws and is
                // caught below, leaving the cell unbound.
                Picasso.with(activity).load(images.get(position).getString("image").replace(" ", "%20"))
                        .error(R.mipmap.ic_no_data_available).placeholder(R.mipmap.ic_default_lodaer).into(myHolder.images);

                myHolder.images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // These statics are written before SubMenuItemActivity starts, so they
                            // carry this row's values to it.
                            Share.selectedMenu = row;

                            Share.fashionList.clear();
                            Urls.BING_FASHIONDRESSIDEAS = "http://homeproducts.example/HomeProducts/public/api/api_data/" + row.getString("id") + "/";
                            Log.e(TAG, "BING_FASHIONDRESSIDEAS : " + Urls.BING_FASHIONDRESSIDEAS);
                            // With an ad loaded, the listener is set right after displayLoadedAd.
                            // The activity starts and a new ad is requested only when the ad
                            // closes and Share.isAppInForeground is true. The else branch starts
                            // the activity without requesting an ad.
                            if (admobApp.isAdLoaded()) {
                                Log.e("More Menu Adapter", "admobApp.isAdLoaded()");
                                admobApp.displayLoadedAd();
                                admobApp.mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        if (Share.isAppInForeground) {
                                            Intent mainIntent = new Intent(activity.getApplicationContext(), SubMenuItemActivity.class);
                                            activity.startActivity(mainIntent);
                                            admobApp.createWallAd();
                                        }
                                    }
                                });
                            } else {
                                Log.e("More Menu Adapter", "else");
                                Intent mainIntent = new Intent(activity.getApplicationContext(), SubMenuItemActivity.class);
                                activity.startActivity(mainIntent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            MoreMenuAdapter.FooterViewHolder footerViewHolder = (MoreMenuAdapter.FooterViewHolder) holder;
            // The footer uses the same quarter-screen height as a category cell.
            footerViewHolder.headerLabel.getLayoutParams().height = Share.screenHeight / 4;

            Log.e("footerViewHolder", "footerViewHolder");
            // The cast needs the hosting activity to be a HomeActivity.
            footerViewHolder.headerLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("footerViewHolder", "clicked......");

                    ((HomeActivity) activity).setFragment(Share.FRAGMENT.MORE_APP);


                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer, so with 5 rows positions 0 to 3 are categories and 4 is the
        // footer. An empty list yields -1, which matches no position.
        return (images.size() - 1 == position) ? ITEM_TYPE_FOOTER : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class FooterViewHolder extends CustomRecyclerViewAdapter.CustomRecycleViewHolder {

        private ImageView headerLabel;

        public FooterViewHolder(View itemView) {
            super(itemView);
            headerLabel = itemView.findViewById(R.id.headerLabel);

        }

    }


    public class Holder extends CustomRecyclerViewAdapter.CustomRecycleViewHolder {
        private ImageView images;
        private TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.ivItemGridImage);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }
}

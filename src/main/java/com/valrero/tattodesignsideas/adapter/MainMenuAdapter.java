/*
 * Shows a grid of menu categories built from JSON rows with "name", "image" and "id" keys. The
 * last row is drawn as a footer tile that switches HomeActivity to the more-apps fragment. Tapping
 * a category stores it in Share.selectedMenu, clears Share.fashionList and points
 * Urls.BING_FASHIONDRESSIDEAS at that category's id. It then starts SubMenuItemActivity, at once
 * if no interstitial is loaded, or after the loaded one is closed. The constructor asks the
 * application for an ad, and another is requested after each ad-driven navigation.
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

public class MainMenuAdapter extends CustomRecyclerViewAdapter {

    private Activity activity;
    private ArrayList<JSONObject> images;
    private TattoDesignIdeasApplication admobApp;

    /**
     * The footer type goes only to the last position; see getItemViewType.
     */
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_FOOTER = 1;

    public MainMenuAdapter(Activity activity, ArrayList<JSONObject> images) {
        this.activity = activity;
        this.images = images;
        // The cast needs the app's Application class to be TattoDesignIdeasApplication, and the
        // footer click needs the activity to be a HomeActivity.
        admobApp = (TattoDesignIdeasApplication) activity.getApplication();
        admobApp.createWallAd();
    }

    @Override
    public CustomRecyclerViewAdapter.CustomRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomRecyclerViewAdapter.CustomRecycleViewHolder holder;
        if (viewType == ITEM_TYPE_NORMAL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.demo_images, parent, false);
            holder = new MainMenuAdapter.Holder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.footer_item_recyclerview, parent, false);
            holder = new MainMenuAdapter.FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewAdapter.CustomRecycleViewHolder holder, final int position) {
        if (holder instanceof MainMenuAdapter.Holder) {

            try {
                final MainMenuAdapter.Holder myHolder = (MainMenuAdapter.Holder) holder;
                final JSONObject row = images.get(position);

                // A quarter of the screen height, for example 1920 / 4 = 480 pixels.
                myHolder.images.getLayoutParams().height = Share.screenHeight / 4;
                myHolder.tv_name.setText(row.getString("name"));
                // Only spaces are escaped, for example "my image.png" becomes "my%20image.png". A
                // missing "image" or "name" key throws and is caught below, which leaves the cell
                // unbound.
                Picasso.with(activity).load(images.get(position).getString("image").replace(" ", "%20"))
                        .error(R.mipmap.ic_no_data_available).placeholder(R.mipmap.ic_default_lodaer).into(myHolder.images);

                myHolder.images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // These statics are set before SubMenuItemActivity starts, so they
                            // hold this row's values when it opens.
                            Share.selectedMenu = row;

                            Share.fashionList.clear();
                            Urls.BING_FASHIONDRESSIDEAS = "http://homeproducts.example/HomeProducts/public/api/api_data/" + row.getString("id") + "/";
                            // When an ad is ready, navigation happens only in onAdClosed and only
                            // if Share.isAppInForeground is true; otherwise the tap opens nothing.
                            // A fresh ad is requested only on that path, not after the direct
                            // start in the else branch.
                            if (admobApp.isAdLoaded()) {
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

            MainMenuAdapter.FooterViewHolder footerViewHolder = (MainMenuAdapter.FooterViewHolder) holder;
            // The footer tile uses the same quarter-screen height as a category cell.
            footerViewHolder.headerLabel.getLayoutParams().height = Share.screenHeight / 4;
            Log.e("footerViewHolder", "footerViewHolder");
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
        // The last row becomes the footer, so its JSON is never shown as a category. For example,
        // 5 rows give categories at 0 to 3 and the footer at 4. With an empty list, size - 1 is
        // -1, which matches no position.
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

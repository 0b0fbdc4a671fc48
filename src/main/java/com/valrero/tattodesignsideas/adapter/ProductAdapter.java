/*
 * Lists ProductModel entries as rows with a name, a short description and an icon sized from the
 * screen width. Tapping a row makes that product the current source. It stores the product in
 * Share.selectedProductModel and sets Urls.HOME_MENU to its API address with spaces escaped. It
 * saves that address and the name in SharedPrefs, sets HomeActivity's title, and lastly calls
 * initViewAction. The screen width is read once in the constructor and used for every bind.
 */
package com.valrero.tattodesignsideas.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrero.tattodesignsideas.HomeActivity;
import com.valrero.tattodesignsideas.Model.ProductModel;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.SharedPrefs;
import com.valrero.tattodesignsideas.share.Urls;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ListItemViewHolder> {
    private static final String TAG = ProductAdapter.class.getSimpleName();
    /**
     * One SharedPrefs instance serves both saves made on a row tap.
     */
    SharedPrefs sharedPrefs = new SharedPrefs();
    private List<ProductModel> items;
    private Activity activity;

    /**
     * Read once from the default display, so later size changes are not seen by this adapter.
     */
    private int screenWidth;

    public ProductAdapter(Activity activity, List<ProductModel> modelData) {
        // A null list is rejected here because getItemCount and every bind read it directly.
        if (modelData == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.activity = activity;
        this.items = modelData;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_more_app, viewGroup, false);
        return new ListItemViewHolder(itemView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBindViewHolder(ListItemViewHolder viewHolder, int position) {
        try {


            final ProductModel model = items.get(position);

            viewHolder.tv_draw_more_name.setText(model.getName());
            viewHolder.tv_draw_more_sd.setText(model.getShort_description());
            // The icon view is 18% of the width, cut to an int; with a width of 1080 that is 194
            // pixels. Picasso below resizes the bitmap to 20%, or 216 pixels.
            viewHolder.iv_draw_more.getLayoutParams().width = (int) (screenWidth * 0.18);
            viewHolder.iv_draw_more.getLayoutParams().height = (int) (screenWidth * 0.18);

            Picasso.with(activity).load(model.getIcon())
                    .error(R.mipmap.ic_no_data_available).placeholder(R.mipmap.ic_default_lodaer)
                    .resize((int) (screenWidth * 0.20), (int) (screenWidth * 0.20))
                    .into(viewHolder.iv_draw_more);

            viewHolder.ll_draw_more_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Share.selectedProductModel = model;
                        // Only spaces are escaped, for example "api/my list" becomes
                        // "api/my%20list".
                        Urls.HOME_MENU = Share.selectedProductModel.getApi().replace(" ", "%20");
                        String url = Urls.HOME_MENU;
                        String title = Share.selectedProductModel.getName();
                        Log.e(TAG, "BING_FASHIONDRESSIDEAS : " + Urls.BING_FASHIONDRESSIDEAS);
                        Log.e(TAG, "HOME_MENU : " + Urls.HOME_MENU);
                        Log.e(TAG, "MENU_LIST_KEY : " + Share.MENU_LIST_KEY);


                        // The URL and name are saved before the activity is touched. If the
                        // HomeActivity cast then fails, the exception is only printed and the
                        // saved values stay.
                        sharedPrefs.save(activity, SharedPrefs.HOME_API, url);
                        sharedPrefs.save(activity, SharedPrefs.title, Share.selectedProductModel.getName());
                        ((HomeActivity) activity).tv_menu_title.setText(title);
                        Log.e("sharedPrefs", "----->" + title);
                        ((HomeActivity) activity).initViewAction();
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
        return items.size();
    }


    /**
     * Static, so a holder keeps no reference to the adapter; it only caches the row's four views.
     */
    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_draw_more_name;
        TextView tv_draw_more_sd;
        ImageView iv_draw_more;
        LinearLayout ll_draw_more_row;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            tv_draw_more_name = itemView.findViewById(R.id.tv_draw_more_name);
            tv_draw_more_sd = itemView.findViewById(R.id.tv_draw_more_sd);
            iv_draw_more = itemView.findViewById(R.id.iv_draw_more);
            ll_draw_more_row = itemView.findViewById(R.id.ll_draw_more_row);
        }
    }
}

/*
 * Shows one of four screens in R.id.container, picked by the bottom buttons through setFragment,
 * beside a side drawer that lists catalogues. onCreate first stores the screen size and action bar
 * height in Share. It then fills the drawer from Urls.PRODUCT_LIST into the shared
 * Share.productModelList, and ends on the home screen. The drawer's adapter holds that same list,
 * so refilling it and calling notifyDataSetChanged is enough to show new rows. Back closes an open
 * drawer before it does anything else.
 */
package com.valrero.tattodesignsideas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valrero.tattodesignsideas.Fragment.FavouriteFragment;
import com.valrero.tattodesignsideas.Fragment.HomeFragment;
import com.valrero.tattodesignsideas.Fragment.HomeMoreAppFragment;
import com.valrero.tattodesignsideas.Fragment.SaveFragment;
import com.valrero.tattodesignsideas.Model.ProductModel;
import com.valrero.tattodesignsideas.adapter.ProductAdapter;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.SharedPrefs;
import com.valrero.tattodesignsideas.share.Urls;
import com.valrero.tattodesignsideas.webservices.Webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the four screens of Share.FRAGMENT and the drawer of catalogues to switch to.
 */
public class HomeActivity extends AppCompatActivity {
    public TextView tv_menu_title;
    private DrawerLayout drawer_layout;
    private RecyclerView rv_products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The grids size their cells from these, so they are set before any screen is shown.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Share.screenHeight = metrics.heightPixels;
        Share.screenWidth = metrics.widthPixels;
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute; Share.actionBarHeight
        // then keeps whatever value it held before.
        if (getTheme().resolveAttribute(R.attr.actionBarSize, value, true)) {
            Share.actionBarHeight = TypedValue.complexToDimensionPixelSize(value.data, metrics);
        }

        setSupportActionBar(findViewById(R.id.toolbar));
        // The toolbar's own title is hidden because tv_menu_title below shows it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_menu_title = findViewById(R.id.tv_menu_title);
        String title = SharedPrefs.getString(this, SharedPrefs.title);
        // SharedPrefs.getString gives "" for an unset key, so a fresh install shows
        // R.string.app_name until a title is saved.
        tv_menu_title.setText(title.equals("") ? getString(R.string.app_name) : title);

        drawer_layout = findViewById(R.id.drawer_layout);
        rv_products = findViewById(R.id.rv_products);
        rv_products.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared list itself, not a copy, which is what lets onRows update
        // the drawer in place.
        rv_products.setAdapter(new ProductAdapter(this, Share.productModelList));
        // A failed load leaves the catalogues as they were.
        new Webservice.RowsRequest() {
            @Override
            protected void onRows(JSONArray products) throws JSONException {
                // Clearing first keeps a second load, for example after the activity is recreated,
                // from doubling the catalogues. getString throws on a missing key. If the third
                // row lacks "api", the list keeps only the first two, and RowsRequest swallows the
                // exception.
                Share.productModelList.clear();
                for (int index = 0; index < products.length(); index++) {
                    JSONObject product = products.getJSONObject(index);
                    Share.productModelList.add(new ProductModel(product.getString("name"),
                            product.getString("short_description"), product.getString("icon"), product.getString("api")));
                }
                rv_products.getAdapter().notifyDataSetChanged();
            }
        }.execute(Urls.PRODUCT_LIST);

        setFragmentOnClick(R.id.btn_home, Share.FRAGMENT.HOME);
        setFragmentOnClick(R.id.btn_more, Share.FRAGMENT.MORE_APP);
        setFragmentOnClick(R.id.btn_favourite, Share.FRAGMENT.FAVOURITE);
        setFragmentOnClick(R.id.btn_saved, Share.FRAGMENT.SAVE);
        findViewById(R.id.btn_products).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        initViewAction();
    }

    /**
     * The constant is final so the anonymous listener can capture it; each button always opens the
     * same screen.
     */
    private void setFragmentOnClick(int buttonId, final int fragment) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFragment(fragment);
            }
        });
    }

    /**
     * Shows the home menu, of the catalogue chosen last.
     */
    public void initViewAction() {
        // Closing the drawer first leaves the home screen uncovered when the call follows a pick
        // in the drawer.
        drawer_layout.closeDrawers();
        setFragment(Share.FRAGMENT.HOME);
    }

    /**
     * Maps a Share.FRAGMENT constant to a new fragment instance, and any other value falls to the
     * home screen. replace drops the current fragment without adding to the back stack, so back
     * never returns to a previous screen. commit runs later, not within this call.
     */
    public void setFragment(int position) {
        Fragment fragment;
        switch (position) {
            case Share.FRAGMENT.MORE_APP:
                fragment = HomeMoreAppFragment.newInstance();
                break;
            case Share.FRAGMENT.FAVOURITE:
                fragment = FavouriteFragment.newInstance();
                break;
            case Share.FRAGMENT.SAVE:
                fragment = SaveFragment.newInstance();
                break;
            default:
                fragment = HomeFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // An open drawer swallows the first back press; only a second press reaches the exit path.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawers();
        } else {
            // Share.callMoreApps runs before the default handling finishes the activity.
            Share.callMoreApps(this);
            super.onBackPressed();
        }
    }
}

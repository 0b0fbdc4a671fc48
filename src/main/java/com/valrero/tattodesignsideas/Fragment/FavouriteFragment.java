/*
 * Shows the favourites stored in the local database as a two-column image grid. Each time the
 * fragment resumes, loadDataFromDB empties the shared static Share.favoriteList, refills it row by
 * row from the database cursor, and then builds a new grid layout manager and FavoriteAdapter over
 * that same list. Because the list is static, clearing it here also changes what any other holder
 * of it sees. When the list ends up empty, the grid is hidden and a text message is shown in its
 * place.
 */
package com.valrero.tattodesignsideas.Fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrero.tattodesignsideas.Model.FavoriteModel;
import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.adapter.FavoriteAdapter;
import com.valrero.tattodesignsideas.database.DBAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;

import org.json.JSONObject;

public class FavouriteFragment extends Fragment {

    /**
        Variable Declaration
     */
    private static final String TAG = FavouriteFragment.class.getSimpleName();
    /**
     * These views are bound once in getWidgets during onCreateView, and every later method assumes
     * they are already set.
     */
    private RecyclerView recyclerViewMain;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomRecyclerViewAdapter adapter;
    /**
     * A new DBAdapter is created on each load and closed in that load's finally block.
     */
    private DBAdapter db;
    private TextView tv_empty_msg;

    public FavouriteFragment() {
        /**
         * Required empty public constructor.
         */
    }

    /**
     * The bundle is empty, so the fragment is built with an arguments object attached but carries
     * no data in it.
     */
    public static FavouriteFragment newInstance() {
        Bundle args = new Bundle();
        FavouriteFragment fragment = new FavouriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.favourite_fragment, container, false);

        getWidgets(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that favourites added or removed on another screen
        // appear when the user returns here.
        loadDataFromDB();
    }

    /**
     * This Method is called to get database data.
     */
    private void loadDataFromDB () {
        Cursor cursor = null;
        try {

            db = new DBAdapter(getActivity());
            // The list is cleared before the query so that repeated resumes do not append second
            // copies of rows that are already listed.
            Share.favoriteList.clear();
            cursor = db.getAllFavorite();

            // The count check guarantees at least one row, so the do-while can read the first row
            // before it tries to advance.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    // Column 2 holds the item's encoded JSON and is decoded before parsing, while
                    // columns 0 and 1 are passed unchanged as the model's first two arguments.
                    String json = Share.decodeString(cursor.getString(2));
                    Log.e(TAG,"---------------------------------");
                    Log.e(TAG," "+json);
                    JSONObject jsonObject = new JSONObject(json);

                    FavoriteModel favoriteModel = new FavoriteModel(cursor.getString(0), cursor.getString(1), jsonObject);
                    Share.favoriteList.add(favoriteModel);
                }while (cursor.moveToNext());
            } else {
                Log.e(TAG,"Cursor null ");
            }
            // This also runs when the cursor has no rows, so the empty message appears. A row
            // whose JSON fails to parse jumps to the catch and skips this call.
            getLayoutManagerRequest();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A cursor means the database was opened, so both are closed here.
            if (cursor != null) {
                cursor.close();
                db.close();
            }
        }
    }

    /**
     * This Method is called to define id.
     * @param view View.
     */
    private void getWidgets (View view) {
        recyclerViewMain = view.findViewById(R.id.my_recycler_view);
        tv_empty_msg = view.findViewById(R.id.tv_empty_msg);
    }

    /**
     * This Method is called to get LayoutManager.
     */
    private void getLayoutManagerRequest () {
        setGridLayoutManager();
        setAdapter();
    }

    /**
     * This Method is called to set GridLayoutManager.
     */
    private void setGridLayoutManager () {
        try {
            recyclerViewMain.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            // The adapter is given the shared list itself, so later changes to Share.favoriteList
            // affect what it can show.
            adapter = new FavoriteAdapter(getActivity(), Share.favoriteList);

            // With 0 favourites the grid is hidden and the message is shown. With 1 or more, the
            // opposite happens.
            if (Share.favoriteList.size() == 0) {
                tv_empty_msg.setText("You have not selected favorite image.");
                tv_empty_msg.setVisibility(View.VISIBLE);
                recyclerViewMain.setVisibility(View.GONE);
            } else {
                tv_empty_msg.setVisibility(View.GONE);
                recyclerViewMain.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This Method is called to set adapter.
     */
    private void setAdapter () {
        // This must run after setGridLayoutManager, which is where the adapter is created.
        recyclerViewMain.setAdapter(adapter);
    }
}

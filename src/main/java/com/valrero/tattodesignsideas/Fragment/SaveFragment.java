/*
 * Lists the JPEG files found directly in Share.IMAGE_PATH as a two-column grid. getAllphotos
 * clears the shared Share.saveList and fills it with the absolute paths of matching files. It
 * builds the grid in a finally block, so a failed or empty scan still ends with the empty-state
 * message. The scan runs only in onCreateView, so files saved while this view exists appear once
 * the view is created again.
 */
package com.valrero.tattodesignsideas.Fragment;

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

import com.valrero.tattodesignsideas.R;
import com.valrero.tattodesignsideas.adapter.SaveImageAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;

import java.io.File;
import java.util.ArrayList;

public class SaveFragment extends Fragment {

    private static final String TAG = SaveFragment.class.getSimpleName();

    private RecyclerView recyclerViewMain;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomRecyclerViewAdapter adapter;
    private TextView tv_empty_msg;
    public SaveFragment() {
        /**
         * Required empty public constructor.
         */
    }

    public static SaveFragment newInstance() {
        Bundle args = new Bundle();
        SaveFragment fragment = new SaveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.save_fragment, container, false);

        try {
            getWidgets(view);
            // The returned list is ignored here, and the results reach the adapter through
            // Share.saveList.
            getAllphotos(Share.IMAGE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Returns the matching File objects and, in the same order, adds their absolute paths to
     * Share.saveList.
     */
    public ArrayList<File> getAllphotos(String path) {
        ArrayList<File> photoPath = new ArrayList<>();

        try {
            Share.saveList.clear();
            // listFiles returns null when the path is not a readable directory. The loop then
            // throws, the exception is caught, and finally still shows the empty grid.
            File yourDir = new File(path);

            for (File f : yourDir.listFiles()) {
                // The extension is whatever follows the last dot in the full path. For example,
                // "tattoo.JPG" matches, "img.jpeg" is skipped, and a path with no dot is compared
                // whole.
                String[] pathParts = f.toString().split("\\.");

                if (pathParts[pathParts.length - 1].equalsIgnoreCase("jpg")) {
                    photoPath.add(f);
                    Log.e(TAG,"File path  : "+f.getAbsolutePath());
                    Share.saveList.add(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs on both success and failure, so the views always reflect the current
            // saveList.
            getLayoutManagerRequest();
        }

        return photoPath;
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
            // The adapter is given the shared saveList that getAllphotos just filled.
            adapter = new SaveImageAdapter(getActivity(), Share.saveList);
            // With 0 saved images the message replaces the grid. Otherwise the grid is shown and
            // the message is hidden.
            if (Share.saveList.size() == 0) {
                tv_empty_msg.setText("You have not select any save images.");
                recyclerViewMain.setVisibility(View.GONE);
                tv_empty_msg.setVisibility(View.VISIBLE);
            } else {
                recyclerViewMain.setVisibility(View.VISIBLE);
                tv_empty_msg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This Method is called to set adapter.
     */
    private void setAdapter () {
        recyclerViewMain.setAdapter(adapter);
    }
}

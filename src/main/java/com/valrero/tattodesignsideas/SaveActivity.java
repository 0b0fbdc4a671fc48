/*
 * Screen that shows saved JPEG images from the shared image directory in a two-column grid.
 * onCreate sets up the toolbar, looks up the RecyclerView, then scans the directory. The scan
 * fills the shared Share.saveList, which the grid adapter then displays. An empty list raises a
 * dialog that leaves the screen.
 */
package com.valrero.tattodesignsideas;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.valrero.tattodesignsideas.adapter.SaveImageAdapter;
import com.valrero.tattodesignsideas.recycleview.CustomRecyclerViewAdapter;
import com.valrero.tattodesignsideas.share.Share;

import java.io.File;
import java.util.ArrayList;

public class SaveActivity extends AppCompatActivity {
    private static final String TAG = SaveActivity.class.getSimpleName();
    private RecyclerView recyclerViewMain;
    private CustomRecyclerViewAdapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        setToolbar();
        // Must run before the scan, because the scan's finally block configures recyclerViewMain.
        getWidgets();
        try {
            getAllphotos(Share.IMAGE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Makes the toolbar's up arrow act like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Scans only the top level of path and returns the matching files, and puts the same absolute
     * paths into Share.saveList for the adapter. Any failure, such as an unreadable directory, is
     * caught and the grid is still set up in finally, so the user then sees the empty-list dialog.
     */
    public ArrayList<File> getAllphotos(String path) {
        ArrayList<File> photoPath = new ArrayList<>();
        try {
            // Clearing first stops a repeated scan from adding the same paths to the shared list
            // twice.
            Share.saveList.clear();
            File yourDir = new File(path);
            for (File f : yourDir.listFiles()) {
                // Treats the text after the last dot as the extension and compares it ignoring
                // case: "/a/ink.v2.JPG" splits into ["/a/ink", "v2", "JPG"] and matches, while
                // ".jpeg" files do not.
                String[] pathParts = f.toString().split("\\.");
                if(pathParts[pathParts.length - 1].equalsIgnoreCase("jpg")) {
                    photoPath.add(f);
                    Log.e(TAG,"File path  : " + f.getAbsolutePath());
                    Share.saveList.add(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getLayoutManagerRequest();
        }
        return photoPath;
    }


    private void getWidgets() {
        recyclerViewMain = findViewById(R.id.my_recycler_view);
    }

    /**
     * Order matters: setGridLayoutManager creates the adapter that setAdapter then attaches.
     */
    private void getLayoutManagerRequest() {
        setGridLayoutManager();
        setAdapter();
    }

    private void setGridLayoutManager() {
        try {
            recyclerViewMain.setHasFixedSize(true);
            mLayoutManager = new GridLayoutManager(SaveActivity.this, 2);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            adapter = new SaveImageAdapter(SaveActivity.this, Share.saveList);
            // An empty list shows a dialog whose Ok button closes it and leaves the screen.
            if (Share.saveList.size() == 0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(SaveActivity.this);
                alert.setMessage("You have not select any save images.");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        onBackPressed();
                    }
                });
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        recyclerViewMain.setAdapter(adapter);
    }
}

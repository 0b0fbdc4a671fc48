/*
 * Shows the images of one menu entry in a two-column grid backed by the shared Share.fashionList,
 * refilled from Urls.BING_FASHIONDRESSIDEAS. Every tap in a cell reaches onItemClick, which tells
 * the five actions apart by the id of the tapped view. Two actions open the image or its page in
 * another app, one toggles the row in the favourites database, and two download the image on a
 * background task. Of those two, one keeps the file and one passes it to a share chooser.
 */
package com.valrero.tattodesignsideas;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrero.tattodesignsideas.adapter.BingSubMenuAdapter;
import com.valrero.tattodesignsideas.database.DBAdapter;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.Urls;
import com.valrero.tattodesignsideas.webservices.Webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * The images of the menu entry in Share.selectedMenu, loaded from Urls.BING_FASHIONDRESSIDEAS into
 * Share.fashionList, with the five actions of each cell.
 */
public class SubMenuItemActivity extends AppCompatActivity implements BingSubMenuAdapter.OnItemClickListener {
    private RecyclerView recyclerViewMain;
    private DBAdapter db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the saved-images layout, which supplies the toolbar and my_recycler_view.
        setContentView(R.layout.activity_save);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // optString gives "" when the row has no "name", so the title is then blank instead of
        // throwing.
        getSupportActionBar().setTitle(Share.selectedMenu.optString("name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        db = new DBAdapter(this);
        recyclerViewMain = findViewById(R.id.my_recycler_view);
        recyclerViewMain.setLayoutManager(new GridLayoutManager(this, 2));
        // The activity is both the adapter's listener and its context, so taps come back to
        // onItemClick.
        recyclerViewMain.setAdapter(new BingSubMenuAdapter(this, Share.fashionList, this));
        // A failed load leaves the grid empty.
        new Webservice.RowsRequest() {
            @Override
            protected void onRows(JSONArray images) throws JSONException {
                // Cleared first so the grid never mixes images of the entry opened before with
                // this one.
                Share.fashionList.clear();
                for (int index = 0; index < images.length(); index++) {
                    Share.fashionList.add(images.getJSONObject(index));
                }
                recyclerViewMain.getAdapter().notifyDataSetChanged();
            }
        }.execute(Urls.BING_FASHIONDRESSIDEAS);
    }

    /**
     * position indexes Share.fashionList, the same list the adapter shows. Any exception is
     * printed and the tap is ignored. That covers a row without "contentUrl" or "hostPageUrl", and
     * an ACTION_VIEW intent no app can handle.
     */
    @Override
    public void onItemClick(View view, int position) {
        try {
            JSONObject row = Share.fashionList.get(position);
            int id = view.getId();
            if (id == R.id.ivItemGridImage) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.getString("contentUrl"))));
            } else if (id == R.id.btn_website) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.getString("hostPageUrl"))));
            } else if (id == R.id.btn_favorite) {
                toggleFavorite(row, (ImageView) view);
            } else if (id == R.id.btn_save) {
                new DownloadImage(row, false).execute();
            } else if (id == R.id.btn_share) {
                new DownloadImage(row, true).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the row to the favourites, or removes it when it is there already, and shows the heart
     * of the new state.
     */
    private void toggleFavorite(JSONObject row, ImageView heart) throws Exception {
        db.open();
        // checkFavorite is given the encoded text of the row, and -1 means the row is not yet a
        // favourite; any other value is that favourite's id.
        int favoriteId = db.checkFavorite(Share.encodeString(row.toString()));
        if (favoriteId == -1) {
            db.close();
            // Stores the row as plain text under Share.TAB_TITLE.
            db.insertFavorite(Share.TAB_TITLE, row.toString());
            heart.setImageResource(R.mipmap.ic_filled_heart_small);
        } else {
            // Deletes by the id checkFavorite returned, so the row must match the stored text
            // exactly to be found.
            db.deleteFavorite(String.valueOf(favoriteId));
            db.close();
            heart.setImageResource(R.mipmap.ic_un_filled_heart_small);
        }
    }


    /**
     * Downloads the full image as a .jpg: into Share.IMAGE_PATH to save it, or into the cache to
     * send it to another app.
     */
    private class DownloadImage extends AsyncTask<Void, Void, File> {
        /**
         * The row must hold "contentUrl", the full image address; thumbnails are not used here.
         */
        private final JSONObject row;
        private final boolean share;

        DownloadImage(JSONObject row, boolean share) {
            this.row = row;
            this.share = share;
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                // A share goes to the app's cache directory, which the FileProvider below serves;
                // a save goes to Share.IMAGE_PATH, where the saved screen looks. mkdirs does
                // nothing when the folder exists.
                File folder = share ? getCacheDir() : new File(Share.IMAGE_PATH);
                folder.mkdirs();
                // Naming by the current time means saving the same image twice gives two separate
                // files.
                File file = new File(folder, System.currentTimeMillis() + ".jpg");
                // The whole image is read into memory before the file is written.
                byte[] image = Webservice.readAll(new URL(row.getString("contentUrl")).openStream());
                FileOutputStream out = new FileOutputStream(file);
                out.write(image);
                out.close();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                // null tells onPostExecute that the download or write failed, whatever the cause.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(SubMenuItemActivity.this, "Image could not be downloaded", Toast.LENGTH_SHORT).show();
            } else if (share) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // getUriForFile throws IllegalArgumentException unless a provider with this
                // authority covers the cache directory.
                send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SubMenuItemActivity.this, getPackageName() + ".fileprovider", file));
                // Without this grant the receiving app could not open the content URI.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share image"));
            } else {
                Toast.makeText(SubMenuItemActivity.this, "Image saved to " + Share.IMAGE_PATH, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

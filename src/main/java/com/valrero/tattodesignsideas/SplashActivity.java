/*
 * Runs at launch and prepares the favourites database before anything reads it. It then shows the
 * promoted apps in a two-column grid backed by the shared Share.full_ad list, refilled from
 * Urls.AD_APPS. The start button moves on to HomeActivity and removes the splash screen from the
 * task.
 */
package com.valrero.tattodesignsideas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrero.tattodesignsideas.Model.AdModel;
import com.valrero.tattodesignsideas.adapter.SplashAdImageAdapter;
import com.valrero.tattodesignsideas.database.importdatabase;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.Urls;
import com.valrero.tattodesignsideas.webservices.Webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;

/**
 * Launcher: copies the bundled favourites database on first run, shows the promoted apps and goes
 * on to HomeActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The bundled database, read by importdatabase.copyDataBase.
     */
    public static InputStream databaseInputStream1;
    private RecyclerView rv_ad_apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs before the grid or any request, so the database file is in place before a later
        // screen opens it.
        copyDatabaseOnFirstRun();

        rv_ad_apps = findViewById(R.id.rv_ad_apps);
        rv_ad_apps.setLayoutManager(new GridLayoutManager(this, 2));
        rv_ad_apps.setAdapter(new SplashAdImageAdapter(this, Share.full_ad));
        // A failed load leaves the promoted apps as they were.
        new Webservice.RowsRequest() {
            @Override
            protected void onRows(JSONArray apps) throws JSONException {
                // Cleared first so a repeated load replaces the promoted apps instead of appending
                // a second copy.
                Share.full_ad.clear();
                for (int index = 0; index < apps.length(); index++) {
                    JSONObject app = apps.getJSONObject(index);
                    Share.full_ad.add(new AdModel(app.getString("name"), app.getString("thumb_image"), app.getString("app_link")));
                }
                rv_ad_apps.getAdapter().notifyDataSetChanged();
            }
        }.execute(Urls.AD_APPS);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // Finishing means back from HomeActivity leaves the app instead of returning here.
                finish();
            }
        });
    }

    /**
     * Copies the database into the folder where DBAdapter's helper opens it, unless it is there.
     */
    private void copyDatabaseOnFirstRun() {
        File database = getDatabasePath(Share.DATABASE_NAME);
        // Set on every start, even when no copy is needed, because Share.DB_PATH is a static that
        // begins empty in each new process.
        Share.DB_PATH = database.getParent() + File.separator;
        // An existing file is never overwritten, so favourites saved in it survive later starts.
        if (!database.exists()) {
            try {
                // On a fresh install the databases folder may not exist yet, and writing the copy
                // into it would fail.
                database.getParentFile().mkdirs();
                // The stream goes through the static field because copyDataBase takes no
                // arguments.
                databaseInputStream1 = getAssets().open(Share.DATABASE_NAME);
                importdatabase.copyDataBase();
            } catch (Exception e) {
                // Any failure is only printed; the app carries on without a copied database.
                e.printStackTrace();
            }
        }
    }
}

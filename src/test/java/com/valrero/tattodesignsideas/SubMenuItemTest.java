package com.valrero.tattodesignsideas;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.valrero.tattodesignsideas.database.DBAdapter;
import com.valrero.tattodesignsideas.share.Share;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubMenuItemTest extends AppTestCase {

    private static int heart(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int favourites(SubMenuItemActivity activity) {
        DBAdapter db = new DBAdapter(activity);
        Cursor cursor = db.getAllFavorite();
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    @Test
    public void favouriteTogglesInTheDatabaseAndTheHeart() throws Exception {
        SubMenuItemActivity category = category();
        assertEquals("Arm", category.getSupportActionBar().getTitle());
        ImageView heart = (ImageView) cell(category, R.id.my_recycler_view, 0, R.id.btn_favorite);
        assertEquals(R.mipmap.ic_un_filled_heart_small, heart(heart));

        heart.performClick();
        assertEquals(1, favourites(category));
        assertEquals(R.mipmap.ic_filled_heart_small, heart(heart));

        heart.performClick();
        assertEquals(0, favourites(category));
        assertEquals(R.mipmap.ic_un_filled_heart_small, heart(heart));
    }

    @Test
    public void aCellRecycledForARowWithoutThumbnailActsOnThatRow() throws Exception {
        SubMenuItemActivity category = category();
        RecyclerView grid = category.findViewById(R.id.my_recycler_view);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        Share.fashionList.get(1).remove("thumbnailUrl");
        grid.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.btn_favorite).performClick();
        DBAdapter db = new DBAdapter(category);
        db.open();
        assertTrue(db.checkFavorite(Share.encodeString(Share.fashionList.get(1).toString())) != -1);
        db.close();
    }

    @Test
    public void saveDownloadsTheImageAsJpg() throws Exception {
        SubMenuItemActivity category = category();
        cell(category, R.id.my_recycler_view, 1, R.id.btn_save).performClick();
        File folder = new File(Share.IMAGE_PATH);
        StartApp.waitFor(() -> folder.list() != null && folder.list().length == 1);
        File saved = folder.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg"));
        FileInputStream in = new FileInputStream(saved);
        assertNotNull(ImageIO.read(in));
        in.close();
    }

    @Test
    public void imageWebsiteAndShareStartTheirIntents() throws Exception {
        SubMenuItemActivity category = category();
        cell(category, R.id.my_recycler_view, 0, R.id.ivItemGridImage).performClick();
        assertEquals("http://homeproducts.example/HomeProducts/public/images/arm1.jpg", shadowOf(category).getNextStartedActivity().getDataString());
        cell(category, R.id.my_recycler_view, 0, R.id.btn_website).performClick();
        assertEquals("https://designs.example/arm/1", shadowOf(category).getNextStartedActivity().getDataString());

        cell(category, R.id.my_recycler_view, 0, R.id.btn_share).performClick();
        StartApp.waitFor(() -> shadowOf(category).peekNextStartedActivity() != null);
        Intent send = shadowOf(category).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(ImageIO.read(category.getContentResolver().openInputStream(image)));
    }

    @Test
    public void databaseRefusesADuplicateAndKeepsTheRowAsGiven() throws Exception {
        launch();
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        String row = new JSONObject().put("name", "a b/c d").put("thumbnailUrl", "http://x.example/a b.jpg").toString();
        assertTrue(Integer.parseInt(db.insertFavorite(Share.TAB_TITLE, row)) > 0);
        assertEquals("-1", db.insertFavorite(Share.TAB_TITLE, row));

        Cursor cursor = db.getAllFavorite();
        cursor.moveToFirst();
        assertEquals(1, cursor.getCount());
        assertEquals(Share.TAB_TITLE, cursor.getString(1));
        assertEquals(row, Share.decodeString(cursor.getString(2)));
        cursor.close();
        assertTrue(db.exitstFavorite(Share.encodeString(row)));
        db.deleteFavorite(String.valueOf(db.checkFavorite(Share.encodeString(row))));
        assertEquals(-1, db.checkFavorite(Share.encodeString(row)));
        db.close();
        assertTrue(Share.showView());
    }
}

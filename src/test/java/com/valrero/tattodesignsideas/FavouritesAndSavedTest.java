/*
 * Checks the favourites and saved screens against their data on disk. Favourites are put in the
 * database before HomeActivity starts, and removing one must update both the grid and the
 * database. Only .jpg files, in any case, appear on the saved screen. A fresh install shows each
 * screen's empty message. SaveActivity with nothing saved shows a dialog whose OK button closes
 * it.
 */
package com.valrero.tattodesignsideas;

import android.app.Dialog;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.valrero.tattodesignsideas.Model.FavoriteModel;
import com.valrero.tattodesignsideas.database.DBAdapter;
import com.valrero.tattodesignsideas.share.Share;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FavouritesAndSavedTest extends AppTestCase {

    /**
     * Builds a row in the shape FavoriteAdapter reads, with the "thumbnailUrl" it loads.
     */
    private static String image(String name) {
        return "{\"name\":\"" + name + "\",\"thumbnailUrl\":\"http://homeproducts.example/HomeProducts/public/images/" + name + "\"}";
    }

    @Test
    public void favouritesScreenListsTheDatabaseAndItsHeartRemovesOne() throws Exception {
        // Launching first runs SplashActivity's database copy, so the database exists before the
        // inserts.
        SplashActivity splash = launch();
        DBAdapter db = new DBAdapter(splash);
        db.insertFavorite(Share.TAB_TITLE, image("arm1.jpg"));
        db.insertFavorite(Share.TAB_TITLE, image("back1.jpg"));
        HomeActivity home = home();
        home.findViewById(R.id.btn_favourite).performClick();
        // Two inserted favourites must give two cells once the screen has loaded.
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) == 2);

        // Tapping the first heart removes arm1.jpg, leaving back1.jpg.
        cell(home, R.id.my_recycler_view, 0, R.id.btn_favorite).performClick();
        assertEquals(1, count(home, R.id.my_recycler_view));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(Share.favoriteList.get(0));
        // The round trip shows a FavoriteModel survives serialization with its row intact.
        FavoriteModel copy = (FavoriteModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Share.favoriteList.get(0).getRow().toString(), copy.getRow().toString());
        Cursor cursor = db.getAllFavorite();
        cursor.moveToFirst();
        assertEquals(1, cursor.getCount());
        // Column 2 holds the encoded row text, so it is decoded before comparing.
        assertEquals(image("back1.jpg"), Share.decodeString(cursor.getString(2)));
        cursor.close();
        db.close();
    }

    @Test
    public void savedScreenListsTheJpgFiles() throws Exception {
        File folder = new File(Share.IMAGE_PATH);
        folder.mkdirs();
        // Three files, one of them .png, must give two cells: the .jpg and the .JPG.
        for (String name : new String[]{"one.jpg", "two.JPG", "three.png"}) {
            new FileOutputStream(new File(folder, name)).close();
        }
        HomeActivity home = home();
        home.findViewById(R.id.btn_saved).performClick();
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) == 2);
    }

    @Test
    public void freshInstallShowsTheEmptyMessages() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.btn_favourite).performClick();
        // The fragment replacement commits later, so the test waits until the empty message's view
        // exists.
        StartApp.waitFor(() -> home.findViewById(R.id.tv_empty_msg) != null);
        TextView message = home.findViewById(R.id.tv_empty_msg);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("You have not selected favorite image.", message.getText().toString());

        home.findViewById(R.id.btn_saved).performClick();
        // Each screen inflates its own tv_empty_msg, so a different view instance shows the switch
        // has happened.
        StartApp.waitFor(() -> home.findViewById(R.id.tv_empty_msg) != message);
        assertEquals("You have not select any save images.", ((TextView) home.findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    @Test
    public void saveActivityWithNothingSavedShowsItsDialogWhoseOkCloses() throws Exception {
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        assertNotNull(save.getSupportActionBar());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK must finish the activity, and the wait ends once it is finishing.
        StartApp.waitFor(save::isFinishing);
        assertFalse(dialog.isShowing());
    }
}

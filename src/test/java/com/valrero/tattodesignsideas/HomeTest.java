package com.valrero.tattodesignsideas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valrero.tattodesignsideas.Fragment.HomeMoreAppFragment;
import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.SharedPrefs;
import com.valrero.tattodesignsideas.share.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    private static String text(HomeActivity home, int position) {
        return ((TextView) cell(home, R.id.my_recycler_view, position, R.id.tv_name)).getText().toString();
    }

    @Test
    public void launchCopiesTheDatabaseShowsPromotedAppsAndGoesHome() throws Exception {
        SplashActivity splash = launch();
        assertTrue(splash.getDatabasePath(Share.DATABASE_NAME).exists());
        StartApp.waitFor(() -> count(splash, R.id.rv_ad_apps) == 2);
        assertEquals("Face Changer", ((TextView) cell(splash, R.id.rv_ad_apps, 1, R.id.tv_app_name)).getText());
        cell(splash, R.id.rv_ad_apps, 1, R.id.iv_ad_image).performClick();
        assertEquals("https://apps.example/face-changer", shadowOf(splash).getNextStartedActivity().getDataString());

        splash.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTheServersMenuWithItsFooterLeadingToMore() throws Exception {
        HomeActivity home = home();
        assertEquals("Tatto Design Ideas", home.tv_menu_title.getText().toString());
        assertTrue(Share.screenHeight > 0 && Share.screenWidth > 0 && Share.actionBarHeight > 0);
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) == 5);
        assertEquals("Arm", text(home, 0));
        assertEquals("Skull", text(home, 3));

        cell(home, R.id.my_recycler_view, 4, R.id.headerLabel).performClick();
        StartApp.waitFor(() -> containerFragment(home) instanceof HomeMoreAppFragment && count(home, R.id.my_recycler_view) == 5);
    }

    @Test
    public void offlineDialogRetriesUntilConnected() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = home();
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet not available", shadowOf(offline).getMessage().toString());

        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(offline.isShowing());
        assertEquals(0, count(home, R.id.my_recycler_view));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(offline.isShowing());
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) == 5);
    }

    @Test
    public void menuTapOpensThatEntrysCategory() throws Exception {
        HomeActivity home = home();
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) == 5);
        cell(home, R.id.my_recycler_view, 1, R.id.ivItemGridImage).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubMenuItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://homeproducts.example/HomeProducts/public/api/api_data/2/", Urls.BING_FASHIONDRESSIDEAS);
        assertEquals("Back", Share.selectedMenu.getString("name"));
    }

    @Test
    public void moreScreenShowsTheMenuAndOpensACategory() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.btn_more).performClick();
        StartApp.waitFor(() -> containerFragment(home) instanceof HomeMoreAppFragment && count(home, R.id.my_recycler_view) == 5);
        assertEquals(5, Share.menuList.size());
        assertEquals("Dragon", text(home, 2));
        cell(home, R.id.my_recycler_view, 2, R.id.ivItemGridImage).performClick();
        assertEquals(SubMenuItemActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Urls.BING_FASHIONDRESSIDEAS.endsWith("/api_data/3/"));
    }

    @Test
    public void choosingAnotherCatalogueShowsItsMenuAndKeepsItAfterRestart() throws Exception {
        HomeActivity home = home();
        StartApp.waitFor(() -> count(home, R.id.rv_products) == 2 && count(home, R.id.my_recycler_view) == 5);
        cell(home, R.id.rv_products, 1, R.id.ll_draw_more_row).performClick();
        assertEquals("Henna Designs", home.tv_menu_title.getText().toString());
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) == 3);
        assertEquals("Flower", text(home, 0));

        freshProcess();
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Henna Designs", restarted.tv_menu_title.getText().toString());
        StartApp.waitFor(() -> count(restarted, R.id.my_recycler_view) == 3);
        assertEquals("Small", text(restarted, 1));
        assertEquals(Urls.FASHION_HOME_MENU.replace("tattoo", "henna"), SharedPrefs.getString(restarted, SharedPrefs.HOME_API));
    }

    @Test
    public void leavingOpensTheNextMoreAppsPageInTurn() {
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals(Share.MORE_URL, shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());

        for (int i = 1; i < Urls.EXIT_URLs.length; i++) {
            Share.callMoreApps(home);
            assertEquals(Urls.EXIT_URLs[i], shadowOf(home).getNextStartedActivity().getDataString());
        }
        Share.callMoreApps(home);
        assertNull(shadowOf(home).getNextStartedActivity());
        Share.callMoreApps(home);
        assertEquals(Share.MORE_URL, shadowOf(home).getNextStartedActivity().getDataString());
    }

    private static Fragment containerFragment(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}

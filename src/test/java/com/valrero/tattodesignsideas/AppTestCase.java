/*
 * Each test's @Before reset returns the app's static state to what a fresh process holds. It also
 * removes saved images, so no state carries over between tests that share one JVM. The helpers
 * then walk the app as the user does: launch for the splash screen, home for the start button, and
 * category for the first home entry. Each helper builds on the one before, and RecyclerView cells
 * are laid out before a test taps them.
 */
package com.valrero.tattodesignsideas;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrero.tattodesignsideas.share.Share;
import com.valrero.tattodesignsideas.share.Urls;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts as a fresh install in a new process: the content server stand-in answers, the
 * app's static state is as at process start and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void freshProcess() throws Exception {
        // Runs first, so every request an activity makes during the test gets an answer.
        StartApp.startContentServer();
        // Drawer picks reassign this static, so it is put back to the default catalogue.
        Urls.HOME_MENU = Urls.FASHION_HOME_MENU;
        // These static lists outlive an activity; without clearing, rows from an earlier test
        // would be counted again.
        Share.menuFashionList.clear();
        Share.menuList.clear();
        Share.productModelList.clear();
        Share.full_ad.clear();
        File[] saved = new File(Share.IMAGE_PATH).listFiles();
        // listFiles returns null when the folder does not exist, which the loop treats as nothing
        // to delete.
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
    }

    /** Starts the launcher activity, as the user does. */
    protected SplashActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives the activity through create, start and resume, so its onCreate has run on
        // return.
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Goes on from the splash screen to the home screen. */
    protected HomeActivity home() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btn_start).performClick();
        // The splash screen's start click only records the intent, and building from it gives the
        // activity the user would reach.
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Opens the first entry of the home menu. */
    protected SubMenuItemActivity category() throws Exception {
        HomeActivity home = home();
        // The home menu loads asynchronously, so the tap waits until at least one cell exists.
        StartApp.waitFor(() -> count(home, R.id.my_recycler_view) > 0);
        cell(home, R.id.my_recycler_view, 0, R.id.ivItemGridImage).performClick();
        SubMenuItemActivity category = Robolectric.buildActivity(SubMenuItemActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The content server answers this entry with two images, so the wait is for both of them.
        StartApp.waitFor(() -> count(category, R.id.my_recycler_view) == 2);
        return category;
    }

    protected static int count(Activity activity, int recyclerViewId) {
        return StartApp.itemCount(activity, recyclerViewId);
    }

    /** A view of the cell at that position, laid out as the user sees it. */
    protected static View cell(Activity activity, int recyclerViewId, int position, int viewId) {
        RecyclerView list = activity.findViewById(recyclerViewId);
        // A fixed 720 × 1280 layout makes the RecyclerView create its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }
}

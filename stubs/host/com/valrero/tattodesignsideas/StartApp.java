/*
 * The app's host here: Robolectric stands in for the device. This runs the app from the
 * manifest's launcher activity against the content server stand-in, taps through its screens as
 * a user would, and writes a PNG of each screen it shows under target/screens/.
 * Start: mvn -q test -Dtest=StartApp (see README.md). The tests share its server and waiting.
 */
package com.valrero.tattodesignsideas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static HttpServer server;

    /** Starts the content server stand-in once, and points the JVM's HTTP proxy at it. */
    public static synchronized void startContentServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0, new File("stubs/server/data"));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Runs the main looper, where loads and images land, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper for a while, its clock going on too, so that images in flight (which
     * Picasso hands on after a delay, then fades in) are shown.
     */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static int itemCount(Activity activity, int recyclerViewId) {
        RecyclerView list = activity.findViewById(recyclerViewId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void start() throws Exception {
        startContentServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        waitFor(() -> itemCount(splash, R.id.rv_ad_apps) > 0);
        screenshot(splash, "1-splash");

        splash.findViewById(R.id.btn_start).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> itemCount(home, R.id.my_recycler_view) > 0);
        screenshot(home, "2-home");
        home.findViewById(R.id.btn_more).performClick();
        screenshot(home, "3-more");
        home.findViewById(R.id.btn_products).performClick();
        screenshot(home, "4-catalogues");

        RecyclerView products = home.findViewById(R.id.rv_products);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> itemCount(home, R.id.my_recycler_view) > 0);
        screenshot(home, "5-other-catalogue");
        cellView(home, 0, R.id.ivItemGridImage).performClick();
        Activity category = Robolectric.buildActivity(SubMenuItemActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> itemCount(category, R.id.my_recycler_view) > 0);
        settle();
        cellView(category, 0, R.id.btn_favorite).performClick();
        cellView(category, 1, R.id.btn_save).performClick();
        screenshot(category, "6-category");

        home.findViewById(R.id.btn_favourite).performClick();
        screenshot(home, "7-favourites");
        home.findViewById(R.id.btn_saved).performClick();
        screenshot(home, "8-saved");
    }

    private static View cellView(Activity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        settle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Views that animate (the drawer) move on as they draw, so the second draw shows them at rest.
        screen.draw(new Canvas(bitmap));
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + file.getPath());
    }
}

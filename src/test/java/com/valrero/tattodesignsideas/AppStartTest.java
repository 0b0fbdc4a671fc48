/*
 * Checks what the application sets up when the process starts, and how it handles an opened
 * notification. A notification without a launch URL starts nothing. One with a URL opens it in a
 * new task. When activity resolution is checked and nothing can view the URL, the launcher
 * activity starts instead.
 */
package com.valrero.tattodesignsideas;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestCase {

    @Test
    public void processStartSetsUpTheInterstitialThatNeverFills() {
        // Robolectric builds the manifest's application class, so its start-up code has already
        // run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TattoDesignIdeasApplication);
        assertNotNull(TattoDesignIdeasApplication.mInterstitialAd);
        // The interstitial exists but both load checks must report it as not loaded.
        assertFalse(TattoDesignIdeasApplication.isAdLoaded());
        assertFalse(TattoDesignIdeasApplication.checkAddLoaded());
    }

    @Test
    public void openedNotificationOpensItsLaunchUrl() {
        Application app = RuntimeEnvironment.getApplication();
        OSNotificationOpenResult withoutUrl = new OSNotificationOpenResult();
        // The notification without a launch URL must start no activity.
        OneSignal.notificationOpened(withoutUrl);
        assertNull(shadowOf(app).getNextStartedActivity());

        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification.payload.launchURL = "https://designs.example/news";
        OneSignal.notificationOpened(opened);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://designs.example/news", view.getDataString());
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application, not
        // from an activity.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With checking on, Robolectric throws ActivityNotFoundException for an intent no activity
        // resolves. The test expects SplashActivity to start instead of the link.
        shadowOf(app).checkActivities(true);
        OneSignal.notificationOpened(opened);
        Intent instead = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), instead.getComponent().getClassName());
    }
}

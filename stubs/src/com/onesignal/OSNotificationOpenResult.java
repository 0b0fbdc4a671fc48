/*
 * Stand-in for OneSignal's OSNotificationOpenResult: the notification a user opened, with the
 * payload fields this app reads.
 */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();

    public static class OSNotification {
        public OSNotificationPayload payload = new OSNotificationPayload();
    }

    public static class OSNotificationPayload {
        public String launchURL;
        public String smallIcon;
    }
}

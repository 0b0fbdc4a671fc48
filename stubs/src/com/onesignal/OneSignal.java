/*
 * Stand-in for the OneSignal push service: only the members this app calls. It reaches no push
 * server; it keeps the handler the app registers, and notificationOpened plays the host's part
 * of delivering a notification that the user opened.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands an opened notification to the handler that the app registered, if any. */
    public static void notificationOpened(OSNotificationOpenResult result) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder autoPromptLocation(boolean enable) {
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}

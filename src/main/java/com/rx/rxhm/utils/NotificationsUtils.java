/*
 * A single static check, delegated to the support library's NotificationManagerCompat, of whether
 * this app may currently post notifications.
 */
package com.rx.rxhm.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user allows this app's notifications.
 */
public class NotificationsUtils {

    private NotificationsUtils() {
        // Throws so the class is never instantiated, even through reflection.
        throw new UnsupportedOperationException("不能被实例化");
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

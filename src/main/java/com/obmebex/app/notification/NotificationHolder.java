/*
 * Keeps a process-wide static list of notifications; removeAll empties it, and every caller shares
 * that one list.
 */
package com.obmebex.app.notification;

import android.app.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the notifications the app has shown.
 */
public class NotificationHolder {

    private static final List<Notification> notifications = new ArrayList<>();

    public static void removeAll() {
        notifications.clear();
    }

}

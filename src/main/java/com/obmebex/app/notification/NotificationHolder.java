package com.obmebex.app.notification;

import java.util.ArrayList;
import java.util.List;

/** Notifications held back until the user opens them; logout drops them all. */
public class NotificationHolder {
    private static final List<Object> notifications = new ArrayList<>();

    public static void removeAll() {
        notifications.clear();
    }
}

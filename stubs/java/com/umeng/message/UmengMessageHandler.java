package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's message handler: a "custom" message goes to
 * dealWithCustomMessage, any other to dealWithNotificationMessage, which posts the notification
 * that getNotification builds.
 */
public class UmengMessageHandler {
    private static int notificationId;

    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            notification.defaults = getNotificationDefaults(context, msg);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++notificationId, notification);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        // Null here means dealWithNotificationMessage posts nothing unless a subclass builds the
        // notification. Umeng's own handler shows a default notification.
        return null;
    }

    public int getNotificationDefaults(Context context, UMessage msg) {
        return Notification.DEFAULT_ALL;
    }
}

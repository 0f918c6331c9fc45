/*
 * Creates the notification channel with id wallpaper and configures it one setting per call.
 * createChannel must come first. Each other method changes only the channel it is given, so the
 * caller chooses which settings to apply.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * Builds the app's notification channel, one setting a call.
 */
public final class NotificationChannels {
    /**
     * With IMPORTANCE_DEFAULT, the channel's notifications may make sound but do not pop up over
     * the screen.
     */
    public static NotificationChannel createChannel() {
        return new NotificationChannel("wallpaper", "Wallpaper", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setDescription(NotificationChannel channel) {
        channel.setDescription("Wallpaper news");
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.WHITE);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setLockscreenVisibility(NotificationChannel channel) {
        // VISIBILITY_PUBLIC shows the notification's full content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}

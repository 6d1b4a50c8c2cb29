/*
 * Writes the notification switch into the "ui" preferences.
 */
package mastercorp.common.utils;

import android.content.Context;

/**
 * Stores whether LockerService shows its ongoing notification ("notification" in "ui"). The
 * service follows it when LockerService.getNotificationAction is broadcast.
 */
public final class NotificationUtils {
    private NotificationUtils() {}

    public static void setEnabled(Context context, boolean enabled) {
        // commit writes before it returns, so a reader right after this call sees the new value.
        context.getSharedPreferences("ui", 0).edit().putBoolean("notification", enabled).commit();
    }
}

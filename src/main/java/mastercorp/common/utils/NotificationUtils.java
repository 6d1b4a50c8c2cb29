package mastercorp.common.utils;

import android.content.Context;

public final class NotificationUtils {
    public static void setEnabled(Context context, boolean enabled) { /* SKELETON */ }
}

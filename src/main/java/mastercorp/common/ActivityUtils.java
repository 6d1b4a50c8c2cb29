/*
 * Adds window flags to a full-screen activity. Call it once the activity has its window, normally
 * in onCreate.
 */
package mastercorp.common;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import mastercorp.common.utils.PrefUtils;

/**
 * Window set-up of the full-screen activities (gesture screen, editor): content under a translucent
 * status bar from KitKat on, and no status bar when "show_status_bar" is off. AnchoredDialog
 * offsets its dialogs by the status bar's height to match.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void setUp(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content can now lay out under the status bar, so the layout itself must leave room
            // for the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The default is true, so the status bar shows until the user turns it off. LockerService
        // reads the same key for the lock window.
        if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

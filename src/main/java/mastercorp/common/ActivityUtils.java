package mastercorp.common;

import android.app.Activity;

public final class ActivityUtils {
    public static void setUp(Activity activity) { /* SKELETON */ }
}

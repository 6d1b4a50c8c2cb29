/*
 * Reads one boolean from the "ui" preferences file and gives defValue when the key is absent.
 */
package mastercorp.common.utils;

import android.content.Context;

/**
 * Reads the settings that the settings screen stores in the "ui" preferences.
 */
public final class PrefUtils {
    private PrefUtils() {}

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("ui", 0).getBoolean(key, defValue);
    }
}

package mastercorp.common.utils;

import android.content.Context;

public final class PrefUtils {
    public static boolean getBoolean(Context context, String key, boolean defValue) { return defValue; /* SKELETON */ }
}

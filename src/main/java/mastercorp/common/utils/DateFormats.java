package mastercorp.common.utils;

import android.content.Context;

public final class DateFormats {
    public static String[] getFormats(Context context) { return new String[] { "SKELETON" }; }
}

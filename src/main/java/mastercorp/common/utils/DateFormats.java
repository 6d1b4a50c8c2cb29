/*
 * Holds the date patterns offered for the date setting. The stored value is an index into
 * PATTERNS, and format turns that index into text.
 */
package mastercorp.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date formats that the editor offers. The position in this list is the index that
 * ClockDisplay reads from the "date_format2" setting.
 */
public final class DateFormats {
    private static final String[] PATTERNS = {
        "EEEE, MMMM d", "EEE, MMM d", "EEEE, d MMMM", "d MMMM yyyy", "MMMM d, yyyy",
        "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd"
    };

    private DateFormats() {
    }

    /**
     * Today's date written in each format, in list order.
     */
    public static String[] getFormats(Context context) {
        Date now = new Date();
        String[] formats = new String[PATTERNS.length];
        for (int i = 0; i < PATTERNS.length; i++) {
            // All entries format the same instant, so position i shows what storing index i will
            // look like.
            formats[i] = format(i, now);
        }
        return formats;
    }

    /**
     * The date in the format at the given index, in the default time zone.
     */
    static String format(int index, Date date) {
        // index must be 0 to 7, and day and month names follow the default locale.
        return new SimpleDateFormat(PATTERNS[index]).format(date);
    }
}

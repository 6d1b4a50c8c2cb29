/*
 * Converts between a RingtonePreference and the stored sound strings: a missing value means the
 * system's default notification sound, an empty string means silent, and anything else is parsed
 * as a Uri. The sound the picker marks and the three getters all go through toUri, so they always
 * agree.
 */
package mastercorp.common.utils;

import android.content.Context;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.provider.Settings;
import android.util.AttributeSet;

/**
 * The preference for one sound of the sound settings: the system sound picker, storing the chosen
 * sound's URI as a string and "silent" as an empty string. The static getters turn a stored value
 * into the Uri to play.
 */
public class SoundPreference extends RingtonePreference {
    /** What plays while nothing is stored: the system's notification sound. */
    private static final Uri DEFAULT_SOUND = Settings.System.DEFAULT_NOTIFICATION_URI;

    public SoundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picker marks the sound that plays, the default one while nothing is stored.
     */
    @Override
    protected Uri onRestoreRingtone() {
        // getPersistedString returns the null default when nothing is stored, and toUri turns that
        // into the default sound.
        return toUri(getPersistedString(null));
    }

    public static Uri getLockSoundUri(String value) {
        return toUri(value);
    }

    public static Uri getUnlockSoundUri(String value) {
        return toUri(value);
    }

    public static Uri getErrorSoundUri(String value) {
        return toUri(value);
    }

    /**
     * null (nothing stored) gives the default sound, an empty string (silent) gives null.
     */
    private static Uri toUri(String value) {
        if (value == null)
            return DEFAULT_SOUND;
        return value.isEmpty() ? null : Uri.parse(value);
    }
}

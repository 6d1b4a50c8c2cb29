package mastercorp.common.utils;

import android.content.Context;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;

public class SoundPreference extends Preference {
    public SoundPreference(Context context, AttributeSet attrs) { super(context, attrs); /* SKELETON */ }
    public static Uri getLockSoundUri(String value) { return null; }
    public static Uri getUnlockSoundUri(String value) { return null; }
    public static Uri getErrorSoundUri(String value) { return null; }
}

package mastercorp.common.utils;

import android.content.Context;
import android.net.Uri;

public class SoundPlayer {
    public SoundPlayer(Context context) { /* SKELETON */ }
    public void play(Uri uri) {}
    public void release() {}
}

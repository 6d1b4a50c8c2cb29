package mastercorp.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one short sound at a time, such as the lock, unlock and error sounds.
 */
public class SoundPlayer {
    private final Context context;
    private MediaPlayer player;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Stops the sound still playing, then plays the given one once. A null uri (silent) plays
     * nothing, as does a sound that cannot be opened.
     */
    public void play(Uri uri) {
        release();
        if (uri == null)
            return;

        // create returns null when the sound cannot be opened or prepared.
        player = MediaPlayer.create(context, uri);
        if (player != null) {
            player.setOnCompletionListener(mp -> release());
            player.start();
        }
    }

    /**
     * Frees the player of the last sound.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

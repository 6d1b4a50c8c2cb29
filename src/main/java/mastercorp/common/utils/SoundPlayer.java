/*
 * Owns at most one MediaPlayer at a time. play frees the previous player before starting the next
 * one, and the player is freed again when its sound completes or when release finds it silent.
 */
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
        free();
        if (uri == null)
            return;

        // create returns null when the sound cannot be opened or prepared.
        player = MediaPlayer.create(context, uri);
        if (player != null) {
            // The player frees itself on completion, so once the sound ends player is null and
            // release does nothing.
            player.setOnCompletionListener(mp -> free());
            player.start();
        }
    }

    /**
     * Frees the player of the last sound: at once, or when that sound has played out, so that a
     * sound played just before (the unlock sound) is heard whole.
     */
    public void release() {
        // A sound that is still playing is left for its completion listener to free.
        if (player != null && !player.isPlaying())
            free();
    }

    private void free() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}

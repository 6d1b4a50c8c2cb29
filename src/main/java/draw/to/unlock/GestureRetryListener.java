/*
 * Finishes a GestureActivity through finishWithState on any accepted gesture. Every failure plays
 * the error sound when a player exists, then adds the password button once a password is stored,
 * the null check keeping it from being added twice.
 */
package draw.to.unlock;

import android.gesture.Gesture;
import draw.to.unlock.gesture.GestureListener;

public final class GestureRetryListener implements GestureListener {
    final GestureActivity activity;

    public GestureRetryListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureAccepted(final Gesture gesture, final int state) {
        this.activity.finishWithState();
    }

    @Override
    public final void onGestureFailed(final int type) {
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(this.activity));
        }
        if (this.activity.passwordButton == null
                && SettingsActivity.getPassword(this.activity) != null) {
            GestureActivity.addPasswordButton(this.activity);
        }
    }
}

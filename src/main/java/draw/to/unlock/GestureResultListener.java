/*
 * Ends a GestureActivity with RESULT_OK and no data as soon as any gesture is accepted, ignoring
 * the gesture and its state; a failed gesture only plays the error sound, and only when the
 * activity has a sound player.
 */
package draw.to.unlock;

import android.app.Activity;
import android.gesture.Gesture;
import draw.to.unlock.gesture.GestureListener;

public final class GestureResultListener implements GestureListener {
    final GestureActivity activity;

    public GestureResultListener(final GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureAccepted(final Gesture gesture, final int state) {
        // If it reaches this point, everything is ok
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void onGestureFailed(final int type) {
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(this.activity));
        }
    }
}

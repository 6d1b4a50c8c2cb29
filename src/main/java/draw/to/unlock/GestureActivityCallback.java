/*
 * Handles the outcome of verifying the gesture in state 21. On success it clears the gesture and
 * finishes. On each failure it plays the error sound if sound is on and, once a password exists,
 * adds the password button.
 */
package draw.to.unlock;

import android.gesture.Gesture;

import draw.to.unlock.gesture.GestureListener;

public final class GestureActivityCallback implements GestureListener {
 final GestureActivity activity;

 public GestureActivityCallback(GestureActivity activity) {
  this.activity = activity;
 }

 @Override
 public final void onGestureAccepted(Gesture gesture, int state) {
  activity.clearGestureAndFinish();
 }

 @Override
 public final void onGestureFailed(int state) {
  if (activity.soundPlayer != null)
   activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));

  // The null check keeps repeated failures from adding a second button.
  if (activity.passwordButton == null
    && SettingsActivity.getPassword(activity) != null)
   GestureActivity.addPasswordButton(activity);
 }
}

/*
 * Runs the gesture screen in one of five modes, chosen by the "extra.GESTURE_STATE" integer from
 * the caller: 0 creates a gesture, 1 changes it, and 21, 23 and 24 verify it with different
 * success listeners. Any other value finishes at once. Results stay RESULT_CANCELED unless
 * clearGestureAndFinish or finishWithState return RESULT_OK with the state echoed back. After
 * failed checks a password button may be added; it opens PasswordActivity with state 21 under
 * request 51128, and an OK result there continues according to gestureState. Back in states 0 and
 * 1 reverts GestureStore.
 */
package draw.to.unlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import draw.to.unlock.gesture.ChangeGestureMode;
import draw.to.unlock.gesture.GestureController;
import draw.to.unlock.gesture.GestureStore;

import mastercorp.common.ActivityUtils;
import mastercorp.common.bg.BackgroundActivity;
import mastercorp.common.bg.PhotoView;
import mastercorp.common.utils.SoundPlayer;

public class GestureActivity extends Activity implements OnClickListener {
 private GestureController gestureController;
 /**
  * Set once in onCreate; onActivityResult, onBackPressed and both finish methods branch on it.
  */
 int gestureState;
 /**
  * A null reference means that view is not on screen; onClick matches the clicked view by
  * identity, so the removal paths reset these to null.
  */
 ImageView gestureHint, gestureButton, passwordButton;
 /**
  * Null when sound is disabled, so every use checks for null first.
  */
 SoundPlayer soundPlayer;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  ActivityUtils.setUp(this);

  setContentView(LayoutResources.gesture);

  // canceled by default
  setResult(RESULT_CANCELED);

  View root = findViewById(IdResources.root);
  gestureController = new GestureController(root);

  // A missing extra gives -1, which falls through to the finish branch.
  gestureState = getIntent().getIntExtra("extra.GESTURE_STATE", -1);
  // SettingsActivity sends 0, 1, 21 and 24, and PasswordActivity sends 23; state 1 sets
  // ChangeGestureMode on the controller directly instead of calling a method.
  if (gestureState == 0)
   gestureController.createGesture(new GesturePreviewListener(this, (byte) 0));
  else if (gestureState == 1)
   gestureController.mode = new ChangeGestureMode(gestureController,
     new GesturePreviewListener(this, (byte) 0));
  else if (gestureState == 21)
   gestureController.verifyGesture(new GestureActivityCallback(this));
  else if (gestureState == 23)
   gestureController.verifyGesture(new GestureResultListener(this));
  else if (gestureState == 24)
   gestureController.verifyGesture(new GestureRetryListener(this));
  else {
   // The return skips sound and background setup for unknown states.
   finish();
   return;
  }

  if (SettingsSoundActivity.isSoundEnabled(this))
   soundPlayer = new SoundPlayer(this);

  BackgroundActivity.loadBackground((PhotoView) findViewById(IdResources.background));
 }

 /**
  * Called from GestureActivityCallback after a failed check; the click goes to onClick, which
  * opens the password screen.
  */
 static void addPasswordButton(GestureActivity activity) {
  activity.passwordButton = PasswordActivity.addIconButton(
    (RelativeLayout) activity.findViewById(IdResources.fits_system_windows),
    DrawableResources.password);
  activity.passwordButton.setOnClickListener(activity);
 }

 /**
  * Requires an attached, non-null passwordButton; callers test for null first.
  */
 void removePasswordButton() {
  ViewGroup parent = (ViewGroup) passwordButton.getParent();
  parent.removeView(passwordButton);
  passwordButton = null;
 }

 @Override
 public void onClick(View v) {
  if (v == passwordButton) {
   Intent intent = new Intent(this, PasswordActivity.class);
   intent.putExtra("extra.PASSWORD_STATE", 21);
   startActivityForResult(intent, 51128);
  } else if (v == gestureButton) {
   // The button and hint share one parent; both are removed and cleared before gesture creation
   // starts.
   RelativeLayout parent = (RelativeLayout) gestureButton.getParent();
   parent.removeView(gestureButton);
   parent.removeView(gestureHint);
   gestureButton = null;
   gestureHint = null;
   gestureController.createGesture(new GesturePreviewListener(this, (byte) 0));
  }
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // Only an OK result from the password check acts. State 1 moves on to creating a new gesture, 21
  // clears the gesture and finishes, and 24 just finishes. States 0 and 23 ignore it.
  if (requestCode == 51128 && resultCode == RESULT_OK)
   if (gestureState == 1) {
    gestureController.createGesture(new GesturePreviewListener(this, (byte) 0));

    // remove password button
    if (passwordButton != null)
     removePasswordButton();
   } else if (gestureState == 21)
    clearGestureAndFinish();
   else if (gestureState == 24)
    finishWithState();
 }

 /**
  * The gesture is disabled and deleted before returning, so SettingsActivity reads enable_gesture
  * as false when it handles state 21.
  */
 final void clearGestureAndFinish() {
  SettingsActivity.disableGesture(this);

  Intent intent = new Intent();
  intent.putExtra("extra.GESTURE_STATE", gestureState);
  setResult(RESULT_OK, intent);
  finish();
 }

 final void finishWithState() {
  Intent intent = new Intent();
  intent.putExtra("extra.GESTURE_STATE", gestureState);
  setResult(RESULT_OK, intent);
  finish();
 }

 @Override
 public void onBackPressed() {
  // Only the creating and changing states call GestureStore.revert before normal back handling;
  // verifying states leave the store untouched.
  if (gestureState == 0
    || gestureState == 1)
   GestureStore.revert(this);
  super.onBackPressed();
 }

 @Override
 protected void onSaveInstanceState(Bundle outState) {
  // Calls the superclass only on API 11 or lower; on later versions nothing is written to
  // outState.
  if (Build.VERSION.SDK_INT <= 11)
   super.onSaveInstanceState(outState);
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  if (soundPlayer != null)
   soundPlayer.release();
 }
}

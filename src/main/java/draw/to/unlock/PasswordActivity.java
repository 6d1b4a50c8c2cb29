/*
 * Runs the passcode screen, chosen by "extra.PASSWORD_STATE": 0 creates a password, 1 changes it
 * after the current one is entered, and 21 verifies the current one. Any other value finishes at
 * once. Each mode is set on a PasscodeController with its prompt strings and a setup or confirm
 * callback. The settings view opens a length-picker dialog. An added gesture button opens
 * GestureActivity with state 23 under request 51128, and an OK result there switches the
 * controller to creating a new password. The result stays canceled unless callbacks change it.
 */
package draw.to.unlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.AppUtils;

import mastercorp.common.passcode.ChangePasscodeMode;
import mastercorp.common.passcode.PasscodeController;
import mastercorp.common.utils.SoundPlayer;

public class PasswordActivity extends Activity implements OnClickListener {
 PasscodeController passwordController;
 ImageView gestureButton;
 SoundPlayer soundPlayer;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(LayoutResources.password);

  // canceled by default
  setResult(RESULT_CANCELED);

  // A missing extra gives -1 and ends in finish().
  int state = getIntent().getIntExtra("extra.PASSWORD_STATE", -1);

  View root = findViewById(IdResources.root);
  passwordController = new PasscodeController(root);

  // The length is read from preferences (default 4), so a length picked in the dialog only affects
  // passwords created later.
  if (state == 0)
   passwordController.createPasscode(SettingsActivity.getPasswordLength(this),
     new PasswordSetupCallback(this, (byte) 0),
     new String[] { "Enter your new password",
     "Re-enter your new password", "Wrong password" });
  else if (state == 1)
   passwordController.mode = new ChangePasscodeMode(passwordController,
     SettingsActivity.getPassword(this),
     SettingsActivity.getPasswordLength(this),
     new PasswordSetupCallback(this, (byte) 0),
     new String[] { "Enter your current password",
     "Wrong password", "Enter your new password",
     "Re-enter your new password", "Wrong password" });
  else if (state == 21)
   passwordController.verifyPasscode(SettingsActivity.getPassword(this),
     new PasswordConfirmCallback(this, (byte) 0),
     new String[] { "Enter your current password",
     "Wrong password" });
  else {
   finish();
   return;
  }

  // Reached only for valid states, since invalid ones return earlier.
  findViewById(IdResources.settings).setOnClickListener(this);

  if (SettingsSoundActivity.isSoundEnabled(this))
   soundPlayer = new SoundPlayer(this);
 }

 /**
  * Uses the settings view's RelativeLayout parent, so the icon sits in the same container.
  */
 static void addGestureButton(PasswordActivity activity) {
  activity.gestureButton = addIconButton(
    (RelativeLayout) activity.findViewById(IdResources.settings).getParent(),
    DrawableResources.gesture);
  activity.gestureButton.setOnClickListener(activity);
 }

 /**
  * Adds a 48dp square ImageView anchored bottom-right in rl. The icon image is set only when
  * keypad_icon is true (default true); otherwise the view is still added, blank, and gets whatever
  * listener the caller attaches.
  */
 public static ImageView addIconButton(RelativeLayout rl, int icon) {
  Context context = rl.getContext();

  int size = (int) AppUtils.dpToPx(48.0F, context);
  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
  params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

  ImageView img = new ImageView(context);
  if (SettingsActivity.isKeypadIconEnabled(context))
   img.setImageResource(icon);

  rl.addView(img, params);
  return img;
 }

 void removeGestureButton() {
  ViewGroup parent = (ViewGroup) gestureButton.getParent();
  parent.removeView(gestureButton);
  gestureButton = null;
 }

 @Override
 public void onClick(View v) {
  // gestureButton may be null; v is never null here, so the check is simply false and the settings
  // view is matched by id instead.
  if (v == gestureButton) {
   Intent intent = new Intent(this, GestureActivity.class);
   intent.putExtra("extra.GESTURE_STATE", 23);
   startActivityForResult(intent, 51128);
  } else if (v.getId() == IdResources.settings)
   showDialog(60112);
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // Replaces whatever mode was active with fresh creation, using the same prompts and length as
  // state 0.
  if (requestCode == 51128 && resultCode == RESULT_OK) {
   // after gesture confirmation, start password setup
   passwordController.createPasscode(SettingsActivity.getPasswordLength(this),
     new PasswordSetupCallback(this, (byte) 0),
     new String[] { "Enter your new password",
     "Re-enter your new password", "Wrong password" });

   // remove gesture button
   if (gestureButton != null)
    removeGestureButton();
  }
 }

 @Override
 protected Dialog onCreateDialog(int id) {
  Dialog dialog = null;
  // Only id 60112 builds a dialog; any other id returns null.
  switch (id) {
  case 60112:
   AlertDialog.Builder builder = new AlertDialog.Builder(this);
   builder.setTitle(Html.fromHtml("Password length"
     + "<br/><small><i>Applies to next new password</i></small>"));
   // The item at index i shows length i + 4.
   builder.setItems(passwordLengthOptions(), new PasswordLengthListener(this));
   dialog = builder.create();
  }
  return dialog;
 }

 // lengths 4 to 8
 private static CharSequence[] passwordLengthOptions() {
  // Five entries: index 0 is "4" and index 4 is "8".
  CharSequence[] options = new CharSequence[5];
  for (int i = 0; i < options.length; i++)
   options[i] = String.valueOf(i + 4);
  return options;
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  if (soundPlayer != null)
   soundPlayer.release();
 }
}

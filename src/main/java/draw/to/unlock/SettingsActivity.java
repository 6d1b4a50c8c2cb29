/*
 * Serves as the main preference screen and holds static helpers for the "ui" SharedPreferences
 * used across the app. onCreate runs only as task root. It moves an older prefs file to ui.xml,
 * starts Crashlytics, binds the preferences to "ui", syncs LockerService with enable_locker, then
 * may prompt for a first gesture and a recovery password. Gesture actions go through
 * GestureActivity under request 512011 and password actions through PasswordActivity under 512012.
 * onActivityResult refreshes checkboxes and derived states from stored prefs rather than trusting
 * the click.
 */
package draw.to.unlock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import draw.to.unlock.editor.EditorActivity;
import draw.to.unlock.gesture.GestureStore;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import mastercorp.common.LockerNotificationActivity;
import mastercorp.common.LockerService;
import mastercorp.common.bg.BackgroundActivity;
import mastercorp.common.utils.NotificationUtils;
import mastercorp.common.utils.PrefUtils;

public class SettingsActivity extends PreferenceActivity implements
  OnPreferenceClickListener {
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // When this is not the task root, the activity closes and none of the setup below runs.
  if (!isTaskRoot()) {
   finish();
   return;
  }

  // The file named after this class's full name is renamed to ui.xml before the preference manager
  // is pointed at "ui". Existing settings are then read from the new name.
  File sharedDir = new File(getApplicationInfo().dataDir, "shared_prefs");
  if (sharedDir.exists()) {
   File oldLocation = new File(sharedDir, SettingsActivity.class.getName() + ".xml");
   if (oldLocation.exists()) {
    File newLocation = new File(sharedDir, "ui.xml");
    oldLocation.renameTo(newLocation);
   }
  }

  Fabric.with(this, new Crashlytics());

  PreferenceManager pm = getPreferenceManager();
  // Must come before addPreferencesFromResource so the XML preferences use ui.xml, the same file
  // the static helpers read.
  pm.setSharedPreferencesName("ui");
  addPreferencesFromResource(XmlResources.settings);
 
  // Subclass hook, run after the preferences exist and before the findPreference lookups below.
  onSetupExtras();
  
  // enable or disable LockerService depending on state
  CheckBoxPreference ch = (CheckBoxPreference) findPreference("enable_locker");
  // Re-applied on each creation so the service matches the stored checkbox.
  if (ch.isChecked())
   LockerService.enable(this, false);
  else
   LockerService.disable(this, false);
  ch.setOnPreferenceClickListener(this);

  findPreference("lock").setOnPreferenceClickListener(this);
  findPreference("enable_gesture").setOnPreferenceClickListener(this);
  findPreference("change_gesture").setOnPreferenceClickListener(this);
  findPreference("password").setOnPreferenceClickListener(this);
  findPreference("notification").setOnPreferenceClickListener(this);
  findPreference("change_background").setOnPreferenceClickListener(this);
  findPreference("tds").setOnPreferenceClickListener(this);
  findPreference("sound_settings").setOnPreferenceClickListener(this);

  updatePasswordTitle();
  updateKeypadIconState();

  // ask for a first gesture if none was ever created
  SharedPreferences sp = getSharedPreferences("ui", 0);
  // Only saveGesture sets this flag, so the dialog appears on every creation until a gesture is
  // saved.
  boolean created = sp.getBoolean("gesture_created_ever", false);
  if (!created) {
   AlertDialog.Builder builder = new AlertDialog.Builder(this);
   builder.setTitle("Create your first gesture");
   builder.setMessage("Please create your first gesture to enable gesture lock.");

   GestureCreateDialogListener listener = new GestureCreateDialogListener(this);
   builder.setPositiveButton(android.R.string.ok, listener);
   builder.setNegativeButton(android.R.string.cancel, listener);

   builder.show();
  }

  promptRecoveryPassword();
 }
 
 protected void onSetupExtras() {}

 private void promptRecoveryPassword() {
  // Offered only while a gesture is enabled and until savePassword has ever run.
  if (isGestureEnabled(this)) {
   SharedPreferences sp = getSharedPreferences("ui", 0);
   boolean created_ever = sp.getBoolean("password_created_ever", false);
   if (!created_ever) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Add recovery password");
    builder.setMessage("Add a recovery password to regain access to your phone if you forget your gesture and are locked out.");

    RecoveryPasswordDialogListener listener = new RecoveryPasswordDialogListener(
      this);
    builder.setPositiveButton(android.R.string.ok, listener);
    builder.setNegativeButton(android.R.string.cancel, listener);

    builder.show();
   }
  }
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // Canceled returns change nothing, which covers back presses and failed checks in the child
  // screens.
  if (resultCode == RESULT_OK)
   if (requestCode == 512011) {
    // Every RESULT_OK from GestureActivity carries an Intent, so data is non-null here.
    int state = data.getIntExtra("extra.GESTURE_STATE", -1);
    // States 0 and 21 mean a gesture was created or cleared, so the checkbox is re-read from
    // stored prefs. State 24 means the gesture was verified to turn the locker off, so the service
    // is stopped and the checkbox that onPreferenceClick forced back on is cleared.
    if (state == 0
      || state == 21) {
     CheckBoxPreference pref = (CheckBoxPreference) findPreference("enable_gesture");
     pref.setChecked(SettingsActivity.isGestureEnabled(this));
     updateKeypadIconState();
    } else if (state == 24) {
     // disable locker service
     LockerService.disable(this, true);

     CheckBoxPreference pref = (CheckBoxPreference) findPreference("enable_locker");
     pref.setChecked(false);
    }

    // offer a recovery password
    if (state == 0 || state == 1)
     promptRecoveryPassword();

   } else if (requestCode == 512012) {
    updatePasswordTitle();
    updateKeypadIconState();
   }
 }

 private void updatePasswordTitle() {
  Preference pref = findPreference("password");
  // The title depends on whether a password is stored.
  pref.setTitle(getString(getPassword(this) == null ? StringResources.add_password : StringResources.change_password));
 }

 private void updateKeypadIconState() {
  Preference pref = findPreference("keypad_icon");
  // Enabled only when both a gesture and a password exist; for example, gesture on with no
  // password leaves it disabled.
  pref.setEnabled(isGestureEnabled(this) && getPassword(this) != null);
 }

 @Override
 public boolean onPreferenceClick(Preference preference) {
  // A CheckBoxPreference has already toggled itself when this runs, so isChecked gives the new
  // value.
  String key = preference.getKey();
  if ("enable_locker".equals(key)) {
   CheckBoxPreference ch = (CheckBoxPreference) preference;
   // Unchecking while a gesture is enabled is undone. The locker is disabled only after
   // GestureActivity verifies in state 24.
   if (ch.isChecked())
    // enable Locker service
    LockerService.enable(this, true);
   else if (isGestureEnabled(this)) {
    // ask for gesture
    ch.setChecked(true);
    Intent intent = new Intent(this, GestureActivity.class);
    intent.putExtra("extra.GESTURE_STATE", 24);
    startActivityForResult(intent, 512011);
   } else
    // disable Locker service
    LockerService.disable(this, true);
  } else if ("lock".equals(key))
   LockerService.lockNow(this);
  else if ("enable_gesture".equals(key)) {
   CheckBoxPreference ch = (CheckBoxPreference) preference;
   // This undoes the toggle. If the gesture was on, the box stays checked and state 21 verifies
   // then disables it. If it was off, state 0 creates a gesture.
   ch.setChecked(!ch.isChecked());

   Intent intent = new Intent(this, GestureActivity.class);
   intent.putExtra("extra.GESTURE_STATE",
     ch.isChecked() ? 21
     : 0);
   startActivityForResult(intent, 512011);
  } else if ("change_gesture".equals(key)) {
   Intent intent = new Intent(this, GestureActivity.class);
   intent.putExtra("extra.GESTURE_STATE", 1);
   startActivityForResult(intent, 512011);
  } else if ("password".equals(key)) {
   Intent intent = new Intent(this, PasswordActivity.class);
   // Sends 1 (change) when a password exists, otherwise 0 (create).
   intent.putExtra("extra.PASSWORD_STATE",
     getPassword(this) != null ? 1
       : 0);
   startActivityForResult(intent, 512012);
  } else if ("notification".equals(key)) {
   CheckBoxPreference ch = (CheckBoxPreference) preference;
   // Turning notification on broadcasts the action and enables it. Turning it off is undone and
   // LockerNotificationActivity is opened instead.
   if (ch.isChecked()) {
    sendBroadcast(new Intent(LockerService.getNotificationAction(this)));
    NotificationUtils.setEnabled(this, true);
   } else {
    ch.setChecked(true);
    startActivity(new Intent(this, LockerNotificationActivity.class));
   }
  } else if ("change_background".equals(key))
   startActivity(new Intent(this, BackgroundActivity.class));
  else if ("tds".equals(key))
   startActivity(new Intent(this, EditorActivity.class));
  else if ("sound_settings".equals(key))
   openSoundSettings();
  return true;
 }
 
 /**
  * Overridden by SettingsActivityFree to open its own variant.
  */
 protected void openSoundSettings() {
  startActivity(new Intent(this, SettingsSoundActivity.class));
 }

 @Override
 public void onResume() {
  // Re-syncs the checkbox with the stored value, so changes made in LockerNotificationActivity
  // show on return.
  super.onResume();
  ((CheckBoxPreference) findPreference("notification"))
    .setChecked(PrefUtils.getBoolean(this, "notification", false));
 }

 public static SharedPreferences getUiPreferences(Context c) {
  return c.getSharedPreferences("ui", 0);
 }

 public static boolean isGestureEnabled(Context c) {
  return c.getSharedPreferences("ui", 0).getBoolean(
    "enable_gesture", false);
 }

 /**
  * Commits both flags before GestureStore.save; gesture_created_ever stops the first-gesture
  * prompt.
  */
 public static void saveGesture(Context c, Gesture g) {
  SharedPreferences sp = c.getSharedPreferences("ui", 0);
  SharedPreferences.Editor editor = sp.edit();
  editor.putBoolean("enable_gesture", true);
  editor.putBoolean("gesture_created_ever", true);
  editor.commit();

  GestureStore.save(c, g);
 }

 /**
  * Leaves gesture_created_ever untouched, so the first-gesture prompt does not come back.
  */
 public static void disableGesture(Context c) {
  SharedPreferences sp = c.getSharedPreferences("ui", 0);
  SharedPreferences.Editor editor = sp.edit();
  editor.putBoolean("enable_gesture", false);
  editor.commit();

  GestureStore.delete(c);
 }

 /**
  * Returns null when no password has been saved.
  */
 public static String getPassword(Context c) {
  return c.getSharedPreferences("ui", 0).getString("password", null);
 }

 /**
  * password_created_ever stays true from then on, which stops the recovery prompt.
  */
 public static void savePassword(Context c, String code) {
  SharedPreferences sp = c.getSharedPreferences("ui", 0);
  SharedPreferences.Editor editor = sp.edit();
  editor.putString("password", code);
  editor.putBoolean("password_created_ever", true);
  editor.commit();
 }

 public static void savePasswordLength(int length, Context c) {
  SharedPreferences sp = c.getSharedPreferences("ui", 0);
  SharedPreferences.Editor editor = sp.edit();
  editor.putInt("password_length", length);
  editor.commit();
 }

 public static int getPasswordLength(Context c) {
  // Defaults to 4 when no length was stored.
  return c.getSharedPreferences("ui", 0).getInt("password_length", 4);
 }

 public static boolean isKeypadIconEnabled(Context c) {
  return c.getSharedPreferences("ui", 0).getBoolean(
    "keypad_icon", true);
 }

 public static int getGestureColor(Context c) {
  SharedPreferences sp = c.getSharedPreferences("ui", 0);
  // contains separates a stored 0 from a missing key; a missing key falls back to the resource
  // colour.
  return sp.contains("gesture_color") ? sp.getInt(
    "gesture_color", 0) : c.getResources().getColor(
      ColorResources.default_gesture_color);
 }

 public static boolean isGestureShown(Context c) {
  return c.getSharedPreferences("ui", 0).getBoolean("show_gesture", true);
 }

 public static String getUnlockAnimation(Context context) {
  String key = context.getSharedPreferences("ui", 0).getString(
    "unlock_animation", null);
  // A null stored value falls back to the default name from resources.
  return key == null ? context
    .getString(StringResources.default_unlock_animation) : key;
 }
}

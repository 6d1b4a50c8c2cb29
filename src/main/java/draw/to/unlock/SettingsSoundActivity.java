/*
 * Shows sound preferences bound to the "ui" file and provides static readers for other classes.
 * GestureActivity, PasswordActivity and Locker use isSoundEnabled. Locker uses the lock and unlock
 * getters, and GestureActivityCallback uses the error getter. Each getter reads a stored string,
 * null if absent, and SoundPreference turns it into a Uri. The lock and unlock keys come from
 * string resources, while the error key is a literal.
 */
package draw.to.unlock;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import mastercorp.common.utils.SoundPreference;

public class SettingsSoundActivity extends PreferenceActivity {
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  PreferenceManager pm = getPreferenceManager();
  pm.setSharedPreferencesName("ui");
  addPreferencesFromResource(XmlResources.settings_sound);

  onSetupExtras();
 }
 
 /**
  * Subclass hook called after the preferences are added.
  */
 protected void onSetupExtras() {}
 
 public static boolean isSoundEnabled(Context c) {
  // Sound is on unless it has been turned off explicitly.
  return c.getSharedPreferences("ui", 0).getBoolean("enable_sound", true);
 }

 public static Uri getLockSoundUri(Context context) {
  String key = context.getString(StringResources.lock_sound_key);
  String value = context.getSharedPreferences("ui", 0).getString(key, null);
  return SoundPreference.getLockSoundUri(value);
 }

 public static Uri getUnlockSoundUri(Context context) {
  String key = context.getString(StringResources.unlock_sound_key);
  String value = context.getSharedPreferences("ui", 0).getString(key, null);
  return SoundPreference.getUnlockSoundUri(value);
 }

 public static Uri getErrorSoundUri(Context c) {
  String value = c.getSharedPreferences("ui", 0).getString("error_sound", null);
  return SoundPreference.getErrorSoundUri(value);
 }
}

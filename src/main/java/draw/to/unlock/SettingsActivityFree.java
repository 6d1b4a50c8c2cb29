/*
 * Extends the settings screen with an ad banner that wraps its content during onSetupExtras. It
 * passes resume, pause and destroy on to the banner view, opens the matching sound-settings
 * variant, and adds an options menu whose pro item opens the store page for draw.to.unlock.
 */
package draw.to.unlock;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.utils.AppUtils;

import mastercorp.common.free.BannerUtils;

public class SettingsActivityFree extends SettingsActivity {
 private com.google.android.gms.ads.g adView;

 @Override
 protected final void onSetupExtras() {
  // Runs inside SettingsActivity.onCreate after the preferences are added and before they are
  // looked up.
  setContentView(BannerUtils.wrapWithBanner(this, "YOUR_SETTINGS_AD_UNIT_ID"));
  adView = BannerUtils.getAdView(this);
 }

 @Override
 public void onResume() {
  super.onResume();

  // adView may be null, so each lifecycle call checks first.
  if (adView != null)
   adView.c();
 }

 @Override
 public void onPause() {
  super.onPause();

  if (adView != null)
   adView.b();
 }

 @Override
 protected void onDestroy() {
  // The banner view is handled before the superclass destroys the activity.
  if (adView != null)
   adView.a();
  super.onDestroy();
 }

 @Override
 protected final void openSoundSettings() {
  startActivity(new Intent(this, SettingsSoundActivityFree.class));
 }

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  getMenuInflater().inflate(R.menu.main, menu);
  return true;
 }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  if (item.getItemId() == R.id.pro)
   AppUtils.openStore("draw.to.unlock", this);
  return true;
 }
}

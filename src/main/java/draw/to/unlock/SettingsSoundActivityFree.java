/*
 * Extends sound settings with an ad banner that wraps the content in onSetupExtras and passes
 * resume, pause and destroy on to that banner view when it exists.
 */
package draw.to.unlock;

import mastercorp.common.free.BannerUtils;

public class SettingsSoundActivityFree extends SettingsSoundActivity {
 private com.google.android.gms.ads.g adView;

 @Override
 protected final void onSetupExtras() {
  // Runs in onCreate after the sound preferences are loaded.
  setContentView(BannerUtils.wrapWithBanner(this, "YOUR_SOUND_SETTINGS_AD_UNIT_ID"));
  adView = BannerUtils.getAdView(this);
 }

 @Override
 public void onResume() {
  super.onResume();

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
  if (adView != null)
   adView.a();
  super.onDestroy();
 }
}

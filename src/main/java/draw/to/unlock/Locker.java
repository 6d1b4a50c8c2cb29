/*
 * Builds the lock-screen content inside the view group given to LockerBase. A main page with a
 * clock is inflated, an optional battery display is added, and a gesture or pager unlock page is
 * chosen from the enable_gesture preference. The clock and battery run from construction and on
 * screen-on, and stop on screen-off and recycle. The lock sound plays at construction unless a
 * restart flag is set. unlock() releases the lock through LockerService and plays the unlock
 * sound. The unlock animation hooks hide and restore the unlock page content.
 */
package draw.to.unlock;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import draw.to.unlock.editor.EditorActivity;

import mastercorp.common.LockerBase;
import mastercorp.common.LockerService;
import mastercorp.common.bg.BackgroundActivity;
import mastercorp.common.bg.PhotoView;

public class Locker extends LockerBase {
 private mastercorp.common.battery.BatteryHolder mBatteryMonitor;

 private mastercorp.common.utils.ClockDisplay mDateTimeUpdater;
 private LockerPage mUnlocker;
 mastercorp.common.utils.SoundPlayer mPlayer;

 public Locker(ViewGroup androidLockScreenView) {
  super(androidLockScreenView);

  // The first child of the lock-screen view must be a RelativeLayout; the battery and the
  // background are looked up inside it.
  RelativeLayout root = (RelativeLayout) androidLockScreenView
    .getChildAt(0);

  View mainPage = View.inflate(mContext, LayoutResources.main_page, null);
  mDateTimeUpdater = EditorActivity.bindClock(mainPage);
  mDateTimeUpdater.start();

  mBatteryMonitor = EditorActivity.createBatteryIfEnabled(root);
  if (mBatteryMonitor != null)
   mBatteryMonitor.start();

  // The page type is fixed at construction, so a changed gesture setting takes effect only in the
  // next Locker.
  if (!SettingsActivity.isGestureEnabled(mContext))
   mUnlocker = new PagerUnlockPage(this, root, mainPage);
  else
   mUnlocker = new GestureUnlockPage(this, root, mainPage);

  if (SettingsSoundActivity.isSoundEnabled(mContext)) {
   mPlayer = new mastercorp.common.utils.SoundPlayer(mContext);

   // no lock sound when restarted by the system
   boolean reboot = mContext.getSharedPreferences("ui", 0)
     .getLong("restarting_by_system", 0L) != 0L;
   if (reboot) {
    SharedPreferences.Editor editor = mContext.getSharedPreferences("ui", 0).edit();
    editor.putLong("restarting_by_system", 0L);
    editor.commit();
   }

   if (!reboot)
    mPlayer.play(SettingsSoundActivity.getLockSoundUri(mContext));
  }

  PhotoView bg = (PhotoView) root.findViewById(IdResources.background);
  BackgroundActivity.loadBackground(bg);
 }

 /**
  * Package-private entry point for the unlock pages.
  */
 void unlock() {
  LockerService.unlock(mContext, true);

  if (mPlayer != null)
   mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
 }

 @Override
 protected void onScreenOn() {
  mDateTimeUpdater.start();

  if (mBatteryMonitor != null)
   mBatteryMonitor.start();
 }

 @Override
 protected void onScreenOff() {
  mDateTimeUpdater.stop();

  if (mBatteryMonitor != null)
   mBatteryMonitor.stop();
 }

 @Override
 public void recycle() {
  // Stops the same updaters as onScreenOff, then releases the player before the base class
  // recycles.
  mDateTimeUpdater.stop();

  if (mBatteryMonitor != null)
   mBatteryMonitor.stop();

  if (mPlayer != null)
   mPlayer.release();

  super.recycle();
 }

 @Override
 public mastercorp.common.UnlockAnimator getUnlockAnimator() {
  return new mastercorp.common.animation.LockerUnlockAnimator(this);
 }

 @Override
 public String getUnlockAnimationName() {
  return SettingsActivity.getUnlockAnimation(mContext);
 }

 @Override
 public void onUnlockAnimationStart() {
  mUnlocker.setContentVisible(false);
 }

 @Override
 public void onUnlockAnimationCancel() {
  mUnlocker.setContentVisible(true);
 }
}

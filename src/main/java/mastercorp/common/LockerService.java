/*
 * Keeps the lock screen. A screen-off broadcast makes lockNow add a full-screen overlay window
 * holding a Locker, and unlock removes it, either directly or once the locker's animator finishes.
 * The shown locker and any running animator are static, so the static lockNow and unlock work from
 * any context and allow at most one lock window per process. A receiver registered in onCreate
 * handles screen off, screen on and the app's notification action. The service is sticky, and a
 * restart with a null intent locks at once.
 */
package mastercorp.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import draw.to.unlock.DrawableResources;
import draw.to.unlock.LayoutResources;
import draw.to.unlock.Locker;

import mastercorp.common.utils.PrefUtils;

/**
 * Runs while the lock screen is enabled and shows it when the screen goes off. The lock screen is
 * one full-screen window over other apps holding a Locker; it stays until unlock. While the
 * "notification" setting is on, the service is in the foreground with an ongoing notification.
 */
public class LockerService extends Service {
    /**
     * The same ID is used for every startForeground call, so a repeat updates the one notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "locker";

    // The lock screen shown and its unlock animation while it plays, or null.
    private static LockerBase sLocker;
    /**
     * This is non-null only from unlock(c, true) until either the window is removed or a
     * screen-off cancels the animation.
     */
    private static UnlockAnimator sAnimator;

    /**
     * Registered at run time, because screen on and off broadcasts reach only receivers registered
     * while the app runs.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // An unlock under way when the screen goes off is called off: the lock stays.
                if (sAnimator != null) {
                    // cancel restores the view and tells the locker. The animator is then dropped,
                    // so a later unlock(c, true) can start a fresh one.
                    sAnimator.cancel();
                    sAnimator = null;
                }
                // lockNow returns early when a locker is already shown, so after a cancelled
                // unlock the same window stays. Either way, sLocker is set by the time onScreenOff
                // is called.
                lockNow(context);
                sLocker.onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // The screen can come on with no lock shown, for example after an unlock.
                if (sLocker != null)
                    sLocker.onScreenOn();
            } else {
                // The filter holds only three actions, so this branch is the notification
                // broadcast.
                updateNotification();
            }
        }
    };

    /** Starts the service; user tells the user so. */
    public static void enable(Context c, boolean user) {
        // startService on a running service only delivers another onStartCommand with a non-null
        // intent, so enabling again does not lock.
        c.startService(new Intent(c, LockerService.class));
        if (user)
            Toast.makeText(c, "Lock screen enabled", Toast.LENGTH_SHORT).show();
    }

    /** Stops the service; user tells the user so. */
    public static void disable(Context c, boolean user) {
        // onDestroy only unregisters the receiver, so a lock window already shown stays until
        // unlock is called.
        c.stopService(new Intent(c, LockerService.class));
        if (user)
            Toast.makeText(c, "Lock screen disabled", Toast.LENGTH_SHORT).show();
    }

    /** Shows the lock screen, unless it is shown already. */
    @SuppressWarnings("deprecation")
    public static void lockNow(Context c) {
        // This check stops repeated screen-off broadcasts, or a restart, from stacking a second
        // window.
        if (sLocker != null)
            return;
        // The application context is used for inflating and for the window because the window
        // lives until unlock, beyond any activity that called this.
        Context app = c.getApplicationContext();
        ViewGroup view = (ViewGroup) View.inflate(app, LayoutResources.locker, null);
        LockerBase locker = new Locker(view);

        // The window type is TYPE_APPLICATION_OVERLAY from API 26 on, and TYPE_SYSTEM_ERROR before
        // that. Both need the permission to draw over other apps. FLAG_FULLSCREEN is added only
        // when show_status_bar is off, the same rule ActivityUtils applies.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | (PrefUtils.getBoolean(app, "show_status_bar", true) ? 0
                                : WindowManager.LayoutParams.FLAG_FULLSCREEN),
                PixelFormat.OPAQUE);
        ((WindowManager) app.getSystemService(WINDOW_SERVICE)).addView(view, params);
        // This is set only after addView returns, so if the add fails no locker is recorded and
        // the next call tries again.
        sLocker = locker;
    }

    /**
     * Removes the lock screen; with animate, the locker's unlock animator plays first and removes
     * it at its end.
     */
    public static void unlock(Context c, boolean animate) {
        // Nothing to unlock, or the animation plays already.
        if (sLocker == null || animate && sAnimator != null)
            return;
        // The animator starts while sLocker is still set, so the lock stays until the animator
        // calls unlock(c, false).
        if (animate) {
            sAnimator = sLocker.getUnlockAnimator();
            sAnimator.start();
            return;
        }
        // The fields are cleared before removeView and recycle, so anything called back during
        // them already sees no lock.
        LockerBase locker = sLocker;
        sLocker = null;
        // The animator is cleared too, so a finished animation does not block the next animated
        // unlock.
        sAnimator = null;
        ((WindowManager) c.getApplicationContext().getSystemService(WINDOW_SERVICE))
                .removeView(locker.mLockScreenView);
        // recycle runs only after the window has been removed.
        locker.recycle();
    }

    /** The broadcast that makes the service follow the "notification" setting. */
    public static String getNotificationAction(Context c) {
        // The package name prefix makes the action specific to this app.
        return c.getPackageName() + ".NOTIFICATION";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(getNotificationAction(this));
        // From API 33 a runtime receiver must state whether it is exported. Not exported means
        // only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mReceiver, filter);
        // When the preference is already on, the service enters the foreground at creation.
        updateNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent: the system restarted the service after it was killed.
        if (intent == null) {
            // Records the restart time under the ui preferences. commit writes synchronously,
            // before the lock is shown.
            getSharedPreferences("ui", 0).edit()
                    .putLong("restarting_by_system", System.currentTimeMillis()).commit();
            // The system recreated the service, so it locks at once instead of waiting for the
            // next screen-off.
            lockNow(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart arrives with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // This pairs with the single registration in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("deprecation")
    private void updateNotification() {
        // The default is false. With the setting off, stopForeground(true) also removes the
        // notification.
        if (!PrefUtils.getBoolean(this, "notification", false)) {
            stopForeground(true);
            return;
        }
        Notification.Builder builder;
        // Creating the channel on every update is allowed: an existing channel keeps its user
        // settings.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Lock screen",
                            NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // setOngoing keeps the user from swiping the notification away.
        builder.setSmallIcon(DrawableResources.ic_stat_notification)
                .setContentTitle("Lock screen is on")
                .setOngoing(true);
        // While already in the foreground, this call only replaces the notification under the same
        // ID.
        startForeground(NOTIFICATION_ID, builder.build());
    }
}

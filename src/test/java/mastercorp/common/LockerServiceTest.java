/*
 * Covers the lock screen service through the settings screen: enabling and disabling the locker,
 * locking on screen-off and on demand, the unlock animation, the ongoing notification, and
 * relocking after a system restart. The lock view is found as the app-overlay window added to the
 * shadow window manager, and lock() returning null means nothing is locked. Because the main
 * looper runs on a fake clock, play advances it in small steps so animations and delayed work
 * progress as they would in real time.
 */
package mastercorp.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.*;
import android.widget.*;
import draw.to.unlock.IdResources;
import draw.to.unlock.SettingsActivity;
import java.time.Duration;
import mastercorp.common.battery.BatteryView;
import mastercorp.common.bg.PhotoView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    SettingsActivity settings;

    @Before
    public void open() {
        // Building the settings screen must stop the service once. Taking that record here means
        // later checks see only new stops.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @After
    public void unlock() {
        // Unlocking without animation after each test keeps an overlay window from leaking into
        // the next one.
        LockerService.unlock(app, false);
    }

    /**
     * Runs ms/10 + 1 steps of 10 ms: play(0) advances 10 ms and play(200) advances 210 ms. Small
     * steps let frame-paced animations move forward.
     */
    public static void play(int ms) {
        for (int t = 0; t <= ms; t += 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Returns the first view in the window manager with that window type, or null when none is
     * present.
     */
    public static ViewGroup lock() {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(WindowManager.class))).getViews())
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == 2038) // TYPE_APPLICATION_OVERLAY
                return (ViewGroup) v;
        return null;
    }

    void click(String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) == settings.findPreference(key))
                list.performItemClick(null, i, 0);
        play(0);
    }

    void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        play(0);
    }

    @Test
    public void enableLocksOnScreenOffAndDisableStops() {
        assertNull(ShadowToast.getLatestToast());
        click("enable_locker");
        assertEquals("Lock screen enabled", ShadowToast.getTextOfLatestToast());
        // The service is built from the intent the click started, since Robolectric does not
        // create started services on its own.
        Robolectric.buildService(LockerService.class, shadowOf(app).getNextStartedService()).create();
        screenOff();
        ViewGroup lock = lock(), root = (ViewGroup) lock.getChildAt(0);
        // A second screen-off must reuse the existing lock view rather than add another one.
        screenOff();
        assertSame(lock, lock());
        for (int id : new int[] {IdResources.time, IdResources.date, IdResources.slider}) {
            TextView text = lock.findViewById(id);
            assertTrue(text.isShown() && text.length() > 0);
        }
        // The lock root is expected to hold the background photo first and the battery view
        // second.
        assertTrue(root.getChildAt(0) instanceof PhotoView && root.getChildAt(1) instanceof BatteryView);
        click("enable_locker");
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void gestureLockAsksGestureBeforeDisabling() {
        // With gesture locking on, the second click, which disables the locker, must first ask for
        // the gesture.
        app.getSharedPreferences("ui", 0).edit().putBoolean("enable_gesture", true).commit();
        click("enable_locker");
        click("enable_locker");
        Intent ask = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(24, ask.getIntExtra("extra.GESTURE_STATE", -1));
        // The service must keep running until the gesture activity returns its result.
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(settings).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("extra.GESTURE_STATE", 24));
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertFalse(((CheckBoxPreference) settings.findPreference("enable_locker")).isChecked());
    }

    @Test
    public void lockNowAndUnlockAnimationStopsOnScreenOff() {
        // Pausing the choreographer ties frames to the fake clock, so the animation only advances
        // when play moves time forward.
        ShadowChoreographer.setPaused(true);
        Robolectric.buildService(LockerService.class).create();
        click("lock");
        ViewGroup lock = lock();
        LockerService.unlock(app, true);
        play(200);
        // After about 200 ms the fade-out has begun. A screen-off must cancel it, restore full
        // alpha, and leave the view locked.
        assertTrue(lock.getAlpha() < 1);
        screenOff();
        play(500);
        assertEquals(1, lock.getAlpha(), 0);
        LockerService.unlock(app, true);
        play(500);
        // An animated unlock that is allowed to finish removes the overlay window.
        assertNull(lock());
    }

    @Test
    public void notificationFollowsSettingAndDialog() {
        Robolectric.buildService(LockerService.class).create();
        ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
        click("notification");
        // Turning the notification setting on must post an ongoing notification.
        assertTrue((nm.getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        click("notification");
        // Turning it off starts a confirmation activity. Confirming removes the notification and
        // finishes that activity.
        Activity ask = Robolectric.buildActivity(LockerNotificationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        play(0);
        assertTrue(ask.isFinishing());
        assertEquals(0, nm.size());
        // onResume is called by hand so the screen re-reads the stored setting and shows the box
        // unchecked.
        settings.onResume();
        assertFalse(((CheckBoxPreference) settings.findPreference("notification")).isChecked());
    }

    @Test
    public void restartBySystemLocks() {
        // Sound is turned off so the lock triggered below plays nothing.
        app.getSharedPreferences("ui", 0).edit().putBoolean("enable_sound", false).commit();
        // A null intent passed to onStartCommand stands for a restart by the system. It must
        // record a nonzero restarting_by_system and lock at once.
        Robolectric.buildService(LockerService.class).create().get().onStartCommand(null, 0, 1);
        assertNotEquals(0, app.getSharedPreferences("ui", 0).getLong("restarting_by_system", 0));
        assertNotNull(lock());
    }
}

/*
 * Robolectric tests of the lock screen that LockerService.lockNow shows, covering swiping it away
 * and unlocking by gesture or by recovery passcode. The tests read lock() from LockerServiceTest
 * as locked while it is non-null, call play from the same class after each action, and unlock in
 * the @After step whatever a test left behind.
 */
package draw.to.unlock;

import static mastercorp.common.LockerServiceTest.lock;
import static mastercorp.common.LockerServiceTest.play;
import static org.junit.Assert.*;

import android.gesture.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import draw.to.unlock.gesture.GestureDrawing;
import java.util.ArrayList;
import mastercorp.common.LockerService;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LockerTest {
    static final float[] SQUARE = {20, 20, 300, 20, 300, 300, 20, 300, 20, 20};
    final android.content.Context app = RuntimeEnvironment.getApplication();

    @After
    public void unlock() {
        LockerService.unlock(app, false);
    }

    ViewGroup lockNow() {
        LockerService.lockNow(app);
        play(0);
        return (ViewGroup) lock().getChildAt(0);
    }

    static void drag(ViewPager pager, float... dxs) {
        pager.beginFakeDrag();
        for (float dx : dxs)
            pager.fakeDragBy(dx);
        pager.endFakeDrag();
        play(1000);
    }

    static void type(View pad, String code) {
        for (char c : code.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any text that contains the digit, so the first match in
            // tree order is the one clicked.
            pad.findViewsWithText(keys, "" + c, View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
        }
        play(1000);
    }

    @Test
    public void swipeFullyToEitherSideUnlocksWithTheWholeUnlockSound() {
        ArrayList<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Each sound reports a 5000 ms duration, and every player created is recorded in sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        for (int side = -1; side <= 1; side += 2) {
            ViewGroup root = lockNow();
            ViewPager pager = (ViewPager) root.getChildAt(2);
            assertEquals(320, ((View) root.findViewById(IdResources.dt).getParent()).getLeft());
            // A 200 drag that is taken back leaves the screen locked; a full 320 drag toward the
            // same side then unlocks it.
            drag(pager, side * 200, side * -200);
            assertNotNull(lock());
            drag(pager, side * 320);
            assertNull(lock());
            // the lock sound, then the unlock sound, which outlives the recycled lock screen
            assertEquals(side + 3, sounds.size());
            // Worked example: side -1 gives 2 sounds and checks index 1, and side 1 gives 4 sounds
            // and checks index 3, which is each round's unlock sound.
            assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(side + 2).getState());
        }
    }

    @Test
    public void gestureOrRecoveryPasscodeUnlocks() {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < SQUARE.length; i += 2)
            points.add(new GesturePoint(SQUARE[i], SQUARE[i + 1], i * 100));
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        SettingsActivity.saveGesture(app, gesture);
        SettingsActivity.savePassword(app, "1234");
        // null runs the gesture path and "1234" the recovery passcode path; each round locks
        // afresh.
        for (String code : new String[] {null, "1234"}) {
            ViewGroup root = lockNow(), frame = (ViewGroup) root.getChildAt(2);
            GestureOverlayView overlay = (GestureOverlayView) frame.getChildAt(1);
            // A triangle, which does not match the saved square.
            GestureDrawing.draw(overlay, new float[] {160, 20, 300, 300, 20, 300, 160, 20});
            View pad = root.getChildAt(3), icon = root.getChildAt(4);
            // The icon switches from the gesture frame to the keypad and back again.
            icon.performClick();
            assertTrue(pad.isShown() && !frame.isShown());
            // A wrong code leaves the screen locked.
            type(pad, "1235");
            assertNotNull(lock());
            if (code == null) {
                icon.performClick();
                assertTrue(frame.isShown() && !pad.isShown());
                GestureDrawing.draw(overlay, SQUARE);
            } else
                type(pad, code);
            assertNull(lock());
        }
    }
}

/*
 * Robolectric tests of GestureActivity's flows, which are chosen by the "extra.GESTURE_STATE"
 * extra. Shapes are drawn on the root view through GestureDrawing, and results are read from
 * whether the activity is finishing, its result code and its result extra. verifies checks
 * afterwards which gesture is stored; preferences written by one activity stay in place for the
 * next one in the same test.
 */
package draw.to.unlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import draw.to.unlock.gesture.GestureDrawing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    /**
     * ROUGH moves each corner of SQUARE by at most 20 units, such as 110,120 for 100,100, and the
     * tests expect it to match a saved square; TRIANGLE is expected not to match.
     */
    static final float[] SQUARE = {100, 100, 500, 100, 500, 500, 100, 500, 100, 100},
            ROUGH = {110, 120, 480, 110, 510, 490, 90, 520, 100, 110},
            TRIANGLE = {300, 100, 500, 500, 100, 500, 300, 100};
    final Context c = RuntimeEnvironment.getApplication();

    static GestureActivity draw(int state, float[]... shapes) {
        return draw(Robolectric.buildActivity(GestureActivity.class,
                new Intent().putExtra("extra.GESTURE_STATE", state)).setup().get(), shapes);
    }

    static GestureActivity draw(GestureActivity a, float[]... shapes) {
        for (float[] s : shapes) GestureDrawing.draw(a.findViewById(IdResources.root), s);
        return a;
    }

    static void assertDone(GestureActivity a, int state) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(state, shadowOf(a).getResultIntent().getIntExtra("extra.GESTURE_STATE", -1));
    }

    /**
     * Builds a fresh activity in state 23 with one shape; the tests read its finishing as the
     * shape matching the stored gesture.
     */
    static boolean verifies(float[] shape) {
        return draw(23, shape).isFinishing();
    }

    void saveSquare(String password) {
        // The square drawn twice in state 0 becomes the stored gesture; password may be null.
        draw(0, SQUARE, SQUARE);
        SettingsActivity.savePassword(c, password);
    }

    static void passwordOk(GestureActivity a) {
        a.passwordButton.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(21, i.getIntExtra("extra.PASSWORD_STATE", -1));
        // Feeds RESULT_OK back as the password screen's answer to the request just started.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
    }

    @Test
    public void createAsksTheSameDrawingTwice() {
        GestureActivity a = draw(0, SQUARE);
        assertEquals("Draw the same gesture again",
                ((TextView) a.findViewById(IdResources.title)).getText().toString());
        a.gestureButton.performClick();
        draw(a, TRIANGLE, SQUARE);
        assertFalse(a.isFinishing());
        // the title, the subtitle, and one preview with its delete button
        assertEquals(4, ((ViewGroup) a.findViewById(IdResources.fits_system_windows)).getChildCount());
        // The triangle that matches the first new drawing finishes the activity, and only the
        // triangle is stored.
        draw(a, TRIANGLE);
        assertDone(a, 0);
        assertTrue(SettingsActivity.isGestureEnabled(c));
        assertTrue(verifies(TRIANGLE));
        assertFalse(verifies(SQUARE));
    }

    @Test
    public void changeAsksTheCurrentGestureThenANewOne() {
        saveSquare("1234");
        // TRIANGLE does not match the saved square, so passwordButton is offered; ROUGH does
        // match, and the button goes away.
        GestureActivity a = draw(1, TRIANGLE);
        assertNotNull(a.passwordButton);
        draw(a, ROUGH);
        assertNull(a.passwordButton);
        draw(a, TRIANGLE, TRIANGLE);
        assertDone(a, 1);
        assertTrue(verifies(TRIANGLE));
        assertFalse(verifies(SQUARE));

        // The stored gesture is now the triangle, so the square fails and the password step takes
        // its place.
        a = draw(1, SQUARE);
        passwordOk(a);
        draw(a, SQUARE, SQUARE);
        assertDone(a, 1);
    }

    @Test
    public void turnOffByGestureOrPassword() {
        saveSquare(null);
        // With no password, a matching gesture finishes state 21 and leaves the gesture turned
        // off.
        assertDone(draw(21, ROUGH), 21);
        assertFalse(SettingsActivity.isGestureEnabled(c));
        assertFalse(verifies(SQUARE));

        saveSquare("1234");
        GestureActivity a = draw(21, TRIANGLE);
        passwordOk(a);
        assertDone(a, 21);
        assertFalse(verifies(SQUARE));
    }

    @Test
    public void verifyBeforeTurningTheLockScreenOff() {
        saveSquare(null);
        GestureActivity a = draw(24, TRIANGLE);
        assertFalse(a.isFinishing());
        // The wrong triangle leaves state 24 open; the matching ROUGH finishes it.
        assertDone(draw(a, ROUGH), 24);
    }

    @Test
    public void backKeepsTheSavedGesture() {
        saveSquare(null);
        GestureActivity a = draw(1, SQUARE, TRIANGLE);
        // Back after the current check and one new drawing cancels, and the square stays stored.
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(verifies(SQUARE));
        assertFalse(verifies(TRIANGLE));
    }
}

/*
 * Robolectric tests of PasswordActivity driven through its keypad, with the flow chosen by the
 * "extra.PASSWORD_STATE" extra. start stores the password and the gesture switch in the "ui"
 * preferences before building the activity. Keys are found by their text in the view tree, and
 * success is read from the stored password, RESULT_OK and the activity finishing.
 */
package draw.to.unlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private PasswordActivity a;

    private void start(int state, String password, boolean gesture) {
        // putString with null removes the key, so a null password means no password is stored.
        ctx.getSharedPreferences("ui", 0).edit().putString("password", password)
                .putBoolean("enable_gesture", gesture).commit();
        a = Robolectric.buildActivity(PasswordActivity.class, new Intent(ctx, PasswordActivity.class)
                .putExtra("extra.PASSWORD_STATE", state)).setup().get();
    }

    private static TextView find(View v, String text) {
        // The search is depth-first on exact text; the first match in child order wins, and the
        // result is null when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    // digits, "<" for Delete
    private void press(String keys) {
        for (char c : keys.toCharArray())
            find(a.findViewById(IdResources.root), c == '<' ? "Delete" : String.valueOf(c)).performClick();
    }

    private void assertShows(String prompt) {
        assertNotNull(prompt, find(a.findViewById(IdResources.root), prompt));
    }

    private void assertSaved(String password) {
        assertEquals(password, SettingsActivity.getPassword(ctx));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addAsksTwiceAndStartsOverOnMismatch() {
        start(0, null, false);
        assertShows("Enter your new password");
        press("1234");
        assertShows("Re-enter your new password");
        press("1235");
        assertShows("Wrong password");
        assertNull(SettingsActivity.getPassword(ctx));
        // The restart is already in place, so this 1 is the first digit of a new first entry and
        // brings back the first prompt.
        press("1");
        assertShows("Enter your new password");
        // This completes the first entry as 1111.
        press("111");
        press("1111");
        assertSaved("1111");
    }

    @Test
    public void changeChecksCurrentFirst() {
        start(1, "1234", true);
        assertShows("Enter your current password");
        press("9999");
        assertShows("Wrong password");
        // With the gesture turned on, a wrong current passcode offers gestureButton.
        assertNotNull(a.gestureButton);
        press("1234");
        assertNull(a.gestureButton);
        assertShows("Enter your new password");
        // 5678 is entered twice: once to create it and once to confirm it.
        press("56785678");
        assertSaved("5678");
    }

    @Test
    public void changeByGestureAfterWrongCurrent() {
        start(1, "1234", true);
        press("9999");
        a.gestureButton.performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(GestureActivity.class.getName(), next.intent.getComponent().getClassName());
        // State 23 is the same state that GestureActivityTest's verifies uses.
        assertEquals(23, next.intent.getIntExtra("extra.GESTURE_STATE", 0));
        // RESULT_OK from the gesture check counts as the correct current passcode.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertNull(a.gestureButton);
        assertShows("Enter your new password");
        press("24682468");
        assertSaved("2468");
    }

    @Test
    public void wrongCurrentWithoutGestureLockOffersNoButton() {
        start(1, "1234", false);
        press("9999");
        assertShows("Wrong password");
        assertNull(a.gestureButton);
    }

    @Test
    public void verifyWithDelete() {
        start(21, "1234", false);
        press("0000");
        assertShows("Wrong password");
        assertFalse(a.isFinishing());
        // Worked example: 1, 2, 9 and Delete leave 12, then 3 and 4 make 1234, which matches.
        press("129<34");
        // The stored password is still 1234, and the match finishes the activity with RESULT_OK.
        assertSaved("1234");
    }

    @Test
    public void lengthChoiceAppliesAtOnce() {
        start(0, null, false);
        press("12");
        a.findViewById(IdResources.settings).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Password length"));
        assertEquals("8", shadowOf(dialog).getItems()[4].toString());
        // Item 2 sets the length to 6 and drops the 12 already typed.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(6, SettingsActivity.getPasswordLength(ctx));
        press("1234");
        // Four digits no longer complete an entry, so the first prompt stays.
        assertShows("Enter your new password");
        // 56 completes 123456, and entering 123456 again confirms it.
        press("56" + "123456");
        assertSaved("123456");
    }
}

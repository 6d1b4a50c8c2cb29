/*
 * Robolectric tests of what the launcher opens: Start.launch gives a SettingsActivity, here the
 * free one with its g, which shows a prompt dialog on start whose buttons are pressed through
 * answer. The tests check the requests that the prompts start and the view intent of the pro menu
 * item.
 */
package draw.to.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;

import mastercorp.common.free.BannerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static SettingsActivity launch() throws Exception {
        // The cast holds only while Start.launch returns a SettingsActivity.
        return (SettingsActivity) Start.launch();
    }

    private static ShadowActivity.IntentForResult answer(SettingsActivity activity, String title,
            int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted before the dialog and the started
        // activities are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // This is null when nothing was started for a result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void launcherOpensSettingsWithBannerAndFirstGesturePrompt() throws Exception {
        SettingsActivity activity = launch();
        assertEquals(SettingsActivityFree.class, activity.getClass());
        // getAdView finds the g that wrapWithBanner put into the content.
        assertNotNull(BannerUtils.getAdView(activity));
        assertEquals("Add password", activity.findPreference("password").getTitle());

        ShadowActivity.IntentForResult started = answer(activity, "Create your first gesture",
                DialogInterface.BUTTON_POSITIVE);
        assertEquals(512011, started.requestCode);
        assertEquals(GestureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.intent.getIntExtra("extra.GESTURE_STATE", -1));
    }

    @Test
    public void firstGesturePromptCancelOnlyCloses() throws Exception {
        SettingsActivity activity = launch();
        assertNull(answer(activity, "Create your first gesture", DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void recoveryPasswordPromptOpensPasswordScreen() throws Exception {
        // With a gesture created and turned on, the start-up prompt asks for a recovery password
        // instead.
        SettingsActivity.getUiPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("gesture_created_ever", true).putBoolean("enable_gesture", true).commit();
        SettingsActivity activity = launch();
        ShadowActivity.IntentForResult started = answer(activity, "Add recovery password",
                DialogInterface.BUTTON_POSITIVE);
        assertEquals(512012, started.requestCode);
        assertEquals(PasswordActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.intent.getIntExtra("extra.PASSWORD_STATE", -1));
    }

    @Test
    public void proOpensStorePage() throws Exception {
        SettingsActivity activity = launch();
        // Calls the menu handler directly with a RoboMenuItem that carries R.id.pro, without
        // showing any menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.pro));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string must match the store page address exactly.
        assertEquals("market://details?id=draw.to.unlock", intent.getDataString());
    }
}

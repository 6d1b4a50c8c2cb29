/*
 * Checks that the editor's battery view follows battery broadcasts, is drawn at the saved size,
 * and stops updating while hidden from its panel.
 */
package mastercorp.common.battery;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import draw.to.unlock.IdResources;
import draw.to.unlock.SettingsActivity;
import draw.to.unlock.editor.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BatteryHolderTest {
    /**
     * The broadcast is sticky, so a receiver registered later still receives the last value. With
     * a scale of 200, level 50 shows 25%, 180 shows 90% and 20 shows 10%; any nonzero plugged
     * value means charging.
     */
    private static void battery(int level, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level)
                        .putExtra(EXTRA_SCALE, 200).putExtra(EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(String shown, BatteryView view) {
        // Compares the view's level and charging fields in the form "25% true".
        assertEquals(shown, view.level + "% " + view.charging);
    }

    @Test
    public void editorBatteryFollowsBroadcastsAtSavedSizeUntilHidden() {
        // The size is saved before the editor is built, so the view is created at 56.
        SettingsActivity.getUiPreferences(RuntimeEnvironment.getApplication()).edit()
                .putFloat("battery_size", 56).commit();
        battery(50, BATTERY_PLUGGED_AC);
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        BatteryView view = a.getBatteryView();
        assertShows("25% true", view);
        // half the size plus 8dp paddings, at density 1
        assertEquals(28 + 16, view.getHeight());
        battery(180, 0);
        assertShows("90% false", view);
        a.showDialog(60323);
        var show = ShadowDialog.getLatestDialog().findViewById(IdResources.show_battery);
        // The first click hides the battery, so the 20 broadcast must leave the view at 90%.
        show.performClick();
        battery(20, 0);
        assertShows("90% false", view);
        // Showing it again picks up the last sticky broadcast, so the view catches up to 10% after
        // idling.
        show.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows("10% false", view);
    }
}

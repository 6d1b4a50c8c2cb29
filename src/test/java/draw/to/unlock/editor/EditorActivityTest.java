/*
 * Drives the lock screen editor under Robolectric the way a user would: opening it from settings,
 * dragging and tapping its views, and working its popup-menu panels and colour pickers. Every test
 * checks both the views and the "ui" preferences they save. The helpers build synthetic touches
 * against the main looper's fake clock, so each action idles the looper to let posted and delayed
 * work run before anything is asserted.
 */
package draw.to.unlock.editor;

import static android.view.MotionEvent.*;
import static android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
import static android.widget.RelativeLayout.*;
import static draw.to.unlock.IdResources.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.SharedPreferences;
import android.os.*;
import android.preference.Preference;
import android.view.*;
import android.widget.*;
import draw.to.unlock.*;
import java.time.Duration;
import mastercorp.common.battery.BatteryView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * Holding 200 ms past the long-press timeout makes a press count as a hold rather than a tap.
     */
    static final int HOLD = ViewConfiguration.getLongPressTimeout() + 200;
    SharedPreferences ui = SettingsActivity.getUiPreferences(RuntimeEnvironment.getApplication());
    EditorActivity ed;

    /**
     * Opens the editor the way the settings screen does, by invoking the "tds" preference's click
     * listener and building the editor from the intent it started.
     */
    void open() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivityFree.class).setup().get();
        Preference tds = s.findPreference("tds");
        tds.getOnPreferenceClickListener().onPreferenceClick(tds);
        ed = Robolectric.buildActivity(EditorActivity.class, shadowOf(s).getNextStartedActivity())
                .setup().get();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T extends View> T v(int id) {
        return ed.findViewById(id);
    }

    TextView tv(int id) {
        return v(id);
    }

    /**
     * Touches at (xy, xy*3/4), all with the same down and event time. For example, 16 gives
     * (16,12) and 36 gives (36,27).
     */
    static void touch(View v, int action, int xy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(obtain(t, t, action, xy, xy * 3 / 4, 0));
    }

    /**
     * The view is expected to move by 20 and 15, the gap between the two move points rather than
     * the distance from the down point.
     */
    static void drag(View v) {
        touch(v, ACTION_DOWN, 0);
        touch(v, ACTION_MOVE, 16);
        touch(v, ACTION_MOVE, 36);
        touch(v, ACTION_UP, 36);
        idle(0);
    }

    /**
     * A hold of 0 ms is a tap. The 500 ms idle after release lets delayed work posted by the touch
     * finish before the next step.
     */
    static void press(View v, int ms) {
        touch(v, ACTION_DOWN, 0);
        idle(ms);
        touch(v, ACTION_UP, 0);
        idle(500);
    }

    static RelativeLayout.LayoutParams lp(View v) {
        return (RelativeLayout.LayoutParams) v.getLayoutParams();
    }

    /**
     * Opens the editor's settings popup and clicks the menu item with the given id, which shares
     * its IdResources id with the element it edits (dt, slider, battery, help). It returns the
     * dialog that shows.
     */
    Dialog panel(int item) {
        v(settings).performClick();
        PopupMenu m = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(m).getOnMenuItemClickListener().onMenuItemClick(m.getMenu().findItem(item));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a colour button in a panel, types the colour into the picker dialog's text field and
     * confirms with its positive button.
     */
    static void pick(Dialog panel, int button, String color) {
        panel.findViewById(button).performClick();
        Dialog p = ShadowDialog.getLatestDialog();
        ((EditText) p.findViewById(android.R.id.edit)).setText(color);
        p.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void opensWithSavedLookAndHelpUntilOk() {
        // Saved values are written before the editor opens, so it must apply them on creation.
        ui.edit().putInt("time_color", 0xFFFF0000).putFloat("time_size", 30)
                .putString("slider_message", "Hi").commit();
        open();
        TextView t = v(time);
        assertEquals(0xFFFF0000, t.getCurrentTextColor());
        assertEquals(30, t.getTextSize(), 0);
        assertEquals("Hi", tv(slider).getText().toString());
        assertNotNull(ed.getBatteryView());
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE);
        assertEquals("OK, got it", ok.getText().toString());
        // Dismissing the help dialog with OK must stop it from appearing the next time the editor
        // opens.
        ok.performClick();
        open();
        assertNull(shadowOf(ed).getLastShownDialogId());
    }

    @Test
    public void dragMovesAndSavesTapOpensPanel() {
        open();
        View[] views = {v(dt), v(slider), ed.getBatteryView()};
        String[] keys = {"dt", "msg", "battery"};
        Class<?>[] panels = {DateTimeDialog.class, SliderTextDialog.class, BatteryDialog.class};
        for (int i = 0; i < 3; i++) {
            // The expected position is the current one shifted by the drag's 20 by 15 pixels. It
            // must be applied to the view and saved under the key's _x and _y entries.
            int x = views[i].getLeft() + 20, y = views[i].getTop() + 15;
            drag(views[i]);
            assertEquals(x, views[i].getLeft());
            assertEquals(y, views[i].getTop());
            assertEquals(x, ui.getInt(keys[i] + "_x", 0));
            assertEquals(y, ui.getInt(keys[i] + "_y", 0));
            // A tap on a view opens the panel for that kind of element.
            press(views[i], 0);
            assertEquals(panels[i], ShadowDialog.getLatestDialog().getClass());
        }
        assertEquals(AlertDialog.class, panel(help).getClass());
    }

    @Test
    public void dateTimePanel() {
        // Saved coordinates exist up front so the test can check that centring removes them.
        ui.edit().putInt("dt_x", 5).putInt("dt_y", 7).commit();
        open();
        Dialog p = panel(dt);
        p.findViewById(dt_center_h).performClick();
        p.findViewById(dt_center_v).performClick();
        int[] r = lp(v(dt)).getRules();
        assertTrue(r[CENTER_HORIZONTAL] != 0 && r[CENTER_VERTICAL] != 0);
        assertFalse(ui.contains("dt_x") || ui.contains("dt_y"));
        pick(p, time_color, "#FF00FF00");
        assertEquals(0xFF00FF00, tv(time).getCurrentTextColor());
        // A six-digit colour has no alpha, so it is stored as fully opaque, 0xFF0000FF.
        pick(p, date_color, "#0000FF");
        assertEquals(0xFF0000FF, ui.getInt("date_color", 0));
        // One tap on time_inc and one held press on date_dec are expected to leave the time size
        // at 65 and the date size at 18.
        press(p.findViewById(time_inc), 0);
        press(p.findViewById(date_dec), HOLD);
        assertEquals(65, ui.getFloat("time_size", 0), 0);
        assertEquals(18, tv(date).getTextSize(), 0);
        p.findViewById(time_format).performClick();
        assertFalse(ui.getBoolean("time_format", true));
        ((Spinner) p.findViewById(date_format)).setSelection(1);
        idle(0);
        assertEquals("1", ui.getString("date_format2", null));
    }

    @Test
    public void messagePanel() {
        open();
        Dialog p = panel(slider);
        EditText text = p.findViewById(slider);
        TextView m = v(slider);
        // Gesture mode is on before the empty message is submitted, so the view falls back to the
        // gesture hint text.
        ui.edit().putBoolean("enable_gesture", true).commit();
        text.onEditorAction(IME_ACTION_DONE);
        assertEquals("", ui.getString("slider_message", null));
        assertEquals("Draw your gesture to unlock", m.getText().toString());
        pick(p, msg_color, "#FF112233");
        assertEquals(0xFF112233, ui.getInt("slider_color", 0));
        p.findViewById(msg_center_h).performClick();
        p.findViewById(msg_center_v).performClick();
        int[] r = lp(m).getRules();
        // Centring the message both ways must drop its bottom alignment and save the msg_h and
        // msg_v flags, whereas the date/time panel instead removes its saved coordinates.
        assertTrue(r[CENTER_HORIZONTAL] != 0 && r[CENTER_VERTICAL] != 0 && r[ALIGN_PARENT_BOTTOM] == 0);
        assertTrue(ui.getBoolean("msg_h", false) && ui.getBoolean("msg_v", false));
        press(p.findViewById(msg_inc), 0);
        assertEquals(21, m.getTextSize(), 0);
        assertEquals(21, ui.getFloat("slider_size", 0), 0);
    }

    @Test
    public void batteryPanel() {
        // The battery starts hidden; checking the box must add its view as the root's second child
        // and save the setting.
        ui.edit().putBoolean("show_battery", false).commit();
        open();
        Dialog p = panel(battery);
        CheckBox show = p.findViewById(show_battery);
        show.performClick();
        BatteryView b = ed.getBatteryView();
        assertSame(b, this.<ViewGroup>v(root).getChildAt(1));
        assertTrue(ui.getBoolean("show_battery", false));
        // Dragging after it is shown must save a position, which the reset below then clears.
        drag(b);
        assertTrue(ui.contains("battery_y"));
        int[] ids = {inc, dec, dec};
        // A long press on inc gives 72, a tap on dec gives 64, and a long press on dec gives 24.
        // Only i == 1 is a tap.
        float[] sizes = {72, 64, 24};
        for (int i = 0; i < 3; i++) {
            press(p.findViewById(ids[i]), i == 1 ? 0 : HOLD + 600);
            assertEquals(sizes[i], ui.getFloat("battery_size", 0), 0);
        }
        // Resetting clears the left margin, aligns the view to the parent's bottom, and removes
        // the saved coordinates.
        p.findViewById(reset_position).performClick();
        assertEquals(0, lp(b).leftMargin);
        assertNotEquals(0, lp(b).getRules()[ALIGN_PARENT_BOTTOM]);
        assertFalse(ui.contains("battery_x") || ui.contains("battery_y"));
        // A second click unchecks the box and hides the view as GONE rather than removing it.
        show.performClick();
        assertEquals(View.GONE, b.getVisibility());
    }
}

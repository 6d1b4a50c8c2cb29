/*
 * Checks that the editor's time and date views use the saved formats and follow clock and
 * time-zone broadcasts while it is running, and that the panel's format controls apply at once.
 * The tests change the JVM default time zone and compare the views against SimpleDateFormat in
 * that zone, so what is expected always tracks the zone the app was last told about.
 */
package mastercorp.common.utils;

import static android.content.Intent.*;
import static draw.to.unlock.IdResources.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import draw.to.unlock.SettingsActivity;
import draw.to.unlock.editor.EditorActivity;

import java.text.SimpleDateFormat;
import java.time.*;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClockDisplayTest {
    /**
     * The default zone is saved and restored after each test because the tests change it for the
     * whole JVM.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    // now, or a minute ago if it just turned
    private static void assertShows(String pattern, TextView view) {
        String text = view.getText().toString();
        long now = System.currentTimeMillis();
        // SimpleDateFormat uses the current default zone, so the expected text follows whatever
        // zone send last set.
        assertTrue(text, text.equals(new SimpleDateFormat(pattern).format(now))
                || text.equals(new SimpleDateFormat(pattern).format(now - 60000)));
    }

    /**
     * The zone always changes, but the app hears about it only when an action is given. A null
     * action changes the zone silently.
     */
    private static void send(String action, String zone) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        if (action != null) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void editorShowsSavedFormatsAndFollowsTheClockUntilPaused() {
        // a day and an hour apart
        String west = "GMT-11", east = "GMT+14", day = "d MMMM yyyy";
        // The zone is set before the editor is built, so its first rendering uses the west zone.
        send(null, west);
        SettingsActivity.getUiPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("time_format", false).putString("date_format2", "3").commit();
        var c = Robolectric.buildActivity(EditorActivity.class);
        EditorActivity a = c.setup().get();
        TextView t = a.findViewById(time), d = a.findViewById(date);
        assertShows("h:mm", t);
        assertShows(day, d);
        // Broadcasts made while the editor runs must redraw it. A tick re-renders the time in the
        // east zone, and a zone change re-renders the date in the west zone.
        send(ACTION_TIME_TICK, east);
        assertShows("h:mm", t);
        send(ACTION_TIMEZONE_CHANGED, west);
        assertShows(day, d);
        // Once paused, the editor must ignore the tick. If it redrew in the east zone, the date
        // would differ by a day from the west-zone date expected after the zone is silently
        // changed back.
        c.pause();
        send(ACTION_TIME_TICK, east);
        send(null, west);
        assertShows(day, d);
    }

    @Test
    public void editorPanelSwitchesTimeAndDateFormatAtOnce() {
        // 15:xx, where the 12 and 24-hour forms differ
        send(null, "GMT+" + (39 - Instant.now().atOffset(ZoneOffset.UTC).getHour()) % 24);
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        TextView t = a.findViewById(time), d = a.findViewById(date);
        // Without a saved setting the time is expected in 24-hour form.
        assertShows("HH:mm", t);
        a.showDialog(601241);
        var panel = ShadowDialog.getLatestDialog();
        panel.findViewById(time_format).performClick();
        assertShows("h:mm", t);
        Spinner formats = panel.findViewById(date_format);
        // The spinner entries are expected to be rendered dates, so after the selection callback
        // runs the date view must show exactly the selected entry.
        formats.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(formats.getSelectedItem(), d.getText().toString());
    }
}

/*
 * Exercises the free app's sound settings and the lock screen's sound under Robolectric. Both
 * tests read and write the "ui" shared preferences directly. A create listener, installed before
 * each test, records every MediaPlayer that gets built, so the tests can count players and check
 * each one's source and state. click finds a preference's row in the settings list and clicks it;
 * pick then answers the ringtone picker that the click started.
 */
package draw.to.unlock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mastercorp.common.free.BannerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {
    private static final Uri CHIME = Uri.parse("content://media/internal/audio/media/7");
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences ui = context.getSharedPreferences("ui", 0);
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Every media source reports a 100 ms duration with no preparation delay, so a created
        // player can reach the started state without extra idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Players are appended in creation order, so players.get(0) is the first sound played in a
        // test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static void click(PreferenceActivity activity, String key) {
        ListView list = activity.getListView();
        // Rows are matched by identity against the preference object. A key with no row clicks
        // nothing, and the later assertions then fail.
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) == activity.findPreference(key))
                list.performItemClick(null, i, i);
        // Idling the main looper runs the work the click posted, such as an activity start, before
        // the caller inspects it.
        shadowOf(getMainLooper()).idle();
    }

    private static void pick(PreferenceActivity activity, String key, Uri uri) {
        click(activity, key);
        // The click must have started an activity for a result, and the assertion pins it to the
        // system ringtone picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // Passing a null URI with RESULT_OK mimics choosing no sound, which the error_sound case
        // relies on.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
    }

    @Test
    public void soundSettingsOpenFromSettingsAndStoreTheChosenSounds() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PreferenceActivity settings = Robolectric.buildActivity(SettingsActivityFree.class, main)
                .setup().get();
        click(settings, "sound_settings");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Clicking "sound_settings" must start the free sound screen. That screen is then built
        // from the very intent the click produced.
        assertEquals(SettingsSoundActivityFree.class.getName(), intent.getComponent().getClassName());
        PreferenceActivity sound = Robolectric.buildActivity(SettingsSoundActivityFree.class, intent)
                .setup().get();
        assertNotNull(BannerUtils.getAdView(sound));
        // Before anything is picked, the lock sound falls back to the default notification URI.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, SettingsSoundActivity.getLockSoundUri(sound));

        pick(sound, "lock_sound", CHIME);
        pick(sound, "error_sound", null);
        // The expected encoding: a chosen sound is stored as its URI string, "no sound" is stored
        // as an empty string, and the getters read the latter back as null.
        assertEquals(CHIME.toString(), ui.getString("lock_sound", null));
        assertEquals("", ui.getString("error_sound", null));
        assertEquals(CHIME, SettingsSoundActivity.getLockSoundUri(sound));
        assertNull(SettingsSoundActivity.getErrorSoundUri(sound));
    }

    /**
     * commit writes synchronously, so the Locker built next already sees the new values.
     * Constructing it on the inflated locker layout is enough to trigger the sound.
     */
    private void lock(boolean sound, long restartingBySystem) {
        ui.edit().putBoolean("enable_sound", sound).putLong("restarting_by_system", restartingBySystem)
                .putString("lock_sound", CHIME.toString()).commit();
        new Locker((ViewGroup) View.inflate(context, LayoutResources.locker, null));
    }

    @Test
    public void lockScreenPlaysTheLockSoundUnlessSoundIsOffOrTheSystemRestarted() {
        lock(true, 0);
        assertEquals(1, players.size());
        assertEquals(CHIME, players.get(0).getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // A nonzero restarting_by_system suppresses the sound once and is reset to 0. With sound
        // disabled nothing plays either, so the count stays at the single player from the first
        // lock.
        lock(true, 1234L);
        assertEquals(0L, ui.getLong("restarting_by_system", -1));
        lock(false, 0);
        assertEquals(1, players.size());
    }
}

/*
 * Drives SoundPlayer against Robolectric's recorded shadow media players. It checks that a new
 * play releases the previous player, that a sound is released after it finishes, that a source
 * failing with an IOException does not stop later plays, and that null starts nothing but ends the
 * current sound.
 */
package mastercorp.common.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    @Test
    public void eachPlayReplacesThePreviousSoundAndAFinishedSoundIsFreed() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source lasts 100 ms with no preparation delay, so a started sound completes once
        // the looper clock passes 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Players are recorded in creation order: 0 for a, 1 for b, 2 for gone, 3 for the second
        // a.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Context context = RuntimeEnvironment.getApplication();
        Uri a = Uri.parse("content://media/internal/audio/media/1");
        Uri b = Uri.parse("content://media/internal/audio/media/2");
        Uri gone = Uri.parse("content://media/internal/audio/media/3");
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, gone), new IOException());

        SoundPlayer sound = new SoundPlayer(context);
        sound.play(a);
        sound.play(b);
        assertEquals(a, players.get(0).getSourceUri());
        assertEquals(END, players.get(0).getState());
        assertEquals(b, players.get(1).getSourceUri());
        assertEquals(STARTED, players.get(1).getState());
        // One second passes the 100 ms length, so completion fires.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(END, players.get(1).getState());

        sound.play(gone);
        sound.play(a);
        sound.play(null);
        // Four, not five: play(null) creates no player, yet it ends player 3.
        assertEquals(4, players.size());
        assertEquals(END, players.get(3).getState());
    }
}

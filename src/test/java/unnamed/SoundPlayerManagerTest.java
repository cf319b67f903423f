/*
 * Robolectric tests for SoundPlayerManager that read its private static `players` map by
 * reflection to check a player's state after `playOnce` and `stop`. Each test registers shadow
 * media info for the path before playing, then idles the main looper so the player can finish
 * preparing. The map is cleared after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerManagerTest {

    private static final String PATH = "/sdcard/sound.mp3";

    @After
    public void clearPlayers() throws Exception {
        // The map is static, so without clearing it a player stored by one test would still be
        // there in the next.
        players().clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, MediaPlayer> players() throws Exception {
        Field field = SoundPlayerManager.class.getDeclaredField("players");
        field.setAccessible(true);
        // `get(null)` works only because `players` is a static field.
        return (Map<String, MediaPlayer>) field.get(null);
    }

    @Test
    public void aSoundThatFailedToOpenPlaysOnTheNextTry() throws Exception {
        DataSource source = DataSource.toDataSource(PATH);
        // The first attempt to open this source throws IOException.
        ShadowMediaPlayer.addException(source, new IOException());
        SoundPlayerManager.playOnce(PATH);

        // Clears the registered exception so the second attempt on the same source can succeed.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundPlayerManager.playOnce(PATH);
        // Runs tasks queued on the main looper so preparation can complete before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        MediaPlayer player = players().get(PATH);
        // The null check makes a missing entry fail the assertion instead of throwing.
        assertTrue(player != null && player.isPlaying());
    }

    @Test
    public void aStoppedSoundReleasesItsPlayer() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundPlayerManager.playOnce(PATH);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players().get(PATH);

        SoundPlayerManager.stop(PATH);
        // END is the shadow state a MediaPlayer reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}

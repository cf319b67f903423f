/*
 * Plays audio files through one MediaPlayer per file path, kept in a static map. prepare creates
 * and registers a player, starts asynchronous preparation and installs listeners whose behaviour
 * is fixed by the flags given at that moment; play, playOnce and preload differ only in those
 * flags. Later calls on an existing player just start, pause or stop it, while stop, or completion
 * with removal, releases the player and drops it so the next call builds a new one.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Build;

import com.quavafen.stepaward.business.utils.DebugLog;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频播放管理
 */

public class SoundPlayerManager {

    /**
     * Keyed by file path; an entry exists from the moment prepare creates the player, before
     * preparation finishes.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    /**
     * isLoop only takes effect when a new player is created here; for an existing player it is
     * ignored and start() is called directly.
     */
    public static void play(String soundFilePath, boolean isLoop) {
        if (!hasPlayer(soundFilePath)) {
            prepare(soundFilePath, false, true, isLoop);
        } else {
            MediaPlayer mediaPlayer = players.get(soundFilePath);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void preload(String soundFilePath, boolean isRemove) {
        // No auto start and no looping; a later play on this path reuses the player with these
        // flags, so it will not loop.
        prepare(soundFilePath, isRemove, false, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void prepare(final String soundFilePath, boolean isRemove, final boolean isAutuStart, boolean isLoop) {
        if (hasPlayer(soundFilePath)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            // Registered before setDataSource so the IOException handler can find and release it.
            players.put(soundFilePath, mediaPlayer);
            mediaPlayer.setDataSource(soundFilePath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                DebugLog.debugInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                // Duration is in milliseconds and integer-divided, so 93500 ms appends 93.
                DebugLog.debugInfo(StringDecoder.decode(""), StringDecoder.decode("") + mp.getDuration() / 1000);
                if (isAutuStart) {
                    mp.start();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                DebugLog.debugInfo(StringDecoder.decode(""), StringDecoder.decode("") + percent + StringDecoder.decode(""));
                DebugLog.debugInfo(StringDecoder.decode(""), StringDecoder.decode("") + mp.getDuration() / 1000);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // Remove without loop releases and unregisters the player; loop without remove
                // restarts it via play, which finds the existing player and calls start; remove
                // with loop, or neither flag, leaves the player in the map untouched.
                if ((isRemove) && !isLoop) {
                    players.remove(soundFilePath);
                    mediaPlayer.release();
                }
                if (!isRemove && isLoop) {
                    play(soundFilePath, true);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
        } catch (IOException e) {
            MediaPlayer failed = players.remove(soundFilePath);
            if (failed != null) {
                failed.release();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void pause(String soundFilePath) {
        if (hasPlayer(soundFilePath)) {
            players.get(soundFilePath).pause();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void stop(String soundFilePath) {
        if (hasPlayer(soundFilePath)) {
            players.get(soundFilePath).stop();
            // Removing the entry means a later play or playOnce builds a fresh player instead of
            // reusing the stopped one.
            players.remove(soundFilePath).release();
        }
        for (int i = 0; i < 10; i++) {}
    }

    private static boolean hasPlayer(String path) {
        boolean containsKey = players.containsKey(path);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return containsKey;
    }

    public static void playOnce(String soundFilePath) {
        if (!hasPlayer(soundFilePath)) {
            // Remove-on-completion, so the player is released after one full play; if a player
            // already exists, it is started with whatever flags it was prepared with.
            prepare(soundFilePath, true, true, false);
        } else {
            MediaPlayer mediaPlayer = players.get(soundFilePath);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

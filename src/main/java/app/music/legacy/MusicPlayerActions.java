/*
 * Static helpers that drive the music player service and keep its preferences in SettingsProvider.
 * The repeat, shuffle, speed and sleep-timer setters write a preference; the speed and sleep-timer
 * setters then start MusicPlayerService with an action Intent so the service can act on the
 * change. Command methods such as play, pause, seek and stop each send one action Intent through
 * MusicPlayerService.startMusicService. The build*Bundle methods only assemble msgType-tagged
 * Bundles for callers to submit. Play commands record the chosen playlist as current through
 * PlaylistUtils before sending.
 */
package app.music.legacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.download2.ContentType;
import app.musicplayer.MusicPlayerService;
import app.res.catalog.ResIdsMain;
import app.res.catalog.StringIds;

import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.PlayingSpeedOption;
import cz.pridador.music.model.SleepTimerOption;
import cz.pridador.music.model.Track;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MusicPlayerActions {
    /**
     * Returns the value it stored, so a caller can use the call inline. The stored flag only takes
     * effect for the music playlist; see isRepeatEnabled.
     */
    public static boolean setRepeatEnabled(SettingsProvider sp, boolean enabled) {
        sp.getSettings().putBoolean("repeatEnabled", enabled);
        return enabled;
    }

    /**
     * Retitles the play item by content type: the music type gets the music title and every other
     * type gets the audiobook title. Does nothing if the menu has no such item.
     */
    public static void updatePlayMenuTitle(PopupMenu popup, int type) {
        MenuItem menuItem = popup.getMenu().findItem(ResIdsMain.itemPlay);
        if (menuItem != null) {
            menuItem.setTitle(type == ContentType.MUSIC.getId()
                    ? StringIds.play_music_title
                    : StringIds.play_audio_book_title);
        }
    }

    /**
     * Same pattern as setRepeatEnabled, with the same music-playlist-only rule applied by
     * isShuffleEnabled.
     */
    public static boolean setShuffleEnabled(SettingsProvider sp, boolean enabled) {
        sp.getSettings().putBoolean("shuffleEnabled", enabled);
        return enabled;
    }

    public static void setSleepTimer(SettingsProvider sp, int minutes) {
        Context context = MediaBaseApplication.getContext();
        // Non-positive minutes are stored unchanged, so -1 and 0 stay distinct values rather than
        // deadlines. A positive value becomes an absolute wall-clock deadline: 15 minutes at now =
        // 1,000,000 ms stores 1,000,000 + 15 * 60000 = 1,900,000. The L suffix keeps the
        // multiplication in long arithmetic.
        long value = minutes <= 0 ? minutes : System.currentTimeMillis() + minutes * 60000L;
        sp.getSettings().putLong("sleepTimer", value);
        // The preference is written before the service is started with this action, so the stored
        // value is already in place when the Intent goes out.
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.ACTION_SET_SLEEP_TIMER");
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    /**
     * Carries only the id and category, unlike DownloadMenuHelper.startRemoveDownload, which also
     * parcels the Track. doPurchase ends up under the "remove" key.
     */
    public static Bundle buildRemoveMessage(String id, int category, boolean doPurchase) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 522);
        bundle.putString("intId", id);
        bundle.putInt("category", category);
        bundle.putBoolean("remove", doPurchase);
        return bundle;
    }

    /**
     * The msgType depends on both category and flag. Audiobooks get 508 or 502 and every other
     * category gets 513 or 512, the higher code when doPurchase is true. String.valueOf returns a
     * non-null String unchanged but turns null into the text "null".
     */
    public static Bundle buildMsgTypeBundle(String id, int category, boolean doPurchase) {
        Bundle bundle = new Bundle();
        bundle.putString("intId", String.valueOf(id));
        bundle.putInt("category", category);
        if (category == ContentType.AUDIOBOOK.getId()) {
            bundle.putInt("msgType", doPurchase ? 508 : 502);
        } else {
            bundle.putInt("msgType", doPurchase ? 513 : 512);
        }
        return bundle;
    }

    /**
     * Shares msgType 527 with buildAlbumBundle, but identifies the item by id and category instead
     * of a parcelled Track.
     */
    public static Bundle buildNameBundle(String id, int category, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 527);
        bundle.putString("intId", id);
        bundle.putInt("category", category);
        bundle.putString("name", name);
        return bundle;
    }

    /**
     * The "name" entry is the track's album field, and the track itself is parcelled under
     * "value".
     */
    public static Bundle buildAlbumBundle(Track track) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 527);
        bundle.putParcelable("value", track);
        bundle.putString("name", track.album);
        return bundle;
    }

    /**
     * Picks msgType the same way as buildMsgTypeBundle and adds the name. The id is stored as
     * given, without String.valueOf.
     */
    public static Bundle buildNamedBundle(String id, int category, boolean doPurchase, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("intId", id);
        bundle.putString("name", name);
        bundle.putInt("category", category);
        if (category == ContentType.AUDIOBOOK.getId()) {
            bundle.putInt("msgType", doPurchase ? 508 : 502);
        } else {
            bundle.putInt("msgType", doPurchase ? 513 : 512);
        }
        return bundle;
    }

    /**
     * Defaults to 1.0 when no speed has been stored.
     */
    public static float getPlayingSpeed(SettingsProvider sp) {
        return sp.getSettings().getFloat("playingSpeed", 1.0f);
    }

    /**
     * Parcels the whole track under "value"; there is no id or category entry.
     */
    public static Bundle buildTrackBundle(Track track) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("value", track);
        bundle.putInt("msgType", 532);
        return bundle;
    }

    /**
     * longValue is in milliseconds and is truncated to whole seconds, so 90,500 ms is stored as
     * 90.
     */
    public static Bundle buildListenedBundle(String code, long longValue, String playlistName, String playlistId) {
        Bundle bundle = new Bundle();
        bundle.putInt("msgType", 519);
        bundle.putString("lastListened", code);
        bundle.putString("parent", playlistName);
        bundle.putLong("seekPosition", TimeUnit.MILLISECONDS.toSeconds(longValue));
        bundle.putString("playlistId", playlistId);
        return bundle;
    }

    /**
     * The position is converted from milliseconds to truncated whole seconds, and doPurchase is
     * stored under "finished".
     */
    public static Bundle buildFinishedBundle(long lastPosition, String trackId, boolean doPurchase) {
        Bundle bundle = new Bundle();
        bundle.putLong("position", TimeUnit.MILLISECONDS.toSeconds(lastPosition));
        bundle.putBoolean("finished", doPurchase);
        bundle.putString("_id", trackId);
        bundle.putInt("msgType", 504);
        return bundle;
    }

    /**
     * -1 is returned when no timer has been stored; it equals the first entry of
     * getSleepTimerOptions.
     */
    public static long getSleepTimer(SettingsProvider sp) {
        return sp.getSettings().getLong("sleepTimer", -1L);
    }

    /**
     * Returns a new mutable list on each call, in the order shown. The entries -1 and 0 are values
     * that setSleepTimer stores unchanged instead of turning them into deadlines.
     */
    public static ArrayList<SleepTimerOption> getSleepTimerOptions() {
        return new ArrayList<>(Arrays.asList(
                new SleepTimerOption(-1),
                new SleepTimerOption(1),
                new SleepTimerOption(10),
                new SleepTimerOption(15),
                new SleepTimerOption(30),
                new SleepTimerOption(0)
        ));
    }

    /**
     * Six speeds from 0.75 to 2.0 in steps of 0.25, including the 1.0 default of getPlayingSpeed.
     * A fresh mutable list is returned on each call.
     */
    public static ArrayList<PlayingSpeedOption> getPlayingSpeedOptions() {
        return new ArrayList<>(Arrays.asList(
                new PlayingSpeedOption(0.75f),
                new PlayingSpeedOption(1.0f),
                new PlayingSpeedOption(1.25f),
                new PlayingSpeedOption(1.5f),
                new PlayingSpeedOption(1.75f),
                new PlayingSpeedOption(2.0f)
        ));
    }

    /**
     * True only when the flag is set and the playlist is the music playlist; any other playlist
     * code yields false whatever is stored.
     */
    public static boolean isRepeatEnabled(SettingsProvider sp, String playlistCode) {
        return sp.getSettings().getBoolean("repeatEnabled", false)
                && Contract.Playlist.getMusicId().equals(playlistCode);
    }

    /**
     * Same rule as isRepeatEnabled: the stored shuffle flag counts only for the music playlist.
     */
    public static boolean isShuffleEnabled(SettingsProvider sp, String playlistCode) {
        return sp.getSettings().getBoolean("shuffleEnabled", false)
                && Contract.Playlist.getMusicId().equals(playlistCode);
    }

    public static void sendKeepAlive() {
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(),
                new Intent("cz.pridador.music.musicplayer.action.KEEP_ALIVE"));
    }

    /**
     * The track to delete is identified to the service only by the "trackId" extra.
     */
    public static void sendDelete(String trackId) {
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.DELETE");
        intent.putExtra("trackId", trackId);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    public static void sendNext() {
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.NEXT");
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    public static void sendPause() {
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.PAUSE");
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    /**
     * The playlist is saved as current first. Then two Intents go out in order: a time-log request
     * carrying the track's code, followed by a play request carrying the playlist id and the
     * parcelled track.
     */
    public static void sendLogTimeAndPlay(Track track, String playlistCode, SettingsProvider sp) {
        PlaylistUtils.setCurrentPlaylist(sp, playlistCode);
        Intent logIntent = new Intent("cz.pridador.music.musicplayer.action.LOG_TIME");
        logIntent.putExtra("code", track.code);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), logIntent);
        Intent playIntent = new Intent("cz.pridador.music.musicplayer.action.PLAY");
        playIntent.putExtra("playlistID", playlistCode);
        playIntent.putExtra("musicTrack", track);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), playIntent);
    }

    /**
     * Builds its own SettingsProvider from the given context instead of taking one, then follows
     * the same path as sendPlay.
     */
    public static void playPlaylist(String playlistCode, Context context) {
        SettingsProvider settingsProvider = new SettingsProvider(context);
        sendPlay(playlistCode, settingsProvider);
    }

    /**
     * Unlike sendLogTimeAndPlay, no track is attached, so only the playlist id reaches the
     * service.
     */
    public static void sendPlay(String playlistCode, SettingsProvider sp) {
        PlaylistUtils.setCurrentPlaylist(sp, playlistCode);
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.PLAY");
        intent.putExtra("playlistID", playlistCode);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    public static void sendPrevious() {
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(),
                new Intent("cz.pridador.music.musicplayer.action.PREVIOUS"));
    }

    public static void sendResume() {
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(),
                new Intent("cz.pridador.music.musicplayer.action.RESUME"));
    }

    /**
     * The position is forwarded as an int exactly as given, with no unit conversion here.
     */
    public static void sendSeek(int position) {
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.SEEK");
        intent.putExtra("position", position);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    public static void sendStop(boolean isFinished) {
        Intent intent = new Intent("cz.pridador.music.musicplayer.action.STOP");
        intent.putExtra("finished", isFinished);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(), intent);
    }

    /**
     * The speed is written first. The Intent that follows carries no extras, so the new speed is
     * passed only through the stored preference.
     */
    public static void setPlayingSpeed(float speed, SettingsProvider sp) {
        sp.getSettings().putFloat("playingSpeed", speed);
        MusicPlayerService.startMusicService(MediaBaseApplication.getContext(),
                new Intent("cz.pridador.music.musicplayer.action.ACTION_CHANGE_PLAYING_SPEED"));
    }
}

/*
 * Gives bound clients a view of the playback service: state, position values, current track and
 * queue come from the TrackPlayer and MusicPlayerService passed to the constructor. The service
 * registers this binder as the player's buffering listener, so bufferPercent holds the latest
 * percentage the MediaPlayer reported.
 */
package app.musicplayer;

import android.media.MediaPlayer;
import android.os.Binder;
import android.support.v4.media.session.PlaybackStateCompat;

import cz.pridador.music.model.Track;

/**
 * Binder for the music player service
 */
public class PlayerBinder extends Binder implements MediaPlayer.OnBufferingUpdateListener {

    private TrackPlayer playerController;

    private MusicPlayerService service;

    private int bufferPercent;


    public PlayerBinder(final TrackPlayer playerController, MusicPlayerService service) {
        this.playerController = playerController;
        this.service = service;
    }

    /**
     * Returns the player position when the state is anything other than stopped, connecting or
     * buffering. In those three states it returns the argument unchanged.
     */
    public int resolveState(int state) {
        return this.getState() != PlaybackStateCompat.STATE_STOPPED && this.getState() !=
                PlaybackStateCompat.STATE_CONNECTING && this.getState() !=
                PlaybackStateCompat.STATE_BUFFERING ? this.playerController.getPosition() :
                state;
    }

    public int getBufferPercent() {
        return this.bufferPercent;
    }

    public int getPosition() {
        return this.playerController.getDuration();
    }

    public Track getCurrentTrack() {
        return this.service.getCurrentTrack();
    }

    public int getState() {
        return this.playerController.getState();
    }

    public TrackQueue getPlaylist() {
        return this.service.getPlaylist();
    }

    /**
     * Connecting and buffering count as playing, so clients show the playing state while a track
     * is still loading.
     */
    public boolean isPlaying() {
        return this.playerController.getState() == PlaybackStateCompat.STATE_BUFFERING ||
                this.playerController.getState() == PlaybackStateCompat.STATE_CONNECTING
                || this.playerController.getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.bufferPercent = percent;
    }
}

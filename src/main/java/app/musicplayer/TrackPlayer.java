/*
 * Wraps one Android MediaPlayer that plays a single Track at a time, and keeps its own
 * PlaybackStateCompat state code alongside it. play resets the player and prepares it in the
 * background; onPrepared then seeks to the saved position and starts, while pause and stop save
 * the position back into the track. State changes are reported to an optional TrackListener and
 * sent as an in-process local broadcast. Audio focus callbacks from AudioFocusHelper pause
 * playback, duck it or restore the volume, and remember whether to resume when focus returns. When
 * isPlaying throws an illegal-state error, it is logged and the player is released and replaced
 * with a fresh one.
 */
package app.musicplayer;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;

import app.logging.api.EventLogger;
import app.musicplayer.AudioFocusHelper.FocusState;

import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.music.model.Track;

import java.io.File;
import java.io.FileInputStream;

public class TrackPlayer implements AudioFocusListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final AudioFocusHelper audioFocusHelper;
    /**
     * Our media player
     */
    private MediaPlayer mediaPlayer;
    /**
     * Current audio focus state.
     */
    private FocusState focusState;
    private Track track;
    /**
     * Holds a PlaybackStateCompat STATE_ constant and starts as STOPPED. It decides whether
     * onPrepared starts playback, whether seekTo applies and whether a focus gain resumes.
     */
    private int state;
    private TrackListener listener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    /**
     * Set when a transient focus loss interrupted playback, so the next focus gain resumes it.
     * Pausing and a permanent focus loss clear it.
     */
    private boolean playOnFocusGain = false;
    protected EventLogger logger;

    public TrackPlayer(EventLogger logger) {
        this.logger = logger;
        state = PlaybackStateCompat.STATE_STOPPED;
        createPlayer();
        audioFocusHelper = new AudioFocusHelper(MediaBaseApplication.getContext(), this);
    }

    /**
     * Maps focusState onto the player: without focus and without ducking it pauses, with ducking
     * allowed it drops the volume to 10 percent, and otherwise, including while unset, it restores
     * full volume and resumes if paused. For example, after a transient loss paused playback,
     * onFocusGained sets FOCUSED, the volume goes to 1.0, STATE_PAUSED is seen and resumePlayback
     * runs.
     */
    private void applyAudioFocus() {
        if (mediaPlayer == null)
            return;

        if (focusState == FocusState.NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause.
            if (mediaPlayer.isPlaying()) {
                updateState(PlaybackStateCompat.STATE_PAUSED);
            }
            return;
        } else if (focusState == FocusState.NO_FOCUS_CAN_DUCK) {
            mediaPlayer.setVolume(0.1F, 0.1F);
        } else {
            mediaPlayer.setVolume(1.0F, 1.0F);
        }

        if (state == PlaybackStateCompat.STATE_PAUSED)
            resumePlayback();
    }

    /**
     * Creates a new media player, releasing the previous one.
     */
    private void createPlayer() {
        // Releasing first frees the old native player before the field is overwritten.
        releasePlayer();
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // A partial wake lock keeps the CPU running during playback while the screen is off.
        mediaPlayer.setWakeMode(MediaBaseApplication.getContext(), PowerManager.PARTIAL_WAKE_LOCK);
        // Re-applies the stored listener so that buffering updates survive a player recreation.
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    /**
     * isPlaying can throw IllegalStateException when the player is in an invalid state. The player
     * is then replaced and false is returned, so callers treat it as not playing.
     */
    private boolean isPlayingSafely() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            logger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                    .statusCode(-3)
                    .errorType(EventLogParams.ErrorType.MUSIC_LOCAL_PLAYBACK)
                    .clientMessage("Illegal state player - isPlaying")
                    .stackTrace(e));
            createPlayer();
            return false;
        }
    }

    private void broadcastState(int state) {
        // The local broadcast reaches only receivers in this process registered for this action,
        // with the state code in the "state" extra.
        Intent intent = new Intent("PlayerStateChangedReceiver");
        intent.putExtra("state", state);

        LocalBroadcastManager.getInstance(MediaBaseApplication.getContext()).sendBroadcast(intent);
    }

    private void requestAudioFocus() {
        // The request is skipped when focus is already held. If it is refused, focusState stays as
        // it was and play still continues.
        if (focusState != FocusState.FOCUSED && audioFocusHelper != null && audioFocusHelper.requestFocus()) {
            focusState = FocusState.FOCUSED;
        }
    }

    @Override
    public void onFocusLostTransient(boolean canDuck) {
        focusState = canDuck ? FocusState.NO_FOCUS_CAN_DUCK : FocusState.NO_FOCUS_NO_DUCK;
        // Pause or duck now, then remember to resume on focus gain
        if (isPlayingSafely()) {
            applyAudioFocus();
            // This must be set after applyAudioFocus, because the pause it may trigger runs
            // updateState, which clears this flag.
            playOnFocusGain = true;
        }
    }

    @Override
    public void onFocusGained() {
        focusState = FocusState.FOCUSED;
        // Only playback that a transient loss interrupted is resumed. A gain after a manual pause
        // or a permanent loss just records FOCUSED.
        if (playOnFocusGain) {
            playOnFocusGain = false;
            applyAudioFocus();
        }
    }

    @Override
    public void onFocusLost() {
        focusState = FocusState.NO_FOCUS_NO_DUCK;
        playOnFocusGain = false;

        // Pause playing if applicable
        if (isPlayingSafely()) {
            applyAudioFocus();
        }
    }

    public int getPosition() {
        // When the player reports 0, the position falls back to the track's saved seekPos, so a
        // paused or not-yet-started track still shows its last position.
        int position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        if (position == 0 && track != null) {
            position = track.seekPos;
        }
        return position;
    }

    public int getDuration() {
        // The player's duration is used only while playing. Otherwise the track's stored duration
        // is truncated to int, or 0 is returned when there is no track.
        return isPlayingSafely() ? mediaPlayer.getDuration() : (track != null ? (int) track.duration : 0);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getState() {
        return state;
    }

    public void allowDucking() {
        // Focus is dropped only if it is held and the helper confirms the abandon. The state then
        // allows ducking rather than forcing a pause.
        if (focusState == FocusState.FOCUSED && audioFocusHelper != null && audioFocusHelper.abandonFocus()) {
            focusState = FocusState.NO_FOCUS_CAN_DUCK;
        }
    }

    public void play(Track track) {
        requestAudioFocus();
        if (mediaPlayer == null) {
            createPlayer();
        }

        // The state is set before prepareAsync so that onPrepared, which acts only in BUFFERING,
        // will start this track.
        state = PlaybackStateCompat.STATE_BUFFERING;
        mediaPlayer.reset();
        this.track = track;

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        FileInputStream is = null;
        try {
            // Local files are opened and handed over as a file descriptor; tracks without a path
            // stream from their URL.
            if (track.path != null) {
                is = new FileInputStream(new File(track.getURI().getPath()));
                mediaPlayer.setDataSource(is.getFD());
            } else
                mediaPlayer.setDataSource(track.url);

            mediaPlayer.prepareAsync();

            if (listener != null && track != null) {
                listener.onPreparing(track);
            }

            broadcastState(state);
        } catch (Exception e) {
            logger.sendLog(new EventLogParams(EventLogParams.Severity.ERROR)
                    .statusCode(-2)
                    .errorType(EventLogParams.ErrorType.MUSIC_LOCAL_PLAYBACK)
                    .clientMessage("Illegal state player - playTrack")
                    .stackTrace(e));
            updateState(PlaybackStateCompat.STATE_STOPPED);
            if (listener != null) {
                listener.onPlaybackError(track, PlaybackStateCompat.STATE_STOPPED);
            }
        } finally {
            // The stream is closed whether or not setup succeeded, and close failures are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferingListener) {
        this.bufferingListener = bufferingListener;
        if (mediaPlayer != null)
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    /**
     * Called when media player is done playing current song.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The state is assigned directly instead of through updateState, so no stop call, position
        // save or focus release happens here. The broadcast is always sent.
        state = PlaybackStateCompat.STATE_STOPPED;

        if (listener != null && track != null) {
            listener.onCompleted(track);
        }
        broadcastState(state);
    }

    /**
     * Called when media player reports an error.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The player is stopped through updateState first. Then the failed player is replaced,
        // focus is released for ducking and the state is broadcast again.
        updateState(PlaybackStateCompat.STATE_STOPPED);

        if (listener != null && track != null) {
            listener.onPlaybackError(track, what);
        }

        createPlayer();

        allowDucking();

        broadcastState(state);
        return false;
    }

    /**
     * Called when media player is done preparing
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A prepare that finishes after the state moved on is ignored. For example, a pause or
        // stop issued during buffering leaves the player prepared but not started.
        if (state == PlaybackStateCompat.STATE_BUFFERING) {
            state = PlaybackStateCompat.STATE_PLAYING;

            if (track != null && track.seekPos > 0) {
                mediaPlayer.seekTo(track.seekPos);
            }
            mediaPlayer.start();

            if (listener != null && track != null) {
                listener.onStarted(track);
            }

            broadcastState(state);
        }
    }

    public void setListener(TrackListener listener) {
        this.listener = listener;
    }

    public void updateState(int newState) {
        // state is assigned before the side effects, so listeners and broadcasts see the new
        // value. The closing broadcast is sent only if the state differed.
        boolean isChanged = newState != state;
        state = newState;
        switch (newState) {
            case PlaybackStateCompat.STATE_PAUSED:
                playOnFocusGain = false;
                // Pausing when not playing only records the state. The position is saved into the
                // track only when a listener is set.
                if (isPlayingSafely()) {
                    mediaPlayer.pause();
                    if (listener != null && track != null) {
                        track.seekPos = mediaPlayer.getCurrentPosition();
                        listener.onPaused(track);
                    }
                }
                break;
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_CONNECTING:
                // STOPPED and CONNECTING stop only a playing player; a paused player is not
                // stopped and keeps its focus.
                if (isPlayingSafely()) {
                    int time = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();
                    if (listener != null && track != null) {
                        track.seekPos = time;
                        listener.onStopped(track);
                    }
                    allowDucking();
                }
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                break;
        }
        if (isChanged)
            broadcastState(state);
    }

    public boolean resumePlayback() {
        boolean success;
        try {
            // start can throw when the player is not prepared. Recovery then replaces the player
            // and drops to STOPPED.
            mediaPlayer.start();
            state = PlaybackStateCompat.STATE_PLAYING;

            if (listener != null && track != null) {
                listener.onStarted(track);
            }

            broadcastState(state);
            success = true;
        } catch (Exception e) {
            createPlayer();
            updateState(PlaybackStateCompat.STATE_STOPPED);
            success = false;
        }

        return success;
    }

    public void seekTo(int position) {
        // Seeks are ignored while buffering or stopped; onPrepared applies track.seekPos instead.
        if (mediaPlayer != null && (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_PLAYING)) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Listener for player status changes.
     */
    public interface TrackListener {

        void onPaused(Track track);

        void onStopped(Track track);

        void onStarted(Track track);

        void onPlaybackError(Track track, int errorType);

        void onCompleted(Track track);

        void onPreparing(Track track);
    }
}

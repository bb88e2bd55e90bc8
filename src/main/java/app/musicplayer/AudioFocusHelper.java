package app.musicplayer;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and gives up the audio focus for music playback and hands the system's focus changes
 * to an {@link AudioFocusListener}.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /** The focus state a player keeps. */
    public enum FocusState {
        FOCUSED,
        NO_FOCUS_CAN_DUCK,
        NO_FOCUS_NO_DUCK
    }

    private final AudioManager audioManager;
    private final AudioFocusListener listener;

    public AudioFocusHelper(Context context, AudioFocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    /**
     * @return true when the focus was granted
     */
    public boolean requestFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * @return true when the focus was given up
     */
    public boolean abandonFocus() {
        return audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                listener.onFocusGained();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                listener.onFocusLostTransient(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                listener.onFocusLostTransient(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                listener.onFocusLost();
                break;
            default:
                break;
        }
    }
}

package textresource;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class EXR {
    public static final int audioPlaybackError = R.string.audio_playback_error;
}

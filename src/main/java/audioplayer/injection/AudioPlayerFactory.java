/*
 * Dagger factory that gets an AudioPlayer from an AudioPlayerModule; get() and the static create
 * and provideAudioPlayer methods all lead to the same module call.
 */
package audioplayer.injection;

import audioplayer.AudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioPlayerFactory implements Factory<AudioPlayer> {
    private final AudioPlayerModule module;

    public AudioPlayerFactory(AudioPlayerModule module) {
        this.module = module;
    }

    @Override
    public AudioPlayer get() {
        return provideAudioPlayer(this.module);
    }

    public static AudioPlayerFactory create(AudioPlayerModule audioPlayerModule) {
        return new AudioPlayerFactory(audioPlayerModule);
    }

    /**
     * Static so callers need no factory instance; checkNotNullFromProvides throws instead of
     * returning null when the module method yields null.
     */
    public static AudioPlayer provideAudioPlayer(AudioPlayerModule audioPlayerModule) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before being returned.
        return Preconditions.checkNotNullFromProvides(audioPlayerModule.provideAudioPlayerProvider());
    }
}

/*
 * Builds a new AudioPlayerManager as the AudioPlayer on each call, reading the Context only at
 * that moment.
 */
package audioplayer.injection

import android.content.Context
import audioplayer.AudioPlayer
import cz.pridador.audioplayer.player.AudioPlayerManager

class AudioPlayerModule(private val contextProvider: () -> Context) {

    fun provideAudioPlayerProvider(): AudioPlayer = AudioPlayerManager(contextProvider())
}

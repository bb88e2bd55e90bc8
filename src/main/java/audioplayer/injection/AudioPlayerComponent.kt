/*
 * Declares injection into MediaPlayerService and a Factory that returns the component.
 */
package audioplayer.injection

import cz.pridador.audioplayer.player.MediaPlayerService

interface AudioPlayerComponent {
    fun inject(service: MediaPlayerService)

    interface Factory {
        fun getComponent(factory: Factory): AudioPlayerComponent
    }
}

package music

import cz.pridador.music.fragment.AbstractMusicDetailFragment
import cz.pridador.music.fragment.AudioLibraryFragment

/**
 * Fills the members of the music library screens. MediaAppComponent extends it.
 */
interface MusicComponent {

    interface ComponentProvider {
        /**
         * A member extension property, so Java reads it as getComponent(provider).
         */
        val ComponentProvider.component: MusicComponent
    }

    fun inject(fragment: AudioLibraryFragment)

    fun inject(fragment: AbstractMusicDetailFragment)
}

package cz.pridador.media.audio.di

import cz.pridador.media.audio.fragment.AudiobookLibraryFragment

interface AudioComponent {
    fun inject(fragment: AudiobookLibraryFragment)

    /**
     * As a member extension, component is reachable only where a ComponentFactory is in scope.
     */
    interface ComponentFactory {
        // Member extension property: resolves the component from a factory receiver
        val ComponentFactory.component: AudioComponent
    }
}

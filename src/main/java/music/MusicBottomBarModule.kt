package music

import cz.pridador.base.api.bottom.api.BottomBarItem
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

/**
 * The music items of the bottom bar. The media app's bar holds Home, E-books, Audiobooks,
 * Magazines and Account, so music adds no tab of its own.
 */
@Module
class MusicBottomBarModule {

    @Provides
    @ElementsIntoSet
    fun provideMusicBottomBarItems(): Set<BottomBarItem> = emptySet()
}

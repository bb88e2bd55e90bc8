package cz.pridador.media.audio.di

import audioresources.R
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.media.audio.fragment.AudiobookLibraryFragment
import dagger.Module
import dagger.Provides

@Module
class BottomBarModule {
    companion object {
    }

    /**
     * This provider is unscoped, so each request returns a new item. The id, label, icon and
     * selected colour all come from the audioresources R class.
     */
    @Provides
    fun provideBottomBarAudiobookItem(): BottomBarItem {
        return BottomBarItem(
            2,
            itemId = R.id.audiobooks,
            title = AndroidStringResource.fromInt(R.string.audiobooks),
            iconDrawableResId = R.drawable.audiobooks,
            iconColorResId = R.color.audiobooks_icon_selected,
            rootContentFactory = AudiobookLibraryFragment.LibraryRoute(),
            analyticsName = "audiobooks"
        )
    }
}

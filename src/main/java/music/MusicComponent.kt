/*
 * Lists member-injection entry points: each inject overload takes an already created object, such
 * as a fragment, service, queue, parser, view or adapter, and fills its injected members, while
 * userWebRepository hands one dependency out directly.
 */
package music

import app.downloader.DownloadService
import cz.pridador.base.user.web.repository.UserWebRepository
import app.music.legacy.DownloadMenuHelper
import app.music.sync.MusicSyncJob
import app.musicplayer.MusicPlayerService
import app.musicplayer.PlayerView
import app.musicplayer.TrackQueue
import app.musicplayer.TrackSyncOperations
import cz.pridador.music.activity.MusicActivity
import cz.pridador.music.fragment.AbstractMusicDetailFragment
import cz.pridador.music.fragment.AudioLibraryFragment
import cz.pridador.music.fragment.MusicDetailFragment
import cz.pridador.music.fragment.PagedListFragment
import cz.pridador.music.fragment.RemoveFromLibraryDialog
import cz.pridador.music.fragment.TrackPlayerFragment
import music.ws.MusicWsParser
import tracklist.AlbumsAdapter
import tracklist.TrackListAdapter

/**
 * Fills the members of the music screens, services and helpers. MediaAppComponent extends it.
 */
interface MusicComponent {

    /**
     * Being a member extension, the property needs both a ComponentProvider implementer in scope
     * and a ComponentProvider receiver to be read from Kotlin.
     */
    interface ComponentProvider {
        /**
         * A member extension property, so Java reads it as getComponent(provider).
         */
        val ComponentProvider.component: MusicComponent
    }

    /**
     * Overloads are chosen by the argument's static type at compile time, so pass each object
     * typed as the class whose members it should get.
     */
    fun inject(fragment: AudioLibraryFragment)

    fun inject(fragment: AbstractMusicDetailFragment)

    fun inject(fragment: MusicDetailFragment)

    fun inject(fragment: PagedListFragment)

    fun inject(fragment: RemoveFromLibraryDialog)

    fun inject(fragment: TrackPlayerFragment)

    fun inject(activity: MusicActivity)

    fun inject(helper: DownloadMenuHelper)

    fun inject(service: MusicPlayerService)

    fun inject(service: DownloadService)

    fun inject(queue: TrackQueue)

    fun inject(operations: TrackSyncOperations)

    fun inject(job: MusicSyncJob)

    fun inject(parser: MusicWsParser)

    fun inject(view: PlayerView)

    fun inject(adapter: TrackListAdapter)

    fun inject(adapter: AlbumsAdapter)

    /** The signed-in user, whose premium subscription FeatureFlags reads. */
    fun userWebRepository(): UserWebRepository
}

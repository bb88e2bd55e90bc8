/*
 * Dagger module for the audio feature. Its static providers build the HTTP service, the database
 * and three view-model creators. Its abstract bindings map concrete repositories and sources onto
 * the interfaces that consumers ask for. None of the providers carries a scope annotation, so
 * Dagger runs one each time the type is requested.
 */
package cz.pridador.media.audio.di

import android.annotation.SuppressLint
import cz.pridador.media.audio.repository.AudiobookRepository
import app.storage.di.AudioDatabase
import app.storage.di.AudioDatabaseDriver
import router.CatalogHomepageNavigationRouter
import app.search.SearchNavigator
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.utils.event.EventMessageSource
import cz.pridador.media.api.audio.api.model.data.PlayerSettings
import cz.pridador.media.audio.api.AudiobookKtorService
import cz.pridador.media.audio.repository.AudioPlayerErrorSource
import cz.pridador.media.audio.repository.AudiobookMergeRepository
import cz.pridador.media.audio.repository.PlayerSettingsRepository
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import cz.pridador.media.audio.viewmodel.FullscreenPlayerViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import navigation.dynamicform.DynamicFormNavigation
import io.ktor.client.HttpClient
import javax.inject.Provider

@Module
abstract class AudioModule {

    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAudiobookApiService(httpClient: Provider<HttpClient>): AudiobookKtorService {
            // The HttpClient is taken from the Provider once for each service built, and that
            // service keeps it.
            return AudiobookKtorService(httpClient = httpClient.get())
        }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAudiobookDatabase(sqliteDriver: AudioDatabaseDriver): AudioDatabase {
            // The injected driver is passed through unchanged, and each request builds a new
            // database object on it.
            return AudioDatabase(sqliteDriver)
        }

        /**
         * The repository is captured when the creator is provided; the lambda builds a fresh view
         * model each time the creator is called.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAudiobookDetailViewModel(repository: AudiobookRepository): ViewModelCreator<*> =
            ViewModelCreator { AudiobookDetailViewModel(repository) }

        /**
         * Both navigators and the repository are resolved when the creator is made, not when the
         * view model is built.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAudiobookLibraryViewModel(
            repository: AudiobookRepository,
            catalogSearchNavigationRouter: SearchNavigator,
            catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter
        ): ViewModelCreator<*> =
            ViewModelCreator { AudiobookLibraryViewModel(repository, catalogSearchNavigationRouter, catalogHomepageNavigationRouter) }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideFullscreenPlayerViewModel(
            repository: AudiobookRepository,
            dynamicFormNavigationRouter: DynamicFormNavigation,
        ): ViewModelCreator<*> =
            ViewModelCreator { FullscreenPlayerViewModel(repository, dynamicFormNavigationRouter) }
    }

    /**
     * Requests for AudiobookRepository receive the AudiobookMergeRepository instance that Dagger
     * builds.
     */
    @Binds
    internal abstract fun bindAudiobookRepository(repository: AudiobookMergeRepository): AudiobookRepository

    /**
     * AudioPlayerErrorSource is handed out wherever an EventMessageSource is injected.
     */
    @Binds
    abstract fun bindAudioPlayerErrorSource(source: AudioPlayerErrorSource): EventMessageSource

    /**
     * PlayerSettingsRepository serves as the settings provider for PlayerSettings.
     */
    @Binds
    abstract fun bindPlayerSettingsPersistence(persistence: PlayerSettingsRepository): SettingsProvider<PlayerSettings>
}

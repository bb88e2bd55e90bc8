package cz.pridador.catalog.detail.watchdog.di

import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.catalog.detail.watchdog.api.WatchdogApi
import cz.pridador.catalog.detail.watchdog.repository.WatchdogApiRepository
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import di.factory.Helper
import router.WatchdogNavigationRouter
import userweb.UserWebRepository

@Module
abstract class WatchdogModule {

    /**
     * Dagger requires Helper to implement WatchdogNavigationRouter for this binding.
     */
    @Binds
    abstract fun bindWatchdogRouter(router: Helper): WatchdogNavigationRouter

    @Binds
    abstract fun bindWatchdogRepository(watchdogApiRepository: WatchdogApiRepository): WatchdogRepository

    @Module
    companion object {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideWatchdogService(httpClient: javax.inject.Provider<HttpClient>): WatchdogApi = WatchdogApi(httpClient.get())

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideWatchdogViewModel(
            watchdogRepository: WatchdogRepository,
            userWebRepository: UserWebRepository,
        ): ViewModelCreator<*> =
            ViewModelCreator {
                // Each run of the creator builds a new WatchdogViewModel over the same injected
                // repositories.
                WatchdogViewModel(watchdogRepository, userWebRepository)
            }
    }
}

/*
 * Wires the watchdog feature's dependencies for Dagger. Requests for the repository interface
 * receive the API-backed implementation, and the Ktor service is built from an injected
 * HttpClient. The view model is exposed as a ViewModelCreator that closes over the repository and
 * the user data source.
 */
package cz.pridador.catalog.detail.watchdog.di

import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.catalog.detail.watchdog.api.WatchdogKtorService
import app.userdata.UserDataSource
import cz.pridador.catalog.detail.watchdog.repository.WatchdogApiRepository
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient

@Module
abstract class WatchdogModule {

    @Binds
    internal abstract fun bindWatchdogRepository(watchdogApiRepository: WatchdogApiRepository): WatchdogRepository

    @Module
    companion object {
        /**
         * The HttpClient comes in as a Provider, so get() runs only when Dagger builds this
         * service.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideWatchdogService(httpClient: javax.inject.Provider<HttpClient>): WatchdogKtorService = WatchdogKtorService(httpClient.get())

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideWatchdogViewModel(
            watchdogRepository: WatchdogRepository,
            userWebRepository: UserDataSource,
        ): ViewModelCreator<*> =
            ViewModelCreator {
                // The lambda constructs the view model only when the creator runs it, not when the
                // module provides it.
                WatchdogViewModel(watchdogRepository, userWebRepository)
            }
    }
}

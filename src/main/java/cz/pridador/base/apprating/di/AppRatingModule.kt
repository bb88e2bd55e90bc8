/*
 * Supplies Dagger bindings for app rating: a Ktor-backed rating service, a view-model creator that
 * receives five dependencies, and two bindings mapping concrete classes onto the interfaces the
 * feature requests.
 */
package cz.pridador.base.apprating.di

import android.annotation.SuppressLint
import app.google.DeviceProvider
import app.storage.AppInfoProvider
import app.userdata.UserDataSource
import cz.pridador.base.apprating.activity.AppRatingActivityDelegate
import cz.pridador.base.apprating.api.AppRatingKtorService
import cz.pridador.base.apprating.repository.AppRatingMergeRepository
import cz.pridador.base.apprating.repository.AppRatingRepository
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.apprating.viewmodel.AppRatingViewModel
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import io.ktor.client.HttpClient

@Module
internal abstract class AppRatingModule {

    /**
     * Providers sit in the companion as static methods, so Dagger can call them without an
     * instance of the abstract module.
     */
    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAppRatingService(httpClient: Provider<HttpClient>): AppRatingKtorService {
            // The HTTP client comes through a Provider and is resolved only when this service is
            // created.
            return AppRatingKtorService(httpClient = httpClient.get())
        }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideAppRatingViewModel(appRatingRepository: AppRatingRepository,
                                      userWebRepository: UserDataSource,
                                      appProvider: AppInfoProvider,
                                      deviceProvider: DeviceProvider,
                                      appRatingHelper: AppRatingHelper): ViewModelCreator<*> {
            // The lambda captures the injected dependencies and builds a new AppRatingViewModel
            // each time it is invoked.
            return ViewModelCreator {
                AppRatingViewModel(appRatingRepository,
                    userWebRepository,
                    appProvider,
                    deviceProvider,
                    appRatingHelper)
            }
        }
    }

    /**
     * Any request for DelegateFactory gets the rating activity delegate's factory.
     */
    @Binds
    abstract fun bindShowAppRatingActivityDelegateFactory(factory: AppRatingActivityDelegate.Factory): DelegateFactory

    /**
     * Every AppRatingRepository injection, including the view-model provider above, gets the merge
     * repository.
     */
    @Binds
    abstract fun bindAppRatingRepository(appRatingMergeRepository: AppRatingMergeRepository): AppRatingRepository
}

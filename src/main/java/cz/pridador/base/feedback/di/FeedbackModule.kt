/*
 * Wires the feedback feature's dependencies for Dagger. Abstract bindings map concrete classes
 * onto the interfaces or map entries that consumers request. Companion providers build view-model
 * creators, the URI resolver and the Ktor service. Each view-model creator captures its injected
 * dependencies when Dagger calls the provider, and builds the view model only later, when the
 * creator itself runs.
 */
package cz.pridador.base.feedback.di

import app.analytics3.ScreenHistory
import android.annotation.SuppressLint
import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import app.storage.AppInfoProvider
import app.configuration.ConfigurationProvider
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.feedback.api.FeedbackApiRepository
import cz.pridador.base.feedback.api.FeedbackKtorService
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.navigation.FeedbackNavigation
import cz.pridador.base.feedback.util.FeedbackWorker
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewModel
import cz.pridador.base.feedback.viewmodel.imageedit.ImageEditViewModel
import cz.pridador.base.feedback.viewmodel.section.FeedbackSectionViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.user.web.repository.UserWebRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap
import app.google.DeviceProvider
import app.feedback.FeedbackNavigation as FeedbackNavigationRouter
import files.FileProvidersUtils
import io.ktor.client.HttpClient
import app.navigation.resolve.NavigationActionResolver
import javax.inject.Provider
import app.settings2.ObservableToggle
import app.navigation3.UriNavigator
import feedback.navigation.FeedbackUriResolver
import app.worker.WorkerCreator

@Module
abstract class FeedbackModule {

    /**
     * Adds ImageEditViewModel to a map of ViewModel keyed by its class. Dagger can satisfy this
     * only if ImageEditViewModel is itself obtainable from the graph.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ImageEditViewModel::class)
    abstract fun bindImageEditViewModel(viewModel: ImageEditViewModel): ViewModel

    /**
     * Adds the worker factory to a WorkerCreator map under its own class key, so a lookup by that
     * key yields this factory.
     */
    @Binds
    @IntoMap
    @WorkerKey(FeedbackWorker.Factory::class)
    internal abstract fun bindFeedbackWorker(worker: FeedbackWorker.Factory): WorkerCreator

    @Binds
    @Reusable
    abstract fun bindFeedbackApiRepository(feedbackApiRepository: FeedbackApiRepository) : FeedbackService

    /**
     * FeedbackNavigation is what FeedbackSectionViewModel receives as its feedbackToggle.
     */
    @Reusable
    @Binds
    abstract fun bindFeedbackApiProvider(feedbackNavigation: FeedbackNavigation): ObservableToggle

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideImageEditViewModel(): ViewModelCreator<*> {
            // ImageEditViewModel needs no dependencies. A new one is built each time the lambda
            // runs.
            return ViewModelCreator {
                ImageEditViewModel()
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideFeedbackUriResolver(feedbackNavigationRouter: FeedbackNavigationRouter): UriNavigator {
            // Takes the aliased app.feedback router, not the local FeedbackNavigation bound as
            // ObservableToggle above.
            return FeedbackUriResolver(feedbackNavigationRouter)
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideFeedbackSectionViewModel(
            feedbackRepository: FeedbackService,
            actionNavigationRouter: NavigationActionResolver,
            feedbackToggle: ObservableToggle,
            configurationProvider: ConfigurationProvider
        ): ViewModelCreator<*> {
            // The four dependencies are captured once here. Every view model this creator builds
            // shares those same instances.
            return ViewModelCreator {
                FeedbackSectionViewModel(
                    feedbackRepository,
                    actionNavigationRouter,
                    feedbackToggle,
                    configurationProvider
                )
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideFeedbackFormViewModel(
            feedbackRepository: FeedbackService,
            deviceProvider: DeviceProvider,
            appProvider: AppInfoProvider,
            userRepository: UserWebRepository,
            lifecycleLog: ScreenHistory,
            requestLogger: RequestLogger,
            remoteConfig: RemoteConfig2,
            fileProvidersUtils: FileProvidersUtils,
            contentResolver: Provider<ContentResolver>,
            configurationProvider: ConfigurationProvider
        ): ViewModelCreator<*> {
            // contentResolver is passed on as a Provider without calling get(), so the view model
            // decides when the ContentResolver is fetched.
            return ViewModelCreator {
                FeedbackFormViewModel(
                    feedbackRepository,
                    deviceProvider,
                    appProvider,
                    userRepository,
                    lifecycleLog,
                    requestLogger,
                    remoteConfig,
                    fileProvidersUtils,
                    contentResolver,
                    configurationProvider
                )
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Reusable
        @JvmStatic
        @Provides
        fun provideFeedbackKtorService(httpClient: Provider<HttpClient>) = FeedbackKtorService(httpClient.get())
    }
}

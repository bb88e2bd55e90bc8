/*
 * Wires the review feature for Dagger. It binds review interfaces to their implementations and
 * provides view model factories for the review list and write screens, a Ktor-backed review
 * service, and a flow of processed reviews. DetailReviewRouter backs both ReviewUpdatesSource and
 * ReviewNavigationRouter. ReviewRepository, bound to DetailReviewApiRepository, feeds both view
 * models and the processed-review flow.
 */
package cz.pridador.catalog.detail.review.di

import android.annotation.SuppressLint
import cz.pridador.base.api.detail.review.api.model.ProcessedReviewInfo
import cz.pridador.base.dynamicform.repository.DynamicFormRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.catalog.detail.review.api.DetailReviewKtorService
import cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListViewModel
import cz.pridador.catalog.detail.review.viewmodel.write.WriteReviewViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import navigation.dialog.DialogNavigation
import navigation.dynamicform.DynamicFormNavigation
import gallery.navigation.GalleryNavigator
import javax.inject.Provider
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import app.login.LoginNavigation
import reviews.navigation.ReviewNavigationRouter
import app.review.navigation.DetailReviewRouter
import reviews.ReviewUpdatesSource
import user.UserRepository
import web.WebNavigationRouter

@Module
public abstract class ReviewModule {
    /**
     * Consumers of ReviewUpdatesSource get whatever the DetailReviewRouter binding yields, so they
     * share its scope.
     */
    @Binds
    public abstract fun bindDetailReviewApiProvider(router: DetailReviewRouter): ReviewUpdatesSource

    /**
     * Every ReviewRepository consumer in this module, including both view models and
     * provideProcessedReviews, receives DetailReviewApiRepository.
     */
    @Binds
    public abstract fun bindDetailReviewListRepository(repository: DetailReviewApiRepository): ReviewRepository

    /**
     * The same router type also serves navigation, so it must implement both interfaces.
     */
    @Binds
    public abstract fun bindDetailReviewNavigationRouter(router: DetailReviewRouter): ReviewNavigationRouter

    public companion object {
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        public fun provideDetailReviewListViewModel(
            repository: ReviewRepository,
            dialogNavigationRouter: DialogNavigation,
            galleryNavigationRouter: GalleryNavigator
        ): ViewModelCreator<*> = ViewModelCreator {
            // Construction is deferred until the creator's lambda runs, and the dependencies are
            // captured when the provider is called.
            DetailReviewListViewModel(
                repository = repository,
                dialogNavigationRouter = dialogNavigationRouter,
                galleryNavigationRouter = galleryNavigationRouter
            )
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        public fun provideDetailWriteReviewViewModel(
            userCommonRepository: UserRepository<*, *>,
            reviewRepository: ReviewRepository,
            webNavigationRouter: WebNavigationRouter,
            loginNavigationRouter: LoginNavigation,
            serverConfigRepository: ServerRepository,
            dynamicFormNavigationRouter: DynamicFormNavigation,
            dynamicFormRepository: DynamicFormRepository
        ): ViewModelCreator<*> = ViewModelCreator {
            // Arguments are positional, so their order must match the WriteReviewViewModel
            // constructor exactly.
            WriteReviewViewModel(
                userCommonRepository,
                reviewRepository,
                webNavigationRouter,
                loginNavigationRouter,
                serverConfigRepository,
                dynamicFormNavigationRouter,
                dynamicFormRepository
            )
        }

        /**
         * Taking a Provider delays building the HttpClient until this service is first requested;
         * get() is called once per service built.
         */
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        public fun provideDetailReviewListApiService(httpClient: Provider<HttpClient>): DetailReviewKtorService =
            DetailReviewKtorService(httpClient.get())

        /**
         * The method is unscoped, so Dagger calls getProcessedReviews() again for every injection
         * site.
         */
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        public fun provideProcessedReviews(repository: ReviewRepository): Flow<ProcessedReviewInfo> = repository.getProcessedReviews()
    }
}

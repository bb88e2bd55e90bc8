/*
 * Wires the search feature for Dagger: SearchRepository resolves to SearchApiRepository, the Ktor
 * service wraps an HttpClient, and the view model comes from a ViewModelCreator capturing the
 * repository, analytics tracker and product-detail navigation.
 */
package cz.pridador.media.searchelectroniccontent.di

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.media.searchelectroniccontent.api.SearchApiRepository
import cz.pridador.media.searchelectroniccontent.api.SearchKtorService
import cz.pridador.media.searchelectroniccontent.api.SearchRepository
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import io.ktor.client.HttpClient
import product.navigation.ProductDetailNavigation

@Module
internal abstract class SearchElectronicContentModule {

    /**
     * Every request for SearchRepository receives the SearchApiRepository that Dagger builds.
     */
    @Binds
    abstract fun bindSearchElectronicContentRepository(suggestRepository: SearchApiRepository): SearchRepository

    @Module
    companion object {

        /**
         * get() is called when the service is provided, so the client is resolved once for each
         * created service.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideSearchElectronicContentService(
            httpClient: Provider<HttpClient>
        ): SearchKtorService = SearchKtorService(httpClient.get())

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideSearchElectronicContentViewModel(
            searchRepository: SearchRepository,
            analyticsNavigationRouter: AnalyticsTracker,
            productDetailNavigationRouter: ProductDetailNavigation
        ): ViewModelCreator<*> = ViewModelCreator {
            // Runs only when the creator is invoked, building the view model from the captured
            // dependencies.
            SearchViewModel(searchRepository, analyticsNavigationRouter, productDetailNavigationRouter)
        }

    }

}

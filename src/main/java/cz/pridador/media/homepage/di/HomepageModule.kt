/*
 * Wires the homepage: a bottom-bar entry that opens MediaHomepageFragment, a satellite repository,
 * the satellites Retrofit API and a view model creator. The API built by provideSatelliteService
 * reaches the repository only through a Provider, so it is resolved when the repository asks for
 * it. The repository then feeds SatelliteViewModel. The router binding is abstract and maps
 * HomepageNavigation to CatalogHomepageNavigationRouter.
 */
package cz.pridador.media.homepage.di

import android.annotation.SuppressLint
import android.content.Context
import router.CatalogHomepageNavigationRouter
import cz.pridador.base.api.bottom.api.BottomBarItem
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.catalog.homepage.navigation.HomepageNavigation
import cz.pridador.media.homepage.fragment.MediaHomepageFragment
import cz.pridador.media.homepage.model.transform.SatelliteFromGsonTransformer
import cz.pridador.media.homepage.repository.SatelliteMergeRepository
import cz.pridador.media.homepage.repository.SatelliteRepository
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel
import ui.ids.ColorIds
import ui.ids.ImageIds
import ids.ItemIds
import ui.ids.TextIds
import retrofit2.Converter
import retrofit2.Retrofit
import app.media.satellites.SatellitesApi

/**
 * Class contains definitions which are needed for providing new homepage screens
 */
abstract class HomepageModule {

    internal abstract fun bindCatalogHomepageNavigationRouter(navigationRouter: HomepageNavigation): CatalogHomepageNavigationRouter

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideBottomBarHomeItem(): BottomBarItem {
            // Passes 0 first, then the home item id, a string resource label, image and color
            // resource ids and a new fragment factory. analyticsName is set by name to home.
            return BottomBarItem(
                0,
                ItemIds.homeItemId,
                AndroidStringResource.fromInt(TextIds.textResId),
                ImageIds.firstImageResId,
                ColorIds.firstColorResId,
                MediaHomepageFragment.Factory() ,
                analyticsName = "home"
            )
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideSatelliteRepository(context: Context, homepagePath: Meta, satelliteRetrofitServiceProvider: javax.inject.Provider<SatellitesApi>): SatelliteRepository {
            // Each call creates a new Gson-based transformer, and the injected Meta path is handed
            // over as userNavigationPath.
            return SatelliteMergeRepository(
                context = context,
                userNavigationPath = homepagePath,
                satelliteService = satelliteRetrofitServiceProvider,
                satelliteTransformer = SatelliteFromGsonTransformer()
            )
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideSatelliteService(retrofitBuilder: javax.inject.Provider<Retrofit.Builder>, converterFactory: Converter.Factory): SatellitesApi {
            // Replaces any preconfigured converters with the given one
            val retrofit = retrofitBuilder.get()
                .apply {
                    // The clear must come before the add so that converterFactory is the only
                    // user-supplied converter. Retrofit uses the first factory able to handle a
                    // type, so any factory left on the builder could take precedence.
                    converterFactories().clear()
                    converterFactories().add(converterFactory)
                }
                .build()
            // Retrofit generates the SatellitesApi implementation from its annotated interface.
            return retrofit.create(SatellitesApi::class.java)
        }


        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideSatelliteViewModel(repository: SatelliteRepository) : ViewModelCreator<*> =
            ViewModelCreator { SatelliteViewModel(repository) }
    }
}

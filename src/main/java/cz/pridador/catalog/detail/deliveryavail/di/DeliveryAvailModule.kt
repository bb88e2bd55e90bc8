/*
 * Dagger bindings for the delivery-availability feature. GalsaLixApiRepository is exposed as
 * GalsaLixRepository and Router as GalsaLixNavigator. The companion provides the Ktor service and
 * a ViewModelCreator that builds GalsaLixViewModel from the bound repository and
 * GpsPositionRepository.
 */
package cz.pridador.catalog.detail.deliveryavail.di

import android.annotation.SuppressLint
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.catalog.detail.deliveryavail.api.GalsaLixKtorService
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixApiRepository
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixRepository
import cz.pridador.catalog.detail.deliveryavail.viewmodel.GalsaLixViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import delivery.GalsaLixNavigator
import javax.inject.Provider
import io.ktor.client.HttpClient
import navigation.Router

@Module
abstract class DeliveryAvailModule {

    @Binds
    abstract fun bindDeliveryAvailRepository(deliveryApiRepository: GalsaLixApiRepository): GalsaLixRepository

    @Binds
    abstract fun bindDeliveryAvailRouter(router: Router): GalsaLixNavigator

    companion object {
        /**
         * The HttpClient arrives as a Provider and is resolved by get() only when this provider
         * method runs.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideDeliveryAvailService(httpClient: Provider<HttpClient>) =
            GalsaLixKtorService(httpClient.get())

        /**
         * The lambda captures the injected repositories, so the view model is constructed only
         * when the creator is invoked, not when this method runs.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideDeliveryAvailViewModel(
            galsaLixRepository: GalsaLixRepository,
            locationRepository: GpsPositionRepository
        ): ViewModelCreator<*> =
            ViewModelCreator { GalsaLixViewModel(galsaLixRepository, locationRepository) }

    }
}

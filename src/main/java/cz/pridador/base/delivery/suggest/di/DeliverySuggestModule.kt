/*
 * Dagger module that wires the delivery suggestion feature. It binds the repository and navigator
 * interfaces to concrete types, and provides the Ktor service and a ViewModel creator. The
 * repository bound here is the one passed into the ViewModel lambda.
 */
package cz.pridador.base.delivery.suggest.di

import android.annotation.SuppressLint
import cz.pridador.base.delivery.suggest.api.DeliverySuggestApiRepository
import cz.pridador.base.delivery.suggest.api.DeliverySuggestKtorService
import cz.pridador.base.delivery.suggest.api.DeliverySuggestRepository
import cz.pridador.base.delivery.suggest.viewmodel.DeliverySuggestViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import checkout.delivery.DeliveryNavigator
import navigation.delivery.DeliverySuggestNavigator

@Module
internal abstract class DeliverySuggestModule {

    /**
     * Wherever DeliverySuggestRepository is injected, Dagger supplies
     * DeliverySuggestApiRepository.
     */
    @Binds
    abstract fun bindDeliverySuggestApiRepository(deliverySuggestRepository: DeliverySuggestApiRepository): DeliverySuggestRepository

    /**
     * Anything that requests DeliveryNavigator receives the DeliverySuggestNavigator instance.
     */
    @Binds
    abstract fun bindDeliverySuggestNavigationRouter(navigationRouter: DeliverySuggestNavigator): DeliveryNavigator

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideDeliverySuggestKtorService(httpClient: javax.inject.Provider<HttpClient>): DeliverySuggestKtorService {
            // The client is taken from the Provider only when this method runs, once for each
            // service it provides.
            return DeliverySuggestKtorService(httpClient.get())
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideDeliverySuggestViewModel(
            deliverySuggestRepository: DeliverySuggestRepository,
        ): ViewModelCreator<*> {
            // The lambda captures the repository and builds a new DeliverySuggestViewModel each
            // time it is invoked.
            return ViewModelCreator { DeliverySuggestViewModel(deliverySuggestRepository) }
        }
    }
}

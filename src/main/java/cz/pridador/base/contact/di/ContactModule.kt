/*
 * Wires the contact feature into Dagger. Binding methods map the concrete menu repositories onto
 * the interfaces that consumers request. The companion's providers build the Ktor-backed contact
 * service and the view model creators for the terms and billing info screens. The terms creator
 * captures a MenuItemsProvider and a NavigationActionResolver from the graph, while the billing
 * info creator needs no dependencies.
 */
package cz.pridador.base.contact.di

import android.annotation.SuppressLint
import cz.pridador.base.contact.api.ContactKtorService
import cz.pridador.base.contact.repository.contact.ContactMenuApiRepository
import cz.pridador.base.contact.repository.contact.ContactRepository
import cz.pridador.base.contact.repository.contact.TermsMenuRepository
import cz.pridador.base.contact.viewmodel.billinginfo.BillingInfoViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import javax.inject.Provider
import menu.items.MenuItemsProvider
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.contact.viewmodel.terms.TermsViewModel

@Module
abstract class ContactModule {

    /**
     * ContactMenuApiRepository is exposed under both ContactRepository and MenuItemsProvider by
     * this binding and the next one.
     */
    @Binds
    abstract fun bindContactRepository(repository: ContactMenuApiRepository): ContactRepository

    @Binds
    abstract fun bindContactMenuApiRepository(repository: ContactMenuApiRepository): MenuItemsProvider

    @Binds
    abstract fun bindTermsMenuApiRepository(repository: TermsMenuRepository): MenuItemsProvider

    @Module
    companion object ContactModuleProviders {

        /**
         * The HttpClient is pulled from the Provider when this method runs, so the service
         * receives a resolved client at construction.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideContactService(httpClient: Provider<HttpClient>): ContactKtorService = ContactKtorService(httpClient.get())

        /**
         * The returned block builds TermsViewModel from the captured repository and resolver only
         * when the creator runs it, not inside this provider method.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesTermsViewModel(
            repository: MenuItemsProvider,
            actionNavigationRouter: NavigationActionResolver
        ): ViewModelCreator<*> = ViewModelCreator {
            TermsViewModel(
                repository,
                actionNavigationRouter
            )
        }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesBillingInfoViewModel(): ViewModelCreator<*> = ViewModelCreator {
            BillingInfoViewModel()
        }

    }

}

/*
 * Provides what the country settings screen depends on. CountrySettingsMenuLocalRepository is
 * exposed as the MenuItemsProvider, and CountryKtorService is built over an HttpClient. A
 * ViewModelCreator captures the menu provider along with the country, user, locale-country,
 * navigation and service-control collaborators. The CountrySettingsViewModel itself comes into
 * existence only once that creator runs.
 */
package cz.pridador.base.settings.di

import android.annotation.SuppressLint
import country.CountryRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.settings.api.country.CountryKtorService
import cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository
import cz.pridador.base.settings.viewmodel.country.CountrySettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.navigation2.AppNavigation
import io.ktor.client.HttpClient
import repository.LocaleCountryRepository
import user.UserRepository
import menu.items.MenuItemsProvider
import service.control.ServiceController

@Module
abstract class CountryModule {

    @Binds
    abstract fun bindMenuRepository(repository: CountrySettingsMenuLocalRepository): MenuItemsProvider

    @Module
    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideCountryKtorService(httpClient: javax.inject.Provider<HttpClient>): CountryKtorService =
            CountryKtorService(httpClient.get())

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideCountrySettingsViewModel(
            menuRepository: MenuItemsProvider,
            countryRepository: CountryRepository,
            userRepository: UserRepository<*, *>,
            localeCountryRepository: LocaleCountryRepository,
            setupApiProvider: AppNavigation,
            signalRProvider: ServiceController
        ): ViewModelCreator<*> = ViewModelCreator {
            CountrySettingsViewModel(
                menuRepository,
                countryRepository,
                userRepository,
                localeCountryRepository,
                setupApiProvider,
                signalRProvider
            )
        }
    }
}

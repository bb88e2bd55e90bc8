/*
 * Assembles the locale settings screen. Three bindings map concrete local classes onto the
 * interfaces the screen depends on. A ViewModelCreator then captures the menu provider, the
 * locale-country and user repositories, the locale-change router and the notification controller,
 * and builds LocaleSettingsViewModel from them when invoked.
 */
package cz.pridador.base.settings.di

import android.annotation.SuppressLint
import router.LocaleChangedRouter
import router.SettingsRouter
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.settings.repository.locale.LocaleLocalRepository
import cz.pridador.base.settings.repository.locale.LocaleSettingsLocalRepository
import cz.pridador.base.settings.repository.locale.LocaleSettingsRepository
import cz.pridador.base.settings.viewmodel.locale.LocaleSettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import repository.LocaleCountryRepository
import user.UserRepository
import menu.items.MenuItemsProvider

@Module
abstract class LocaleModule {

    @Binds
    abstract fun bindLocaleSettingsLocalRepository(repository: LocaleSettingsLocalRepository): MenuItemsProvider

    /**
     * The view model receives SettingsRouter only through the LocaleChangedRouter interface, so it
     * can call nothing beyond that interface.
     */
    @Binds
    abstract fun bindLocaleChangedFromSettingsRouter(router: SettingsRouter): LocaleChangedRouter

    /**
     * This binding serves anything in the same component that asks for LocaleSettingsRepository;
     * the view model below does not take it as a constructor argument.
     */
    @Binds
    abstract fun bindLocaleRepository(localeRepository: LocaleLocalRepository): LocaleSettingsRepository

    @Module
    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesLocaleSettingsViewModel(
            repository: MenuItemsProvider,
            localeCountryRepository: LocaleCountryRepository,
            userRepository: UserRepository<*, *>,
            router: LocaleChangedRouter,
            notificationProvider: NotificationController
        ): ViewModelCreator<*> = ViewModelCreator {
            LocaleSettingsViewModel(
                repository,
                localeCountryRepository,
                userRepository,
                router,
                notificationProvider
            )
        }
    }
}

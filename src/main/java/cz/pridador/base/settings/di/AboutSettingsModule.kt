/*
 * Lets Dagger supply the about settings screen: AboutRepository stands in as the
 * MenuItemsProvider, which is then handed, together with a NavigationActionResolver, to a
 * ViewModelCreator for AboutSettingsViewModel.
 */
package cz.pridador.base.settings.di

import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.settings.repository.about.AboutRepository
import cz.pridador.base.settings.viewmodel.about.AboutSettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.navigation.resolve.NavigationActionResolver
import menu.items.MenuItemsProvider

@Module
abstract class AboutSettingsModule {

    /**
     * Every MenuItemsProvider request in this component resolves to AboutRepository.
     */
    @Binds
    abstract fun bindAboutSettingsLocalRepository(repository: AboutRepository): MenuItemsProvider

    @Module
    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesAboutSettingsViewModel(
            repository: MenuItemsProvider,
            actionNavigationRouter: NavigationActionResolver
        ): ViewModelCreator<*> = ViewModelCreator {
            // Runs only when the creator is invoked, not when Dagger provides it, and builds a new
            // view model on every run.
            AboutSettingsViewModel(repository, actionNavigationRouter)
        }
    }
}

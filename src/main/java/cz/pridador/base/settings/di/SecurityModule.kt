/*
 * Supplies the security settings screen: AuthenticationMenu is exposed as the
 * AuthenticationMenuSource, and a ViewModelCreator combines it with an AuthNavigationRouter and a
 * NavigationActionResolver into SecuritySettingsViewModel.
 */
package cz.pridador.base.settings.di

import android.annotation.SuppressLint
import app.auth.menu.AuthenticationMenu
import app.auth.menu.AuthenticationMenuSource
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.settings.viewmodel.security.SecuritySettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import cz.pridador.base.auth.navigation.AuthNavigationRouter

@Module
abstract class SecurityModule {

    @Binds
    abstract fun bindSecuritySettingsLocalRepository(repository: AuthenticationMenu): AuthenticationMenuSource

    @Module
    companion object {

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesSecuritySettingsViewModel(
            repository: AuthenticationMenuSource,
            authNavigationRouter: AuthNavigationRouter,
            actionNavigationRouter: NavigationActionResolver
        ): ViewModelCreator<*> = ViewModelCreator {
            // Both routers pass straight through, and the view model is built anew each time the
            // creator runs, not when Dagger provides the creator.
            SecuritySettingsViewModel(repository, authNavigationRouter, actionNavigationRouter)
        }
    }
}

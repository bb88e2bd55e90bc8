/*
 * Declares the dialog interface bindings and wraps each dialog view model constructor in a
 * ViewModelCreator. The abstract functions have no bodies; they only pair a concrete navigation,
 * repository or resolver class with the interface it is handed out as. Each companion provider
 * captures its dependencies in a lambda, so providing the creator builds no view model. The view
 * model is built only when the lambda runs.
 */
package cz.pridador.base.dialog.di

import android.annotation.SuppressLint
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.dialog.navigation.resolver.InfoDialogResolver
import cz.pridador.base.dialog.navigation.resolver.WarningDialogResolver
import cz.pridador.base.dialog.repository.DialogApiRepository
import cz.pridador.base.dialog.repository.InfoDialogRepository
import cz.pridador.base.dialog.viewmodel.InfoWithActionDialogViewModel
import cz.pridador.base.dialog.viewmodel.WrapperSelectableItemViewModel
import cz.pridador.base.dialog.viewmodel.infodialog.InfoDialogViewModel
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import navigation.dialog.DialogNavigation
import app.navigation.resolve.NavigationActionResolver
import app.dialog2.InfoDialogNavigation

public abstract class DialogModule {
    public abstract fun bindDialogNavigationRouter(router: InfoDialogNavigation): DialogNavigation

    /**
     * Anything asking for InfoDialogRepository, such as the form dialog provider below, receives a
     * DialogApiRepository.
     */
    public abstract fun bindDialogRepository(repository: DialogApiRepository): InfoDialogRepository

    public abstract fun bindInfoDialogResolver(resolver: InfoDialogResolver): ActionResolver2

    public abstract fun bindWarningDialogResolver(resolver: WarningDialogResolver): ActionResolver2

    public companion object {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        public fun provideInfoDialogViewModel(actionNavigationRouter: NavigationActionResolver): ViewModelCreator<*> =
            ViewModelCreator { InfoDialogViewModel(actionNavigationRouter) }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        public fun provideInfoFromFormDialogViewModel(
            dialogRepository: InfoDialogRepository,
            actionApiProvider: NavigationActionResolver,
        ): ViewModelCreator<*> =
            ViewModelCreator { InfoFromFormDialogViewModel(dialogRepository, actionApiProvider) }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        public fun provideInfoWithActionDialogViewModel(actionNavigationRouter: NavigationActionResolver): ViewModelCreator<*> =
            ViewModelCreator { InfoWithActionDialogViewModel(actionNavigationRouter) }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        public fun providePickSelectableItemViewModel(): ViewModelCreator<*> =
            ViewModelCreator { WrapperSelectableItemViewModel() }
    }
}

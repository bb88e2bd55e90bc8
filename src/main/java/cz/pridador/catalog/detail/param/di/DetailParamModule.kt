/*
 * Sets up the parameter detail screen: a companion factory builds DetailParamViewModel from five
 * collaborators, and two abstract functions each pair an interface with the type that supplies it.
 * The view model asks for a ParamGroupsSource, and the first pairing names
 * DefaultParamGroupsSource as that source.
 */
package cz.pridador.catalog.detail.param.di

import app.navigation.resolve.NavigationActionResolver
import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.catalog.detail.param.viewmodel.DetailParamViewModel
import navigation.detail.DetailParamNavigation
import app.detail.param.DefaultParamGroupsSource
import app.detail.param.ParamGroupsSource
import paramrouter.NavigationRouter
import web.url.UrlConnector
import web.WebNavigationRouter

abstract class DetailParamModule {

    companion object {

        /**
         * Returns a ViewModelCreator whose lambda captures the five arguments, so every run of the
         * lambda builds a new view model from the same captured instances.
         */
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDetailParamViewModel(
            repository: ParamGroupsSource,
            webRepository: UrlConnector,
            actionNavigationRouter: NavigationActionResolver,
            webNavigationRouter: WebNavigationRouter,
            serverConfigRepository: ServerRepository,
        ): ViewModelCreator<*> = ViewModelCreator {
            DetailParamViewModel(
                repository = repository,
                webRepository = webRepository,
                actionNavigationRouter = actionNavigationRouter,
                webNavigationRouter = webNavigationRouter,
                serverConfigRepository = serverConfigRepository,
            )
        }
    }

    /**
     * The parameter is the concrete source and the return type is the interface that consumers
     * request; with no body, the signature alone states the mapping.
     */
    abstract fun bindDetailParamRepository(
        repository: DefaultParamGroupsSource
    ): ParamGroupsSource

    abstract fun bindDetailParamNavigationRouter(
        router: NavigationRouter
    ): DetailParamNavigation
}

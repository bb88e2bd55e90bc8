/*
 * Wires up the dependencies of the discussion screens. The abstract functions map a concrete class
 * to the type that callers ask for. The companion builds the Ktor service and the factories for
 * the two discussion view models. One DiscussionNavigator parameter type serves as
 * DiscussionApiProvider and also, through the import alias, as the discussion router. The
 * repository, URL connector, routers and server repository reach each view model only through the
 * parameters of these provider functions.
 */
package cz.pridador.catalog.detail.discussion.di

import app.navigation.resolve.NavigationActionResolver
import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.catalog.detail.discussion.api.DiscussionKtorService
import cz.pridador.catalog.detail.discussion.repository.DiscussionApiRepository
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostViewModel
import cz.pridador.catalog.detail.discussion.viewmodel.write.DiscussionWritePostViewModel
import discussion.DiscussionNavigator as DiscussionRouter
import discussionapi.DiscussionApiProvider
import javax.inject.Provider
import io.ktor.client.HttpClient
import catalog.discussion.di.DiscussionNavigator
import app.userdata.UserDataSource
import web.url.UrlConnector
import web.WebNavigationRouter

abstract class DiscussionModule {

    /**
     * Anyone asking for DiscussionRepository gets the API-backed DiscussionApiRepository.
     */
    abstract fun bindDiscussionApiRepository(repository: DiscussionApiRepository): DiscussionRepository

    abstract fun bindDiscussionApiProvider(router: DiscussionNavigator): DiscussionApiProvider

    /**
     * Two types share the name here: the parameter is catalog.discussion.di.DiscussionNavigator,
     * while the result is the aliased discussion.DiscussionNavigator.
     */
    abstract fun bindDiscussionNavigationRouter(router: DiscussionNavigator): DiscussionRouter

    companion object {
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDiscussionKtorService(httpClient: Provider<HttpClient>): DiscussionKtorService {
            return DiscussionKtorService(httpClient.get())
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDiscussionPostsViewModel(
            discussionRepository: DiscussionRepository,
            webRepository: UrlConnector,
            actionNavigationRouter: NavigationActionResolver,
            webNavigationRouter: WebNavigationRouter,
            discussionNavigationRouter: DiscussionRouter,
            serverConfigRepository: ServerRepository
        ): ViewModelCreator<*> = ViewModelCreator {
            DiscussionPostViewModel(
                discussionRepository,
                webRepository,
                actionNavigationRouter,
                webNavigationRouter,
                discussionNavigationRouter,
                serverConfigRepository
            )
        }

        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDiscussionWritePostViewModel(
            discussionRepository: DiscussionRepository,
            userWebRepository: UserDataSource,
            webRepository: UrlConnector,
            actionNavigationRouter: NavigationActionResolver,
            webNavigationRouter: WebNavigationRouter,
            serverConfigRepository: ServerRepository
        ): ViewModelCreator<*> = ViewModelCreator {
            DiscussionWritePostViewModel(
                discussionRepository,
                userWebRepository,
                webRepository,
                actionNavigationRouter,
                webNavigationRouter,
                serverConfigRepository
            )
        }
    }
}

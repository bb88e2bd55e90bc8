/*
 * Wires the homepage feature's dependencies. Companion functions build the HomepageRepository, the
 * local title settings source and creators for three view models. Abstract functions map concrete
 * resolvers and persistence onto the interfaces other code asks for. One HomepageRepository type
 * feeds both the local title and section list view models, and the settings source relies on the
 * SettingsProvider bound at the bottom. Provider functions only capture their arguments; no view
 * model exists until its creator runs.
 */
package cz.pridador.catalog.homepage.di

import android.annotation.SuppressLint
import app.analytics2.AnalyticsTracker
import app.homepage.navigation.HomepageFormResolver
import app.homepage.navigation.HomepageMetaFlaggedResolver
import app.homepage.navigation.HomepageMetaResolver
import app.homepage.navigation.HomepageNotificationResolver
import app.homepage.navigation.HomepagePathResolver
import app.navigation.resolve.NavigationActionResolver
import app.search.SearchNavigator
import app.verification.AgeVerificationNavigator
import app.vision2.VisionNavigator
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository
import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.homepage.model.data.LocalTitleSettings
import cz.pridador.catalog.homepage.model.transform.LocalTitleItemsResponseTransformer
import cz.pridador.catalog.homepage.repository.HomepageRepository
import cz.pridador.catalog.homepage.repository.LocalTitleRepositoryImpl
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsPersistence
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsRepositoryImpl
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource
import cz.pridador.catalog.homepage.viewmodel.categories.SectionListViewModel
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewModel
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewModel
import router.CatalogHomepageNavigationRouter
import formapi.FormService
import user.UserRepository
import navigation.shoppinglist.ShoppingListNavigation
import com.russhwolf.settings.Settings
import notification.NotificationResolver
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow

abstract class HomepageModule {

    companion object {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideLocalTitleRepository(
            cartContent: Provider<Flow<Map<AppAction, AmountInCart>>>,
            actionNavigationRouter: NavigationActionResolver,
            formService: FormService,
            settingsFactory: Settings.Factory,
            remoteConfig: RemoteConfig
        ): HomepageRepository {
            // cartContent is handed on as a Provider rather than the Flow itself, so the flow is
            // not resolved while this repository is being built.
            return LocalTitleRepositoryImpl(
                cartContent,
                formService,
                LocalTitleItemsResponseTransformer(
                    actionNavigationRouter,
                    settingsFactory,
                    remoteConfig
                )
            )
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideLocalTitleSettingsRepository(
            localTitleSettingsPersistence: SettingsProvider<LocalTitleSettings>,
        ): LocalTitleSettingsSource {
            return LocalTitleSettingsRepositoryImpl(
                localTitleSettingsPersistence
            )
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideLocalTitleViewModel(
            repository: HomepageRepository,
            cartItemsRepository: CartItemsRepository,
            actionNavigationRouter: NavigationActionResolver,
            analyticsNavigationRouter: AnalyticsTracker,
            setupWebNavigationRouter: AgeVerificationNavigator,
            userRepository: UserWebRepository,
            catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
            shoppingListNavigationRouter: ShoppingListNavigation,
            remoteConfig: RemoteConfig
        ): ViewModelCreator<*> {
            // The lambda captures all nine dependencies when this provider runs, and every
            // invocation builds a fresh LocalTitleViewModel from those same instances. Arguments
            // are passed by position, so their order must match the LocalTitleViewModel
            // constructor.
            return ViewModelCreator {
                LocalTitleViewModel(
                    repository,
                    cartItemsRepository,
                    actionNavigationRouter,
                    analyticsNavigationRouter,
                    setupWebNavigationRouter,
                    userRepository,
                    catalogHomepageNavigationRouter,
                    shoppingListNavigationRouter,
                    remoteConfig
                )
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideSectionListViewModel(
            repository: HomepageRepository,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> {
            // Builds a SectionListViewModel from only the repository and the navigation resolver.
            // The star-projected return type hides which view model the creator yields.
            return ViewModelCreator {
                SectionListViewModel(
                    repository,
                    actionNavigationRouter
                )
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideToolbarViewModel(
            searchRouter: SearchNavigator,
            visionNavigationRouter: VisionNavigator,
            analyticsProvider: AnalyticsTracker,
            userCommonRepository: UserRepository<*, *>,
        ): ViewModelCreator<*> {
            // Unlike the other two creators, this one takes no HomepageRepository. It wires
            // search, vision navigation, analytics and a user repository whose type arguments are
            // left open.
            return ViewModelCreator {
                ToolbarViewModel(
                    searchRouter,
                    visionNavigationRouter,
                    analyticsProvider,
                    userCommonRepository,
                )
            }
        }
    }

    /**
     * Four resolvers are exposed under the same ActionResolver2 type; this one maps
     * HomepagePathResolver onto it.
     */
    abstract fun bindHomepageActionResolver(resolver: HomepagePathResolver): ActionResolver2

    /**
     * Exposes HomepageMetaFlaggedResolver as an ActionResolver2.
     */
    abstract fun bindHomepageSatelliteActionResolver(resolver: HomepageMetaFlaggedResolver): ActionResolver2

    /**
     * Exposes HomepageFormResolver as an ActionResolver2.
     */
    abstract fun bindSectionListActionResolver(resolver: HomepageFormResolver): ActionResolver2

    /**
     * Exposes HomepageMetaResolver as an ActionResolver2.
     */
    abstract fun bindLocalTitleActionResolver(resolver: HomepageMetaResolver): ActionResolver2

    /**
     * Supplies the SettingsProvider<LocalTitleSettings> that provideLocalTitleSettingsRepository
     * consumes. Being internal, it is visible only inside its Kotlin module.
     */
    internal abstract fun bindLocalTitleSettingsPersistence(
        persistence: LocalTitleSettingsPersistence
    ): SettingsProvider<LocalTitleSettings>

    /**
     * Exposes HomepageNotificationResolver under the NotificationResolver interface.
     */
    abstract fun bindHomepageNotificationResolver(resolver: HomepageNotificationResolver): NotificationResolver
}

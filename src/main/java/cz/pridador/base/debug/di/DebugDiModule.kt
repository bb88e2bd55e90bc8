/*
 * Wires the debug screens into Dagger. Abstract @Binds methods map local repository, persistence
 * and router implementations onto the interfaces the debug code asks for. Two @Multibinds
 * declarations make the debug menu item set and the debug feature set injectable even when nothing
 * contributes to them. Companion @Provides methods wrap each debug view model in a
 * ViewModelCreator: dependencies are captured when Dagger calls the provider, but the view model
 * is only constructed when the creator's lambda runs, so each run builds a new instance from the
 * same captured objects.
 */
package cz.pridador.base.debug.di

import app.navigation.resolve.NavigationActionResolver
import android.annotation.SuppressLint
import app.storage.AppInfoProvider
import app.configuration.ConfigurationProvider
import network.cookies.CookieCleaner
import cz.pridador.base.api.debug.api.model.DebugFeature
import cz.pridador.base.api.debug.api.model.DebugSettings
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.debug.repository.DebugMenuLocalRepository
import cz.pridador.base.debug.repository.DebugSettingsRepositoryImpl
import cz.pridador.base.debug.repository.DebugSettingsStore
import cz.pridador.base.debug.repository.FeatureFlagPersistence
import cz.pridador.base.debug.repository.FeatureFlagPersistenceImpl
import cz.pridador.base.debug.repository.FeatureFlagRepository
import cz.pridador.base.debug.repository.FeatureFlagRepositoryImpl
import cz.pridador.base.debug.repository.LocalPermissionRepository
import cz.pridador.base.debug.repository.LoginMenuLocalRepository
import cz.pridador.base.debug.repository.LoginMenuRepository
import cz.pridador.base.debug.repository.MenuItemsProvider
import cz.pridador.base.debug.repository.MenuItemsRepository
import cz.pridador.base.debug.repository.PermissionMenuLocalRepository
import cz.pridador.base.debug.repository.PermissionMenuRepository
import cz.pridador.base.debug.repository.PermissionRepository
import cz.pridador.base.debug.repository.ServerListRepository
import cz.pridador.base.debug.repository.UserDataMenuLocalRepository
import cz.pridador.base.debug.viewmodel.debug.DebugViewModel
import cz.pridador.base.debug.viewmodel.debuglogin.DebugLoginViewModel
import cz.pridador.base.debug.viewmodel.deviceinfo.DeviceInfoViewModel
import cz.pridador.base.debug.viewmodel.fcm.FcmViewModel
import cz.pridador.base.debug.viewmodel.featureflaglist.FeatureFlagListViewModel
import cz.pridador.base.debug.viewmodel.permission.PermissionViewModel
import cz.pridador.base.debug.viewmodel.remoteconfig.RemoteConfigViewModel
import cz.pridador.base.debug.viewmodel.serverlist.ServerListViewModel
import cz.pridador.base.debug.viewmodel.userdata.UserDataViewModel
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.resource.ResourceProvider
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository
import cz.pridador.base.user.common.util.UserCookieJar
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import app.debug2.DebugSettingsStore as DebugSettingsRepository
import app.debug2.FeatureFlags
import debug.DebugCountryDialogModel
import debug.DebugDomainDialogModel
import debug.DebugNavigationRouter
import app.google.DeviceProvider
import navigation.dynamicform.DynamicFormNavigation
import app.navigation2.AppNavigation
import app.registration.RegistrationService
import router.NavigationRouter
import service.control.ServiceController
import repository.LocaleCountryRepository
import userdebug.UserDebugRepository
import user.UserRepository

@Module
internal abstract class DebugDiModule {
    @Binds
    abstract fun bindLoginMenuRepository(repository: LoginMenuLocalRepository): LoginMenuRepository

    @Binds
    abstract fun bindDebugMenuRepository(repository: DebugMenuLocalRepository): MenuItemsRepository

    /**
     * The user-data menu is exposed as the general MenuItemsProvider type, and
     * provideUserDataViewModel requests it under that type.
     */
    @Binds
    abstract fun bindUserDataMenuRepository(repository: UserDataMenuLocalRepository): MenuItemsProvider

    @Binds
    abstract fun bindPermissionMenuRepository(repository: PermissionMenuLocalRepository): PermissionMenuRepository

    @Binds
    abstract fun bindPermissionRepository(repository: LocalPermissionRepository): PermissionRepository

    /**
     * DebugSettingsRepository is an import alias for app.debug2.DebugSettingsStore. The alias
     * keeps it apart from the local cz.pridador DebugSettingsStore bound below.
     */
    @Binds
    abstract fun bindDebugRepository(repository: DebugSettingsRepositoryImpl): DebugSettingsRepository
    
    /**
     * The source here is NavigationRouter, not an implementation class, so anything that injects
     * DebugNavigationRouter gets the app's NavigationRouter binding. For this to compile,
     * NavigationRouter must be a subtype of DebugNavigationRouter.
     */
    @Binds
    abstract fun bindDebugNavigationRouter(navigationRouter: NavigationRouter): DebugNavigationRouter

    /**
     * This is the local DebugSettingsStore, exposed as the generic SettingsProvider of
     * DebugSettings. It is a different type from the aliased store bound above.
     */
    @Binds
    abstract fun bindDebugSettingsPersistence(persistence: DebugSettingsStore): SettingsProvider<DebugSettings>

    /**
     * FeatureFlagRepositoryImpl also backs FeatureFlags below. Whether both interfaces share one
     * instance depends on how that class is scoped, which this module does not set.
     */
    @Binds
    abstract fun bindFeatureFlagListRepository(repository: FeatureFlagRepositoryImpl): FeatureFlagRepository

    @Binds
    abstract fun bindFeatureFlagPersistence(persistence: FeatureFlagPersistenceImpl): FeatureFlagPersistence

    /**
     * Code that only reads flags can depend on FeatureFlags, while the list screen uses
     * FeatureFlagRepository; both resolve through FeatureFlagRepositoryImpl.
     */
    @Binds
    abstract fun bindFeatureFlagRepository(repository: FeatureFlagRepositoryImpl): FeatureFlags

    @Multibinds
    abstract fun bindDefaultDebugMenuOptions(): Set<MenuItem>

    /**
     * This is the same empty-set guarantee as above, applied to the DebugFeature entries.
     */
    @Multibinds
    abstract fun bindDefaultDebugFeatures(): Set<DebugFeature>

    companion object {

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDebugLoginViewModel(
            loginMenuRepository: LoginMenuRepository,
            userDebugRepository: UserDebugRepository,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> {
            // The lambda captures the three dependencies, and DebugLoginViewModel is only created
            // when the creator is invoked.
            return ViewModelCreator {
                DebugLoginViewModel(
                    loginMenuRepository,
                    userDebugRepository,
                    actionNavigationRouter,
                )
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDebugViewModel(
            debugMenuRepository: MenuItemsRepository,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> {
            // The debug menu view model gets the MenuItemsRepository bound above to
            // DebugMenuLocalRepository, together with the shared action resolver.
            return ViewModelCreator { DebugViewModel(debugMenuRepository, actionNavigationRouter) }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideUserDataViewModel(
            userDataMenuRepository: MenuItemsProvider,
            alzaCookieManager: UserCookieJar,
            cookieStorageProvider: CookieCleaner,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> {
            // The cookie jar and the cookie cleaner are passed in the order of UserDataViewModel's
            // constructor. Both are resolved from bindings outside this module.
            return ViewModelCreator {
                UserDataViewModel(
                    userDataMenuRepository,
                    alzaCookieManager,
                    cookieStorageProvider,
                    actionNavigationRouter,
                )
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providePermissionViewModel(
            permissionMenuRepository: PermissionMenuRepository,
        ): ViewModelCreator<*> {
            // PermissionMenuRepository resolves to PermissionMenuLocalRepository through the
            // binding above.
            return ViewModelCreator { PermissionViewModel(permissionMenuRepository) }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideServerListViewModel(
            userDebugRepository: UserDebugRepository,
            debugRepository: DebugSettingsRepository,
            serverSettingsRepository: ServerSettingsRepository,
            serverListRepository: ServerListRepository,
            serverConfigRepository: ServerRepository,
            localeCountryRepository: LocaleCountryRepository,
            setupApiProvider: AppNavigation,
            dynamicFormRouter: DynamicFormNavigation,
            resourceResolver: ResourceProvider,
            signalRProvider: ServiceController,
        ): ViewModelCreator<*> {
            // Named arguments keep the ten same-shaped parameters from being swapped. The
            // DynamicFormNavigation dependency fills the actionNavigationRouter parameter, and the
            // ServerRepository dependency fills serverConfigRepository.
            return ViewModelCreator {
                ServerListViewModel(
                    userDebugRepository = userDebugRepository,
                    debugRepository = debugRepository,
                    serverSettingsRepository = serverSettingsRepository,
                    serverListRepository = serverListRepository,
                    setupApiProvider = setupApiProvider,
                    actionNavigationRouter = dynamicFormRouter,
                    resourceResolver = resourceResolver,
                    serverConfigRepository = serverConfigRepository,
                    localeCountryRepository = localeCountryRepository,
                    signalRProvider = signalRProvider,
                )
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideFeatureFlagListViewModel(
            featureFlagListRepository: FeatureFlagRepository,
        ): ViewModelCreator<*> {
            // FeatureFlagRepository resolves to FeatureFlagRepositoryImpl, so the list screen
            // shares that implementation with FeatureFlags consumers to the extent its scoping
            // allows.
            return ViewModelCreator { FeatureFlagListViewModel(featureFlagListRepository) }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideDeviceInfoViewModel(
            configurationProvider: ConfigurationProvider,
            deviceProvider: DeviceProvider,
        ): ViewModelCreator<*> {
            // Only configuration and device providers are needed; the view model receives no
            // repositories from this module.
            return ViewModelCreator {
                DeviceInfoViewModel(
                    configurationProvider = configurationProvider,
                    deviceProvider = deviceProvider,
                )
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideFcmViewModel(
            userRepository: UserRepository<*, *>,
            fcmProvider: RegistrationService,
            appProvider: AppInfoProvider,
        ): ViewModelCreator<*> {
            // UserRepository is requested with star projections, so any UserRepository
            // parameterization bound in the graph satisfies it.
            return ViewModelCreator {
                FcmViewModel(
                    userRepository = userRepository,
                    fcmProvider = fcmProvider,
                    appProvider = appProvider,
                )
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideSelectDebugCountryViewModel(): ViewModelCreator<*> {
            // DebugCountryDialogModel takes no dependencies, so nothing is captured; each
            // invocation returns a fresh model.
            return ViewModelCreator {
                DebugCountryDialogModel()
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideSelectDebugDomainViewModel(): ViewModelCreator<*> {
            // This is the same no-dependency pattern as the country dialog, here for domain
            // selection.
            return ViewModelCreator {
                DebugDomainDialogModel()
            }
        }

        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideRemoteConfigViewModel(remoteConfig: RemoteConfig2): ViewModelCreator<*> {
            // The RemoteConfig2 instance is captured at provision time and handed to every
            // RemoteConfigViewModel the creator builds.
            return ViewModelCreator { RemoteConfigViewModel(remoteConfig) }
        }
    }
}

/*
 * Builds the debug server-list ViewModelCreator from ten collaborators: user debug data, debug
 * settings, the server settings and server list repositories, a server repository, locale country
 * data, app and dynamic-form navigation, resources and a service controller. Each get() resolves
 * all ten providers in declaration order and passes them to
 * DebugDiModule.provideServerListViewModel, whose result is checked for null. The constructor,
 * create() and provide all take their arguments in that same order. Adding a dependency therefore
 * means updating each of them together with the module method.
 */
package cz.pridador.base.debug.di;

import app.debug2.DebugSettingsStore;
import app.navigation2.AppNavigation;

import cz.pridador.base.debug.repository.ServerListRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.resource.ResourceProvider;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository;

import repository.LocaleCountryRepository;
import userdebug.UserDebugRepository;

import navigation.dynamicform.DynamicFormNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import service.control.ServiceController;

import javax.inject.Provider;

public final class ServerListViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * The fields are listed in the order get() resolves them and provide receives them.
   */
  private final Provider<UserDebugRepository> userDebugRepositoryProvider;

  private final Provider<DebugSettingsStore> debugSettingsStoreProvider;

  private final Provider<ServerSettingsRepository> serverSettingsRepositoryProvider;

  private final Provider<ServerListRepository> serverListRepositoryProvider;

  /**
   * A ServerRepository stored under the name serverConfigRepositoryProvider; it is a separate type
   * from the ServerSettingsRepository above.
   */
  private final Provider<ServerRepository> serverConfigRepositoryProvider;

  private final Provider<LocaleCountryRepository> localeCountryRepositoryProvider;

  private final Provider<AppNavigation> appNavigationProvider;

  private final Provider<DynamicFormNavigation> dynamicFormNavigationProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * The last dependency, and also last in every argument list.
   */
  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * Only assigns the ten providers. Nothing is resolved until get(), so constructing the factory
   * requests nothing from the graph.
   */
  public ServerListViewModelFactory(Provider<UserDebugRepository> userDebugRepositoryProvider,
      Provider<DebugSettingsStore> debugSettingsStoreProvider,
      Provider<ServerSettingsRepository> serverSettingsRepositoryProvider,
      Provider<ServerListRepository> serverListRepositoryProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider,
      Provider<LocaleCountryRepository> localeCountryRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ServiceController> serviceControllerProvider) {
    this.userDebugRepositoryProvider = userDebugRepositoryProvider;
    this.debugSettingsStoreProvider = debugSettingsStoreProvider;
    this.serverSettingsRepositoryProvider = serverSettingsRepositoryProvider;
    this.serverListRepositoryProvider = serverListRepositoryProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
    this.appNavigationProvider = appNavigationProvider;
    this.dynamicFormNavigationProvider = dynamicFormNavigationProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static ServerListViewModelFactory create(Provider<UserDebugRepository> userDebugRepositoryProvider,
      Provider<DebugSettingsStore> debugSettingsStoreProvider,
      Provider<ServerSettingsRepository> serverSettingsRepositoryProvider,
      Provider<ServerListRepository> serverListRepositoryProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider,
      Provider<LocaleCountryRepository> localeCountryRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new ServerListViewModelFactory(userDebugRepositoryProvider, debugSettingsStoreProvider, serverSettingsRepositoryProvider, serverListRepositoryProvider, serverConfigRepositoryProvider, localeCountryRepositoryProvider, appNavigationProvider, dynamicFormNavigationProvider, resourceProviderProvider, serviceControllerProvider);
  }

  /**
   * All ten parameter types are distinct, so passing arguments in the wrong order fails to compile
   * rather than handing over the wrong object.
   */
  public static ViewModelCreator<?> provide(UserDebugRepository userDebugRepository,
      DebugSettingsStore debugSettingsStore, ServerSettingsRepository serverSettingsRepository,
      ServerListRepository serverListRepository, ServerRepository serverConfigRepository,
      LocaleCountryRepository localeCountryRepository, AppNavigation appNavigation,
      DynamicFormNavigation dynamicFormNavigation, ResourceProvider resourceProvider,
      ServiceController serviceController) {
    // A null creator from the module raises NullPointerException here rather than showing up later
    // in the screen.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideServerListViewModel(userDebugRepository, debugSettingsStore, serverSettingsRepository, serverListRepository, serverConfigRepository, localeCountryRepository, appNavigation, dynamicFormNavigation, resourceProvider, serviceController));
  }

  @Override
  public ViewModelCreator<?> get() {
    // If any provider throws, the ones after it are not requested and the module is never called.
    // No result is cached, so each call repeats all ten lookups and a full module call.
    return provide(userDebugRepositoryProvider.get(), debugSettingsStoreProvider.get(), serverSettingsRepositoryProvider.get(), serverListRepositoryProvider.get(), serverConfigRepositoryProvider.get(), localeCountryRepositoryProvider.get(), appNavigationProvider.get(), dynamicFormNavigationProvider.get(), resourceProviderProvider.get(), serviceControllerProvider.get());
  }
}

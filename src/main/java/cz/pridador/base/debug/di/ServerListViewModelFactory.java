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

/**
 * The ten providers are kept in the exact order that provideServerListViewModel expects. The
 * constructor, create, provide and get must all list them the same way.
 */
public final class ServerListViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UserDebugRepository> settingsProvider;

  private final Provider<DebugSettingsStore> serverProvider;

  private final Provider<ServerSettingsRepository> serverConfigProvider;

  private final Provider<ServerListRepository> remoteProvider;

  private final Provider<ServerRepository> serverConfigRepositoryProvider;

  private final Provider<LocaleCountryRepository> accountProvider;

  private final Provider<AppNavigation> dataProvider;

  private final Provider<DynamicFormNavigation> resourceProvider;

  private final Provider<ResourceProvider> resourceSourceProvider;

  private final Provider<ServiceController> countryProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public ServerListViewModelFactory(Provider<UserDebugRepository> settingsProvider,
      Provider<DebugSettingsStore> serverProvider,
      Provider<ServerSettingsRepository> serverConfigProvider,
      Provider<ServerListRepository> remoteProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider,
      Provider<LocaleCountryRepository> accountProvider,
      Provider<AppNavigation> dataProvider,
      Provider<DynamicFormNavigation> resourceProvider,
      Provider<ResourceProvider> resourceSourceProvider,
      Provider<ServiceController> countryProvider) {
    this.settingsProvider = settingsProvider;
    this.serverProvider = serverProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.remoteProvider = remoteProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    this.accountProvider = accountProvider;
    this.dataProvider = dataProvider;
    this.resourceProvider = resourceProvider;
    this.resourceSourceProvider = resourceSourceProvider;
    this.countryProvider = countryProvider;
  }

  public static ServerListViewModelFactory create(Provider<UserDebugRepository> settingsProvider,
      Provider<DebugSettingsStore> serverProvider,
      Provider<ServerSettingsRepository> serverConfigProvider,
      Provider<ServerListRepository> remoteProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider,
      Provider<LocaleCountryRepository> accountProvider,
      Provider<AppNavigation> dataProvider,
      Provider<DynamicFormNavigation> resourceProvider,
      Provider<ResourceProvider> resourceSourceProvider,
      Provider<ServiceController> countryProvider) {
    return new ServerListViewModelFactory(settingsProvider, serverProvider, serverConfigProvider, remoteProvider, serverConfigRepositoryProvider, accountProvider, dataProvider, resourceProvider, resourceSourceProvider, countryProvider);
  }

  /**
   * Order: UserDebugRepository, DebugSettingsStore, ServerSettingsRepository,
   * ServerListRepository, ServerRepository, LocaleCountryRepository, AppNavigation,
   * DynamicFormNavigation, ResourceProvider, ServiceController. Adding or moving one means editing
   * all four signatures together.
   */
  public static ViewModelCreator<?> provide(UserDebugRepository settingsProvider,
      DebugSettingsStore serverProvider, ServerSettingsRepository serverConfigProvider,
      ServerListRepository remoteProvider, ServerRepository serverConfigRepositoryProvider,
      LocaleCountryRepository accountProvider, AppNavigation dataProvider,
      DynamicFormNavigation resourceProvider, ResourceProvider resourceSourceProvider,
      ServiceController countryProvider) {
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideServerListViewModel(settingsProvider, serverProvider, serverConfigProvider, remoteProvider, serverConfigRepositoryProvider, accountProvider, dataProvider, resourceProvider, resourceSourceProvider, countryProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All ten providers are resolved on every get(), left to right, before the module runs. An
    // exception from any one stops the remaining ones, and no creator is returned.
    return provide(settingsProvider.get(), serverProvider.get(), serverConfigProvider.get(), remoteProvider.get(), serverConfigRepositoryProvider.get(), accountProvider.get(), dataProvider.get(), resourceProvider.get(), resourceSourceProvider.get(), countryProvider.get());
  }
}

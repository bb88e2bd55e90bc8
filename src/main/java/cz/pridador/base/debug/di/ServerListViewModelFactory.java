package cz.pridador.base.debug.di;

import app.debug2.DebugSettingsStore;
import app.navigation2.AppNavigation;

import cz.pridador.base.debug.repository.ServerListRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.resource.ResourceProvider;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.serverconfig.repository.ServerSettingsRepository;

import data.LocaleCountryRepository;
import data.UserDebugRepository;

import navigation.dynamicform.DynamicFormNavigation;

import hu.f_2;
import hu.i_2;

import service.control.ServiceController;

import wu.a_2;

/**
 * The ten providers are kept in the exact order that provideServerListViewModel expects. The
 * constructor, create, provide and get must all list them the same way.
 */
public final class ServerListViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<UserDebugRepository> settingsProvider;

  private final a_2<DebugSettingsStore> serverProvider;

  private final a_2<ServerSettingsRepository> serverConfigProvider;

  private final a_2<ServerListRepository> remoteProvider;

  private final a_2<ServerRepository> serverConfigRepositoryProvider;

  private final a_2<LocaleCountryRepository> accountProvider;

  private final a_2<AppNavigation> dataProvider;

  private final a_2<DynamicFormNavigation> resourceProvider;

  private final a_2<ResourceProvider> resourceSourceProvider;

  private final a_2<ServiceController> countryProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public ServerListViewModelFactory(a_2<UserDebugRepository> settingsProvider,
      a_2<DebugSettingsStore> serverProvider,
      a_2<ServerSettingsRepository> serverConfigProvider,
      a_2<ServerListRepository> remoteProvider,
      a_2<ServerRepository> serverConfigRepositoryProvider,
      a_2<LocaleCountryRepository> accountProvider,
      a_2<AppNavigation> dataProvider,
      a_2<DynamicFormNavigation> resourceProvider,
      a_2<ResourceProvider> resourceSourceProvider,
      a_2<ServiceController> countryProvider) {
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

  public static ServerListViewModelFactory create(a_2<UserDebugRepository> settingsProvider,
      a_2<DebugSettingsStore> serverProvider,
      a_2<ServerSettingsRepository> serverConfigProvider,
      a_2<ServerListRepository> remoteProvider,
      a_2<ServerRepository> serverConfigRepositoryProvider,
      a_2<LocaleCountryRepository> accountProvider,
      a_2<AppNavigation> dataProvider,
      a_2<DynamicFormNavigation> resourceProvider,
      a_2<ResourceProvider> resourceSourceProvider,
      a_2<ServiceController> countryProvider) {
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
    return i_2.d(DebugDiModule.provideServerListViewModel(settingsProvider, serverProvider, serverConfigProvider, remoteProvider, serverConfigRepositoryProvider, accountProvider, dataProvider, resourceProvider, resourceSourceProvider, countryProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All ten providers are resolved on every get(), left to right, before the module runs. An
    // exception from any one stops the remaining ones, and no creator is returned.
    return provide(settingsProvider.get(), serverProvider.get(), serverConfigProvider.get(), remoteProvider.get(), serverConfigRepositoryProvider.get(), accountProvider.get(), dataProvider.get(), resourceProvider.get(), resourceSourceProvider.get(), countryProvider.get());
  }
}

package cz.pridador.base.setup.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import cz.pridador.base.setup.repository.SetupApiRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import web.WebNavigationRouter;

import web.url.UrlConnector;

import javax.inject.Provider;

/**
 * Assembles the GDPR info ViewModelCreator from five dependencies, each pulled from its own
 * provider on every get().
 */
public final class GdprInfoViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<SetupApiRepository> setupRepositoryProvider;

  private final Provider<UrlConnector> gdprRepositoryProvider;

  private final Provider<NavigationActionResolver> settingsProvider;

  private final Provider<WebNavigationRouter> settingsRepositoryProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public GdprInfoViewModelFactory(Provider<SetupApiRepository> setupRepositoryProvider,
      Provider<UrlConnector> gdprRepositoryProvider,
      Provider<NavigationActionResolver> settingsProvider,
      Provider<WebNavigationRouter> settingsRepositoryProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.setupRepositoryProvider = setupRepositoryProvider;
    this.gdprRepositoryProvider = gdprRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // Provider order must match the parameter order of proxyProvideGdprInfoViewModel: setup
    // repository, URL connector, navigation resolver, web router, then server repository.
    return proxyProvideGdprInfoViewModel(setupRepositoryProvider.get(), gdprRepositoryProvider.get(), settingsProvider.get(), settingsRepositoryProvider.get(), serverConfigProvider.get());
  }

  public static GdprInfoViewModelFactory create(
      Provider<SetupApiRepository> setupRepositoryProvider,
      Provider<UrlConnector> gdprRepositoryProvider,
      Provider<NavigationActionResolver> settingsProvider,
      Provider<WebNavigationRouter> settingsRepositoryProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new GdprInfoViewModelFactory(setupRepositoryProvider, gdprRepositoryProvider, settingsProvider, settingsRepositoryProvider, serverConfigProvider);
  }

  /**
   * Static entry for callers that already hold all five dependencies. It calls the static
   * SetupModule method, so no module instance is involved.
   */
  public static ViewModelCreator<?> proxyProvideGdprInfoViewModel(
      SetupApiRepository setupRepository, UrlConnector gdprRepository,
      NavigationActionResolver settings, WebNavigationRouter settingsRepository,
      ServerRepository serverConfigRepository) {
    return Preconditions.checkNotNullFromProvides(SetupModule.provideGdprInfoViewModel(setupRepository, gdprRepository, settings, settingsRepository, serverConfigRepository));
  }
}

/*
 * Dagger factory that yields a ViewModelCreator by handing five resolved dependencies to
 * DetailParamModule.provideDetailParamViewModel. The providers are stored at construction. Each
 * get call resolves all of them in turn and routes them through the static provideInstance, which
 * rejects a null result from the module.
 */
package cz.pridador.catalog.detail.param.di;

import app.detail.param.ParamGroupsSource;
import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import web.url.UrlConnector;
import web.WebNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailParamViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<ParamGroupsSource> paramsProvider;

  private final Provider<UrlConnector> sessionProvider;

  private final Provider<NavigationActionResolver> cartProvider;

  private final Provider<WebNavigationRouter> configProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  /**
   * Field names do not match the types they hold. For example, sessionProvider supplies the
   * UrlConnector and cartProvider the NavigationActionResolver. Argument position, not name,
   * decides where each value goes.
   */
  public DetailParamViewModelFactory(Provider<ParamGroupsSource> paramsProvider,
      Provider<UrlConnector> sessionProvider, Provider<NavigationActionResolver> cartProvider,
      Provider<WebNavigationRouter> configProvider,
      Provider<ServerRepository> serverConfigProvider) {
    this.paramsProvider = paramsProvider;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.configProvider = configProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static DetailParamViewModelFactory create(Provider<ParamGroupsSource> paramsProvider,
      Provider<UrlConnector> sessionProvider, Provider<NavigationActionResolver> cartProvider,
      Provider<WebNavigationRouter> configProvider,
      Provider<ServerRepository> serverConfigProvider) {
    return new DetailParamViewModelFactory(paramsProvider, sessionProvider, cartProvider, configProvider, serverConfigProvider);
  }

  public static ViewModelCreator<?> provideInstance(ParamGroupsSource params,
      UrlConnector urlConnector, NavigationActionResolver dialogNavigatorFactoryMethod,
      WebNavigationRouter userExperience, ServerRepository serverRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null creator from here.
    return Preconditions.checkNotNullFromProvides(DetailParamModule.provideDetailParamViewModel(params, urlConnector, dialogNavigatorFactoryMethod, userExperience, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each provider's get is called on every invocation, so whether a value is shared or new is
    // decided by that provider's scope.
    return provideInstance(paramsProvider.get(), sessionProvider.get(), cartProvider.get(), configProvider.get(), serverConfigProvider.get());
  }
}

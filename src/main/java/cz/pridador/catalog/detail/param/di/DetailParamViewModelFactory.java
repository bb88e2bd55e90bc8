package cz.pridador.catalog.detail.param.di;

import app.detail.param.ParamGroupsSource;
import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import web.url.UrlConnector;
import web.navigation.WebNavigationRouter;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Field names do not follow their types. sessionProvider holds the UrlConnector, cartProvider the
 * NavigationActionResolver, and configProvider the WebNavigationRouter.
 */
public final class DetailParamViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<ParamGroupsSource> paramsProvider;

  private final a_2<UrlConnector> sessionProvider;

  private final a_2<NavigationActionResolver> cartProvider;

  private final a_2<WebNavigationRouter> configProvider;

  private final a_2<ServerRepository> serverConfigProvider;

  public DetailParamViewModelFactory(a_2<ParamGroupsSource> paramsProvider,
      a_2<UrlConnector> sessionProvider, a_2<NavigationActionResolver> cartProvider,
      a_2<WebNavigationRouter> configProvider,
      a_2<ServerRepository> serverConfigProvider) {
    this.paramsProvider = paramsProvider;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.configProvider = configProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static DetailParamViewModelFactory create(a_2<ParamGroupsSource> paramsProvider,
      a_2<UrlConnector> sessionProvider, a_2<NavigationActionResolver> cartProvider,
      a_2<WebNavigationRouter> configProvider,
      a_2<ServerRepository> serverConfigProvider) {
    return new DetailParamViewModelFactory(paramsProvider, sessionProvider, cartProvider, configProvider, serverConfigProvider);
  }

  /**
   * Takes already resolved instances. The parameters pair with the fields by position, not by
   * name, so keep the two lists in the same order.
   */
  public static ViewModelCreator<?> provideInstance(ParamGroupsSource params,
      UrlConnector urlConnector, NavigationActionResolver dialogNavigatorFactoryMethod,
      WebNavigationRouter userExperience, ServerRepository serverRepository) {
    return i_2.d(DetailParamModule.provideDetailParamViewModel(params, urlConnector, dialogNavigatorFactoryMethod, userExperience, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call runs get() on all five fields, in provideInstance's parameter order, before the
    // module method runs.
    return provideInstance(paramsProvider.get(), sessionProvider.get(), cartProvider.get(), configProvider.get(), serverConfigProvider.get());
  }
}

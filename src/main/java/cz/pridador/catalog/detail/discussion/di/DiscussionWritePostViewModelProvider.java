package cz.pridador.catalog.detail.discussion.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository;
import hu.f_2;
import hu.i_2;
import app.navigation.resolve.NavigationActionResolver;
import web.url.UrlConnector;
import app.userdata.UserDataSource;
import web.WebNavigationRouter;
import wu.a_2;

/**
 * Builds the ViewModelCreator for writing a post. It has the same shape as the posts provider but
 * takes a UserDataSource and no DiscussionNavigator.
 */
public final class DiscussionWritePostViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<DiscussionRepository> repositoryProvider;

  private final a_2<UserDataSource> secondProvider;

  private final a_2<UrlConnector> thirdProvider;

  private final a_2<NavigationActionResolver> fourthProvider;

  private final a_2<WebNavigationRouter> fifthProvider;

  private final a_2<ServerRepository> configProvider;

  public DiscussionWritePostViewModelProvider(
      a_2<DiscussionRepository> repositoryProvider, a_2<UserDataSource> secondProvider,
      a_2<UrlConnector> thirdProvider, a_2<NavigationActionResolver> fourthProvider,
      a_2<WebNavigationRouter> fifthProvider, a_2<ServerRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.configProvider = configProvider;
  }

  public static DiscussionWritePostViewModelProvider create(
      a_2<DiscussionRepository> repositoryProvider, a_2<UserDataSource> secondProvider,
      a_2<UrlConnector> thirdProvider, a_2<NavigationActionResolver> fourthProvider,
      a_2<WebNavigationRouter> fifthProvider, a_2<ServerRepository> configProvider) {
    return new DiscussionWritePostViewModelProvider(repositoryProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, configProvider);
  }

  /**
   * The order is repository, user data source, URL connector, action resolver, web router, server
   * repository, and get() must pass them in that order.
   */
  public static ViewModelCreator<?> createInstance(DiscussionRepository repository,
      UserDataSource userDataSource, UrlConnector urlConnector,
      NavigationActionResolver navigationActionResolver,
      WebNavigationRouter webNavigationRouter, ServerRepository serverRepository) {
    return i_2.d(DiscussionModule.provideDiscussionWritePostViewModel(repository, userDataSource, urlConnector, navigationActionResolver, webNavigationRouter, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All six dependencies are fetched again per call and nothing is kept between calls. The
    // distinct types turn a swapped argument into a compile error.
    return createInstance(repositoryProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), configProvider.get());
  }
}

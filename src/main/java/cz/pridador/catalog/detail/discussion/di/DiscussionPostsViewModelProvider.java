/*
 * Produces the ViewModelCreator for the discussion posts view by gathering six dependencies and
 * handing them to DiscussionModule.provideDiscussionPostsViewModel. The constructor and create
 * only store the six providers. Nothing is resolved until get runs; get calls each provider once,
 * left to right in field order, and passes the results to createInstance. createInstance can also
 * be called directly with ready objects, bypassing the providers.
 */
package cz.pridador.catalog.detail.discussion.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository;
import discussion.DiscussionNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.resolve.NavigationActionResolver;
import web.url.UrlConnector;
import web.WebNavigationRouter;
import javax.inject.Provider;

public final class DiscussionPostsViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<DiscussionRepository> repositoryProvider;

  /**
   * The numbered field names reflect only constructor position: secondProvider carries the
   * UrlConnector, thirdProvider the NavigationActionResolver, fourthProvider the
   * WebNavigationRouter, fifthProvider the DiscussionNavigator, and configProvider the
   * ServerRepository.
   */
  private final Provider<UrlConnector> secondProvider;

  private final Provider<NavigationActionResolver> thirdProvider;

  private final Provider<WebNavigationRouter> fourthProvider;

  private final Provider<DiscussionNavigator> fifthProvider;

  private final Provider<ServerRepository> configProvider;

  /**
   * Providers are stored as given; a null provider is not checked here and would only fail when
   * get calls it.
   */
  public DiscussionPostsViewModelProvider(
      Provider<DiscussionRepository> repositoryProvider, Provider<UrlConnector> secondProvider,
      Provider<NavigationActionResolver> thirdProvider,
      Provider<WebNavigationRouter> fourthProvider,
      Provider<DiscussionNavigator> fifthProvider, Provider<ServerRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.configProvider = configProvider;
  }

  public static DiscussionPostsViewModelProvider create(
      Provider<DiscussionRepository> repositoryProvider, Provider<UrlConnector> secondProvider,
      Provider<NavigationActionResolver> thirdProvider,
      Provider<WebNavigationRouter> fourthProvider,
      Provider<DiscussionNavigator> fifthProvider, Provider<ServerRepository> configProvider) {
    return new DiscussionPostsViewModelProvider(repositoryProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, configProvider);
  }

  public static ViewModelCreator<?> createInstance(DiscussionRepository repository,
      UrlConnector urlConnector, NavigationActionResolver navigationActionResolver,
      WebNavigationRouter webNavigationRouter, DiscussionNavigator discussionNavigator,
      ServerRepository serverRepository) {
    // Argument order must match the module method's parameter list; a null return from the module
    // throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DiscussionModule.provideDiscussionPostsViewModel(repository, urlConnector, navigationActionResolver, webNavigationRouter, discussionNavigator, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call builds a new creator with freshly resolved dependencies.
    return createInstance(repositoryProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), configProvider.get());
  }
}

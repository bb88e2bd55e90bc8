package cz.pridador.catalog.detail.discussion.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository;
import discussion.DiscussionNavigator;
import hu.f_2;
import hu.i_2;
import app.navigation.resolve.NavigationActionResolver;
import web.url.UrlConnector;
import web.WebNavigationRouter;
import wu.a_2;

/**
 * Builds the ViewModelCreator for discussion posts. The six providers are kept as given and
 * resolved only when get() runs, so construction never touches the dependencies.
 */
public final class DiscussionPostsViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<DiscussionRepository> repositoryProvider;

  private final a_2<UrlConnector> secondProvider;

  private final a_2<NavigationActionResolver> thirdProvider;

  private final a_2<WebNavigationRouter> fourthProvider;

  private final a_2<DiscussionNavigator> fifthProvider;

  private final a_2<ServerRepository> configProvider;

  public DiscussionPostsViewModelProvider(
      a_2<DiscussionRepository> repositoryProvider, a_2<UrlConnector> secondProvider,
      a_2<NavigationActionResolver> thirdProvider,
      a_2<WebNavigationRouter> fourthProvider,
      a_2<DiscussionNavigator> fifthProvider, a_2<ServerRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.configProvider = configProvider;
  }

  public static DiscussionPostsViewModelProvider create(
      a_2<DiscussionRepository> repositoryProvider, a_2<UrlConnector> secondProvider,
      a_2<NavigationActionResolver> thirdProvider,
      a_2<WebNavigationRouter> fourthProvider,
      a_2<DiscussionNavigator> fifthProvider, a_2<ServerRepository> configProvider) {
    return new DiscussionPostsViewModelProvider(repositoryProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, configProvider);
  }

  /**
   * This parameter order binds both get() and any direct caller: repository, URL connector, action
   * resolver, web router, discussion navigator, server repository.
   */
  public static ViewModelCreator<?> createInstance(DiscussionRepository repository,
      UrlConnector urlConnector, NavigationActionResolver navigationActionResolver,
      WebNavigationRouter webNavigationRouter, DiscussionNavigator discussionNavigator,
      ServerRepository serverRepository) {
    return i_2.d(DiscussionModule.provideDiscussionPostsViewModel(repository, urlConnector, navigationActionResolver, webNavigationRouter, discussionNavigator, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every provider is resolved again on each call. The six types all differ, so reordering the
    // arguments breaks compilation instead of wiring the wrong object.
    return createInstance(repositoryProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), configProvider.get());
  }
}

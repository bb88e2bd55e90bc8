/*
 * Produces the ViewModelCreator for writing a discussion post: get resolves six dependencies from
 * its stored providers and forwards them through createInstance to
 * DiscussionModule.provideDiscussionWritePostViewModel. The providers stay untouched until get is
 * called, and each call resolves all six again and builds a new creator. Compared with the posts
 * factory, this one takes a UserDataSource and no DiscussionNavigator.
 */
package cz.pridador.catalog.detail.discussion.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.resolve.NavigationActionResolver;
import web.url.UrlConnector;
import app.userdata.UserDataSource;
import web.WebNavigationRouter;
import javax.inject.Provider;

public final class DiscussionWritePostViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<DiscussionRepository> repositoryProvider;

  /**
   * Field names only mark position: secondProvider holds the UserDataSource, thirdProvider the
   * UrlConnector, fourthProvider the NavigationActionResolver and fifthProvider the
   * WebNavigationRouter.
   */
  private final Provider<UserDataSource> secondProvider;

  private final Provider<UrlConnector> thirdProvider;

  private final Provider<NavigationActionResolver> fourthProvider;

  private final Provider<WebNavigationRouter> fifthProvider;

  private final Provider<ServerRepository> configProvider;

  public DiscussionWritePostViewModelProvider(
      Provider<DiscussionRepository> repositoryProvider, Provider<UserDataSource> secondProvider,
      Provider<UrlConnector> thirdProvider, Provider<NavigationActionResolver> fourthProvider,
      Provider<WebNavigationRouter> fifthProvider, Provider<ServerRepository> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.configProvider = configProvider;
  }

  public static DiscussionWritePostViewModelProvider create(
      Provider<DiscussionRepository> repositoryProvider, Provider<UserDataSource> secondProvider,
      Provider<UrlConnector> thirdProvider, Provider<NavigationActionResolver> fourthProvider,
      Provider<WebNavigationRouter> fifthProvider, Provider<ServerRepository> configProvider) {
    return new DiscussionWritePostViewModelProvider(repositoryProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, configProvider);
  }

  public static ViewModelCreator<?> createInstance(DiscussionRepository repository,
      UserDataSource userDataSource, UrlConnector urlConnector,
      NavigationActionResolver navigationActionResolver,
      WebNavigationRouter webNavigationRouter, ServerRepository serverRepository) {
    // The six arguments go to the module in the same order as createInstance's parameters; a null
    // module result becomes a NullPointerException instead of a returned null.
    return Preconditions.checkNotNullFromProvides(DiscussionModule.provideDiscussionWritePostViewModel(repository, userDataSource, urlConnector, navigationActionResolver, webNavigationRouter, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Providers are called left to right, so the repository is resolved first and the
    // ServerRepository last.
    return createInstance(repositoryProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), configProvider.get());
  }
}

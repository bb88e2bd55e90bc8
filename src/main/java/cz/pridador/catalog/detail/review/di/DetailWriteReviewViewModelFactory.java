/*
 * Dagger factory that yields the write-review ViewModelCreator through
 * ReviewModule.provideDetailWriteReviewViewModel. It keeps seven providers from construction: the
 * user repository, the review repository, web and login navigation, server configuration, and
 * dynamic form navigation and storage. Each get resolves all seven in a fixed order and routes
 * them through the static provideInstance, which turns a null from the module into a
 * NullPointerException.
 */
package cz.pridador.catalog.detail.review.di;

import user.UserRepository;
import cz.pridador.base.dynamicform.repository.DynamicFormRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.catalog.detail.review.repository.ReviewRepository;
import app.login.LoginNavigation;
import navigation.dynamicform.DynamicFormNavigation;
import web.WebNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class
    DetailWriteReviewViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * Holds the UserRepository with both type arguments left as wildcards. The name formRegistry is
   * kept through to the module call.
   */
  private final Provider<UserRepository<?, ?>> formRegistryProvider;

  private final Provider<ReviewRepository> repositoryProvider;

  /**
   * Supplies the WebNavigationRouter, which provideInstance calls user.
   */
  private final Provider<WebNavigationRouter> userProvider;

  /**
   * Supplies LoginNavigation, passed on as userAuth.
   */
  private final Provider<LoginNavigation> ratingProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  /**
   * Supplies DynamicFormNavigation, passed on as dynamicFormNavigator.
   */
  private final Provider<DynamicFormNavigation> tokenProvider;

  private final Provider<DynamicFormRepository> dynamicFormRepositoryProvider;

  public DetailWriteReviewViewModelFactory(
      Provider<UserRepository<?, ?>> formRegistryProvider,
      Provider<ReviewRepository> repositoryProvider, Provider<WebNavigationRouter> userProvider,
      Provider<LoginNavigation> ratingProvider, Provider<ServerRepository> serverConfigProvider,
      Provider<DynamicFormNavigation> tokenProvider,
      Provider<DynamicFormRepository> dynamicFormRepositoryProvider) {
    this.formRegistryProvider = formRegistryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.ratingProvider = ratingProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.tokenProvider = tokenProvider;
    this.dynamicFormRepositoryProvider = dynamicFormRepositoryProvider;
  }

  public static DetailWriteReviewViewModelFactory create(
      Provider<UserRepository<?, ?>> formRegistryProvider,
      Provider<ReviewRepository> repositoryProvider, Provider<WebNavigationRouter> userProvider,
      Provider<LoginNavigation> ratingProvider,
      Provider<ServerRepository> serverConfigProvider,
      Provider<DynamicFormNavigation> tokenProvider,
      Provider<DynamicFormRepository> dynamicFormRepositoryProvider) {
    return new DetailWriteReviewViewModelFactory(formRegistryProvider, repositoryProvider, userProvider, ratingProvider, serverConfigProvider, tokenProvider, dynamicFormRepositoryProvider);
  }

  public static ViewModelCreator<?> provideInstance(
      UserRepository<?, ?> formRegistry, ReviewRepository repository,
      WebNavigationRouter user, LoginNavigation userAuth,
      ServerRepository serverConfigRepository, DynamicFormNavigation dynamicFormNavigator,
      DynamicFormRepository dynamicFormRepository) {
    // Arguments go to the module in the same order they arrive, so changing the module signature
    // means reordering them here and in get.
    return Preconditions.checkNotNullFromProvides(ReviewModule.provideDetailWriteReviewViewModel(formRegistry, repository, user, userAuth, serverConfigRepository, dynamicFormNavigator, dynamicFormRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All seven providers are called on every get, so the scoping of each value rests with its own
    // provider.
    return provideInstance(formRegistryProvider.get(), repositoryProvider.get(), userProvider.get(), ratingProvider.get(), serverConfigProvider.get(), tokenProvider.get(), dynamicFormRepositoryProvider.get());
  }
}

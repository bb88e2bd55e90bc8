package cz.pridador.catalog.detail.review.di;

import app.user.UserRepository;
import cz.pridador.base.dynamicform.repository.DynamicFormRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.catalog.detail.review.repository.ReviewRepository;
import app.login.LoginNavigation;
import navigation.dynamicform.DynamicFormNavigation;
import web.navigation.WebNavigationRouter;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Field names do not follow their types. formRegistryProvider holds the UserRepository,
 * userProvider the WebNavigationRouter, ratingProvider the LoginNavigation, and tokenProvider the
 * DynamicFormNavigation.
 */
public final class
    DetailWriteReviewViewModelFactory implements f_2<ViewModelCreator<?>> {
  /**
   * The wildcard type arguments accept a UserRepository of any parameterisation.
   */
  private final a_2<UserRepository<?, ?>> formRegistryProvider;

  private final a_2<ReviewRepository> repositoryProvider;

  private final a_2<WebNavigationRouter> userProvider;

  private final a_2<LoginNavigation> ratingProvider;

  private final a_2<ServerRepository> serverConfigProvider;

  private final a_2<DynamicFormNavigation> tokenProvider;

  private final a_2<DynamicFormRepository> dynamicFormRepositoryProvider;

  public DetailWriteReviewViewModelFactory(
      a_2<UserRepository<?, ?>> formRegistryProvider,
      a_2<ReviewRepository> repositoryProvider, a_2<WebNavigationRouter> userProvider,
      a_2<LoginNavigation> ratingProvider, a_2<ServerRepository> serverConfigProvider,
      a_2<DynamicFormNavigation> tokenProvider,
      a_2<DynamicFormRepository> dynamicFormRepositoryProvider) {
    this.formRegistryProvider = formRegistryProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.ratingProvider = ratingProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.tokenProvider = tokenProvider;
    this.dynamicFormRepositoryProvider = dynamicFormRepositoryProvider;
  }

  public static DetailWriteReviewViewModelFactory create(
      a_2<UserRepository<?, ?>> formRegistryProvider,
      a_2<ReviewRepository> repositoryProvider, a_2<WebNavigationRouter> userProvider,
      a_2<LoginNavigation> ratingProvider,
      a_2<ServerRepository> serverConfigProvider,
      a_2<DynamicFormNavigation> tokenProvider,
      a_2<DynamicFormRepository> dynamicFormRepositoryProvider) {
    return new DetailWriteReviewViewModelFactory(formRegistryProvider, repositoryProvider, userProvider, ratingProvider, serverConfigProvider, tokenProvider, dynamicFormRepositoryProvider);
  }

  /**
   * The seven parameters pair with the fields by position. Keep this order and the argument order
   * in get() identical.
   */
  public static ViewModelCreator<?> provideInstance(
      UserRepository<?, ?> formRegistry, ReviewRepository repository,
      WebNavigationRouter user, LoginNavigation userAuth,
      ServerRepository serverConfigRepository, DynamicFormNavigation dynamicFormNavigator,
      DynamicFormRepository dynamicFormRepository) {
    return i_2.d(ReviewModule.provideDetailWriteReviewViewModel(formRegistry, repository, user, userAuth, serverConfigRepository, dynamicFormNavigator, dynamicFormRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call runs get() on all seven fields, in provideInstance's parameter order, before the
    // module method runs.
    return provideInstance(formRegistryProvider.get(), repositoryProvider.get(), userProvider.get(), ratingProvider.get(), serverConfigProvider.get(), tokenProvider.get(), dynamicFormRepositoryProvider.get());
  }
}

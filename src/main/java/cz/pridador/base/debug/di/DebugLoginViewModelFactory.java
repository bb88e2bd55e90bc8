/*
 * Produces the debug login screen's ViewModelCreator from a LoginMenuRepository, a
 * UserDebugRepository and a NavigationActionResolver. Each get() pulls instances from the three
 * providers in that order and passes them to DebugDiModule.provideDebugLoginViewModel. The static
 * provide does the same step for callers that already hold instances.
 */
package cz.pridador.base.debug.di;

import app.navigation.resolve.NavigationActionResolver;

import cz.pridador.base.debug.repository.LoginMenuRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import userdebug.UserDebugRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebugLoginViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * There is one Provider per dependency. The fields are final and set only by the constructor, so
   * a factory's wiring never changes after creation.
   */
  private final Provider<LoginMenuRepository> loginMenuRepositoryProvider;

  private final Provider<UserDebugRepository> userDebugRepositoryProvider;

  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  public DebugLoginViewModelFactory(Provider<LoginMenuRepository> loginMenuRepositoryProvider,
      Provider<UserDebugRepository> userDebugRepositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    this.loginMenuRepositoryProvider = loginMenuRepositoryProvider;
    this.userDebugRepositoryProvider = userDebugRepositoryProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
  }

  public static DebugLoginViewModelFactory create(Provider<LoginMenuRepository> loginMenuRepositoryProvider,
      Provider<UserDebugRepository> userDebugRepositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider) {
    return new DebugLoginViewModelFactory(loginMenuRepositoryProvider, userDebugRepositoryProvider, navigationActionResolverProvider);
  }

  public static ViewModelCreator<?> provide(LoginMenuRepository loginMenuRepository,
      UserDebugRepository userDebugRepository, NavigationActionResolver navigationActionResolver) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, instead
    // of letting null reach the screen.
    return Preconditions.checkNotNullFromProvides(DebugDiModule.provideDebugLoginViewModel(loginMenuRepository, userDebugRepository, navigationActionResolver));
  }

  @Override
  public ViewModelCreator<?> get() {
    // There is no memoization: two calls run the module twice and give two separate creators.
    return provide(loginMenuRepositoryProvider.get(), userDebugRepositoryProvider.get(), navigationActionResolverProvider.get());
  }
}

/*
 * Supplies the logout-compat ViewModelCreator for Dagger from the user repository and app
 * navigation, which are resolved on each get() and passed to
 * LoginModule.provideLogoutCompatViewModel.
 */
package cz.pridador.base.identity.login.di;

import user.UserRepository;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation2.AppNavigation;

import javax.inject.Provider;

public final class LogoutCompatViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<AppNavigation> appNavigationProvider;

  /**
   * Stores the providers without resolving them.
   */
  public LogoutCompatViewModelFactory(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appNavigationProvider = appNavigationProvider;
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static LogoutCompatViewModelFactory create(Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider) {
    return new LogoutCompatViewModelFactory(userRepositoryProvider, appNavigationProvider);
  }

  public static ViewModelCreator<?> provideLogoutCompatViewModel(UserRepository<?, ?> userRepository,
      AppNavigation appNavigation) {
    // Fails if LoginModule returns null. The user repository comes before the navigation argument.
    return Preconditions.checkNotNull(LoginModule.provideLogoutCompatViewModel(userRepository, appNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves both providers on every call, user repository first to match the provide method.
    return provideLogoutCompatViewModel(userRepositoryProvider.get(), appNavigationProvider.get());
  }
}

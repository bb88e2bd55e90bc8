/*
 * Supplies the admin login ViewModelCreator to Dagger. The four providers are stored at
 * construction, and each get() resolves them and passes the values to
 * LoginModule.provideAdminLoginViewModel. The static create and provide methods let callers build
 * the factory or the creator without an instance. Preconditions.checkNotNull turns a null from the
 * module into an exception instead of returning it.
 */
package cz.pridador.base.identity.login.di;

import user.UserRepository;

import app.auth.config.LoginConfigurationProvider;

import cz.pridador.base.identity.login.repository.LoginRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation2.AppNavigation;

import javax.inject.Provider;

public final class AdminLoginViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppNavigation> appNavigationProvider;

  private final Provider<UserRepository<?, ?>> userRepositoryProvider;

  private final Provider<LoginConfigurationProvider> loginConfigurationProviderProvider;

  public AdminLoginViewModelFactory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<LoginConfigurationProvider> loginConfigurationProviderProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.appNavigationProvider = appNavigationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginConfigurationProviderProvider = loginConfigurationProviderProvider;
  }

  public static AdminLoginViewModelFactory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppNavigation> appNavigationProvider,
      Provider<UserRepository<?, ?>> userRepositoryProvider,
      Provider<LoginConfigurationProvider> loginConfigurationProviderProvider) {
    return new AdminLoginViewModelFactory(loginRepositoryProvider, appNavigationProvider, userRepositoryProvider, loginConfigurationProviderProvider);
  }

  /**
   * The argument order matches LoginModule.provideAdminLoginViewModel: login repository,
   * navigation, user repository, configuration.
   */
  public static ViewModelCreator<?> provideAdminLoginViewModel(LoginRepository loginRepository,
      AppNavigation appNavigation, UserRepository<?, ?> userRepository,
      LoginConfigurationProvider loginConfigurationProvider) {
    return Preconditions.checkNotNull(LoginModule.provideAdminLoginViewModel(loginRepository, appNavigation, userRepository, loginConfigurationProvider));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each call resolves every provider again, so whether the values are shared depends on how
    // those providers are scoped.
    return provideAdminLoginViewModel(loginRepositoryProvider.get(), appNavigationProvider.get(), userRepositoryProvider.get(), loginConfigurationProviderProvider.get());
  }
}

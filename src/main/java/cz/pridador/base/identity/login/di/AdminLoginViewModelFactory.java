package cz.pridador.base.identity.login.di;

import user.UserRepository;

import app.auth.config.LoginConfigurationProvider;

import cz.pridador.base.identity.login.repository.LoginRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation2.AppNavigation;

import javax.inject.Provider;

/**
 * Resolves the four providers on each get call and hands them to LoginModule to build the admin
 * login view model creator.
 */
public final class AdminLoginViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<AppNavigation> storageProvider;

  private final Provider<UserRepository<?, ?>> storeProvider;

  private final Provider<LoginConfigurationProvider> settingsProvider;

  public AdminLoginViewModelFactory(Provider<LoginRepository> repositoryProvider,
      Provider<AppNavigation> storageProvider,
      Provider<UserRepository<?, ?>> storeProvider,
      Provider<LoginConfigurationProvider> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AdminLoginViewModelFactory create(Provider<LoginRepository> repositoryProvider,
      Provider<AppNavigation> storageProvider,
      Provider<UserRepository<?, ?>> storeProvider,
      Provider<LoginConfigurationProvider> settingsProvider) {
    return new AdminLoginViewModelFactory(repositoryProvider, storageProvider, storeProvider, settingsProvider);
  }

  public static ViewModelCreator<?> provideAdminLoginViewModel(LoginRepository repository,
      AppNavigation storage, UserRepository<?, ?> store,
      LoginConfigurationProvider settings) {
    // Fails if LoginModule returns null. The argument order must match
    // LoginModule.provideAdminLoginViewModel.
    return Preconditions.checkNotNull(LoginModule.provideAdminLoginViewModel(repository, storage, store, settings));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The resolved values follow the same order as the parameters of provideAdminLoginViewModel.
    return provideAdminLoginViewModel(repositoryProvider.get(), storageProvider.get(), storeProvider.get(), settingsProvider.get());
  }
}

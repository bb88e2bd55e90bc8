package cz.pridador.base.identity.login.di;

import user.UserRepository;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation2.AppNavigation;

import javax.inject.Provider;

/**
 * Builds the compatibility logout view model creator from the user repository and navigation.
 */
public final class LogoutCompatViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<UserRepository<?, ?>> storeProvider;

  private final Provider<AppNavigation> storageProvider;

  public LogoutCompatViewModelFactory(Provider<UserRepository<?, ?>> storeProvider,
      Provider<AppNavigation> storageProvider) {
    this.storeProvider = storeProvider;
    this.storageProvider = storageProvider;
  }

  public static LogoutCompatViewModelFactory create(Provider<UserRepository<?, ?>> storeProvider,
      Provider<AppNavigation> storageProvider) {
    return new LogoutCompatViewModelFactory(storeProvider, storageProvider);
  }

  public static ViewModelCreator<?> provideLogoutCompatViewModel(UserRepository<?, ?> store,
      AppNavigation storage) {
    // Fails if LoginModule returns null. The store comes before the navigation argument.
    return Preconditions.checkNotNull(LoginModule.provideLogoutCompatViewModel(store, storage));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are resolved on each get call.
    return provideLogoutCompatViewModel(storeProvider.get(), storageProvider.get());
  }
}

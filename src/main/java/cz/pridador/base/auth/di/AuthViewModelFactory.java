/*
 * Supplies the auth screen's ViewModelCreator to Dagger by resolving an AuthSettings2 on every
 * get() and passing it through AuthModule.provideAuthViewModel, with a null result rejected.
 */
package cz.pridador.base.auth.di;

import auth.AuthSettings2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AuthSettings2> provider;

  public AuthViewModelFactory(Provider<AuthSettings2> provider) {
    this.provider = provider;
  }

  public static AuthViewModelFactory create(Provider<AuthSettings2> provider) {
    return new AuthViewModelFactory(provider);
  }

  public static ViewModelCreator<?> provide(AuthSettings2 authConfig) {
    return Preconditions.checkNotNullFromProvides(AuthModule.provideAuthViewModel(authConfig));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Nothing is cached: each call fetches the settings from the provider again and asks the
    // module for a new creator.
    return provide(provider.get());
  }
}

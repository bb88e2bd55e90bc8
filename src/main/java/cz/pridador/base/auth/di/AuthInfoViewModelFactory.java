/*
 * Builds the auth-info ViewModelCreator for Dagger. get() pulls an AuthSettings2 from the held
 * provider on every call and hands it to the static provide. provide delegates to
 * AuthModule.provideAuthInfoViewModel and throws NullPointerException if the module returns null.
 */
package cz.pridador.base.auth.di;

import auth.AuthSettings2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthInfoViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AuthSettings2> provider;

  public AuthInfoViewModelFactory(Provider<AuthSettings2> provider) {
    this.provider = provider;
  }

  public static AuthInfoViewModelFactory create(Provider<AuthSettings2> provider) {
    return new AuthInfoViewModelFactory(provider);
  }

  public static ViewModelCreator<?> provide(AuthSettings2 authConfig) {
    return Preconditions.checkNotNullFromProvides(AuthModule.provideAuthInfoViewModel(authConfig));
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(provider.get());
  }
}

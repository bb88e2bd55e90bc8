package cz.pridador.base.auth.di;

import auth.AuthSettings2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class AuthInfoViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<AuthSettings2> provider;

  public AuthInfoViewModelFactory(a_2<AuthSettings2> provider) {
    this.provider = provider;
  }

  public static AuthInfoViewModelFactory create(a_2<AuthSettings2> provider) {
    return new AuthInfoViewModelFactory(provider);
  }

  /**
   * Static so a caller that already has AuthSettings2 can build the creator without a factory
   * instance.
   */
  public static ViewModelCreator<?> provide(AuthSettings2 authConfig) {
    return i_2.d(AuthModule.provideAuthInfoViewModel(authConfig));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Calls provider.get() on every invocation; nothing here caches the settings or the creator.
    return provide(provider.get());
  }
}

package cz.pridador.base.auth.di;

import auth.AuthSettings2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class AuthViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<AuthSettings2> provider;

  public AuthViewModelFactory(a_2<AuthSettings2> provider) {
    this.provider = provider;
  }

  public static AuthViewModelFactory create(a_2<AuthSettings2> provider) {
    return new AuthViewModelFactory(provider);
  }

  /**
   * Static entry point for callers that already hold AuthSettings2.
   */
  public static ViewModelCreator<?> provide(AuthSettings2 authConfig) {
    return i_2.d(AuthModule.provideAuthViewModel(authConfig));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each get() resolves the settings again and builds a new creator from them.
    return provide(provider.get());
  }
}

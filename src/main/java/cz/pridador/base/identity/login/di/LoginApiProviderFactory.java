/*
 * Provides the LoginApiProvider for Dagger from a LoginApiModule instance; it has no other
 * dependencies, and each get() asks the module again and rejects a null result.
 */
package cz.pridador.base.identity.login.di;

import app.login.api.LoginApiProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginApiProviderFactory implements Factory<LoginApiProvider> {
  private final LoginApiModule module;

  public LoginApiProviderFactory(LoginApiModule module) {
    this.module = module;
  }

  public static LoginApiProviderFactory create(LoginApiModule module) {
    return new LoginApiProviderFactory(module);
  }

  public static LoginApiProvider provideLoginApiProvider(LoginApiModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginApiProvider());
  }

  @Override
  public LoginApiProvider get() {
    return provideLoginApiProvider(module);
  }
}

package cz.pridador.base.identity.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.login.LoginNavigation;

import app.navigation3.UriNavigator;

import javax.inject.Provider;

/**
 * Supplies the UriNavigator for login from LoginModule.
 */
public final class LoginUriResolverFactory implements Factory<UriNavigator> {
  private final Provider<LoginNavigation> uriConfigProvider;

  public LoginUriResolverFactory(Provider<LoginNavigation> uriConfigProvider) {
    this.uriConfigProvider = uriConfigProvider;
  }

  public static LoginUriResolverFactory create(Provider<LoginNavigation> uriConfigProvider) {
    return new LoginUriResolverFactory(uriConfigProvider);
  }

  public static UriNavigator provideLoginUriResolver(LoginNavigation uriConfigProvider) {
    // Fails if LoginModule returns null. The LoginNavigation is resolved on each get call.
    return Preconditions.checkNotNull(LoginModule.provideLoginUriResolver(uriConfigProvider));
  }

  @Override
  public UriNavigator get() {
    return provideLoginUriResolver(uriConfigProvider.get());
  }
}

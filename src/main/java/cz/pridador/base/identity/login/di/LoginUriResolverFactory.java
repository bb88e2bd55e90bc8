/*
 * Supplies the login UriNavigator for Dagger: get() resolves the LoginNavigation provider, passes
 * it to LoginModule.provideLoginUriResolver, and throws through Preconditions.checkNotNull if the
 * module returns null. The static create and provide methods mirror the constructor and get() for
 * callers without an instance.
 */
package cz.pridador.base.identity.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.login.LoginNavigation;

import app.navigation3.UriNavigator;

import javax.inject.Provider;

public final class LoginUriResolverFactory implements Factory<UriNavigator> {
  private final Provider<LoginNavigation> loginNavigationProvider;

  public LoginUriResolverFactory(Provider<LoginNavigation> loginNavigationProvider) {
    this.loginNavigationProvider = loginNavigationProvider;
  }

  public static LoginUriResolverFactory create(Provider<LoginNavigation> loginNavigationProvider) {
    return new LoginUriResolverFactory(loginNavigationProvider);
  }

  public static UriNavigator provideLoginUriResolver(LoginNavigation loginNavigation) {
    return Preconditions.checkNotNull(LoginModule.provideLoginUriResolver(loginNavigation));
  }

  @Override
  public UriNavigator get() {
    return provideLoginUriResolver(loginNavigationProvider.get());
  }
}

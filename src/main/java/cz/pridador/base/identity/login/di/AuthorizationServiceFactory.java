/*
 * Builds the AppAuth AuthorizationService for Dagger by calling the provide method on the held
 * AuthorizationModule with the resolved OAuth configuration. Unlike the LoginModule factories
 * here, it needs a module object passed in at construction; a null result fails
 * Preconditions.checkNotNull.
 */
package cz.pridador.base.identity.login.di;

import cz.pridador.base.identity.login.oauth.OAuthConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.openid.appauth.AuthorizationService;

import javax.inject.Provider;

public final class AuthorizationServiceFactory implements Factory<AuthorizationService> {
  private final AuthorizationModule module;

  private final Provider<OAuthConfigurationProvider> configProvider;

  public AuthorizationServiceFactory(AuthorizationModule module,
      Provider<OAuthConfigurationProvider> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static AuthorizationServiceFactory create(AuthorizationModule module,
      Provider<OAuthConfigurationProvider> configProvider) {
    return new AuthorizationServiceFactory(module, configProvider);
  }

  public static AuthorizationService provideAuthorizationService(AuthorizationModule instance,
      OAuthConfigurationProvider configProvider) {
    return Preconditions.checkNotNull(instance.provideAuthorizationService(configProvider));
  }

  @Override
  public AuthorizationService get() {
    // The configuration provider is resolved again on every get() call.
    return provideAuthorizationService(module, configProvider.get());
  }
}

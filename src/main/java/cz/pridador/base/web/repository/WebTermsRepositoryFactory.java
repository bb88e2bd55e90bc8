/*
 * Dagger factory for WebTermsApiRepository whose get() builds a new repository on each call,
 * passing the WebTermsService provider through without resolving it.
 */
package cz.pridador.base.web.repository;

import cz.pridador.base.web.model.WebTermsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebTermsRepositoryFactory implements Factory<WebTermsApiRepository> {
  private final Provider<WebTermsService> serviceProvider;

  public WebTermsRepositoryFactory(Provider<WebTermsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static WebTermsRepositoryFactory create(Provider<WebTermsService> serviceProvider) {
    return new WebTermsRepositoryFactory(serviceProvider);
  }

  /**
   * This method itself resolves nothing; any WebTermsService lookup happens inside the repository
   * that receives the provider.
   */
  public static WebTermsApiRepository newInstance(Provider<WebTermsService> serviceProvider) {
    return new WebTermsApiRepository(serviceProvider);
  }

  @Override
  public WebTermsApiRepository get() {
    return newInstance(serviceProvider);
  }
}

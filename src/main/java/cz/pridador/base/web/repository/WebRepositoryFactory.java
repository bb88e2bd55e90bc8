/*
 * Dagger factory for WebApiRepository; each get() builds a new repository from the WebService
 * provider, passed unresolved, and an OkHttpClient.Builder resolved at that moment.
 */
package cz.pridador.base.web.repository;

import cz.pridador.base.web.model.WebService;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class WebRepositoryFactory implements Factory<WebApiRepository> {
  private final Provider<WebService> serviceProvider;

  /**
   * Resolved on each get(); OkHttpClient.Builder is mutable, so any change the repository makes to
   * it applies to the very instance it was given.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public WebRepositoryFactory(Provider<WebService> serviceProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public static WebRepositoryFactory create(Provider<WebService> serviceProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new WebRepositoryFactory(serviceProvider, clientBuilderProvider);
  }

  /**
   * Takes the service as a Provider, so obtaining a WebService is left to the repository.
   */
  public static WebApiRepository newInstance(Provider<WebService> serviceProvider,
      OkHttpClient.Builder clientBuilder) {
    return new WebApiRepository(serviceProvider, clientBuilder);
  }

  @Override
  public WebApiRepository get() {
    return newInstance(serviceProvider, clientBuilderProvider.get());
  }
}

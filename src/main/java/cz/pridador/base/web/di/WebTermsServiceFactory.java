/*
 * Dagger factory for WebTermsService, built on each get() by WebModule.provideWebTermsService from
 * the unresolved Retrofit.Builder provider; checkNotNullFromProvides turns a null result from that
 * method into a NullPointerException.
 */
package cz.pridador.base.web.di;

import cz.pridador.base.web.model.WebTermsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebTermsServiceFactory implements Factory<WebTermsService> {
  private final Provider<Retrofit.Builder> provider;

  public WebTermsServiceFactory(Provider<Retrofit.Builder> provider) {
    this.provider = provider;
  }

  public static WebTermsServiceFactory create(Provider<Retrofit.Builder> provider) {
    return new WebTermsServiceFactory(provider);
  }

  /**
   * Whether and how often the builder provider is called is left to WebModule.
   */
  public static WebTermsService newInstance(Provider<Retrofit.Builder> provider) {
    return Preconditions.checkNotNullFromProvides(WebModule.provideWebTermsService(provider));
  }

  @Override
  public WebTermsService get() {
    return newInstance(provider);
  }
}

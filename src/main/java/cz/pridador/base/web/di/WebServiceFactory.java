/*
 * Dagger factory that supplies a WebService by calling WebModule.provideWebService with the
 * Retrofit.Builder provider itself, unresolved; checkNotNullFromProvides then throws a
 * NullPointerException if that method returns null.
 */
package cz.pridador.base.web.di;

import cz.pridador.base.web.model.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServiceFactory implements Factory<WebService> {
  private final Provider<Retrofit.Builder> provider;

  public WebServiceFactory(Provider<Retrofit.Builder> provider) {
    this.provider = provider;
  }

  public static WebServiceFactory create(Provider<Retrofit.Builder> provider) {
    return new WebServiceFactory(provider);
  }

  public static WebService newInstance(Provider<Retrofit.Builder> provider) {
    return Preconditions.checkNotNullFromProvides(WebModule.provideWebService(provider));
  }

  @Override
  public WebService get() {
    // The provider is forwarded, not called, so no builder is created in this factory.
    return newInstance(provider);
  }
}

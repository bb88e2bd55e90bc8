/*
 * Supplies an AppRatingKtorService for Dagger through the static
 * AppRatingModule.provideAppRatingService, with no module instance held.
 */
package cz.pridador.base.apprating.di;

import cz.pridador.base.apprating.api.AppRatingKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class AppRatingServiceFactory implements Factory<AppRatingKtorService> {
  private final Provider<HttpClient> clientProvider;

  public AppRatingServiceFactory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AppRatingKtorService get() {
    // The HttpClient provider itself is passed on, not a client, so no client is fetched in this
    // class.
    return provideAppRatingService(clientProvider);
  }

  public static AppRatingServiceFactory create(Provider<HttpClient> clientProvider) {
    return new AppRatingServiceFactory(clientProvider);
  }

  public static AppRatingKtorService provideAppRatingService(
      Provider<HttpClient> clientProvider) {
    // A null service from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppRatingModule.provideAppRatingService(clientProvider));
  }
}

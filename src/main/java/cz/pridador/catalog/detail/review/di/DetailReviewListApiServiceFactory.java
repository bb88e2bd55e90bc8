/*
 * Dagger factory for the review Ktor service, produced by ReviewModule from a provider of the
 * HttpClient.
 */
package cz.pridador.catalog.detail.review.di;

import cz.pridador.catalog.detail.review.api.DetailReviewKtorService;
import io.ktor.client.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailReviewListApiServiceFactory implements Factory<DetailReviewKtorService> {
  private final Provider<HttpClient> clientProvider;

  public DetailReviewListApiServiceFactory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static DetailReviewListApiServiceFactory create(Provider<HttpClient> clientProvider) {
    return new DetailReviewListApiServiceFactory(clientProvider);
  }

  /**
   * The HttpClient provider is passed on unresolved. A null from ReviewModule triggers a
   * NullPointerException rather than being returned.
   */
  public static DetailReviewKtorService provideInstance(Provider<HttpClient> clientProvider) {
    return Preconditions.checkNotNullFromProvides(ReviewModule.provideDetailReviewListApiService(clientProvider));
  }

  @Override
  public DetailReviewKtorService get() {
    // Reuses the stored provider as is, so this call resolves no client itself.
    return provideInstance(clientProvider);
  }
}

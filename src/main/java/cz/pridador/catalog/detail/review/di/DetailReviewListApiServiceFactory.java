package cz.pridador.catalog.detail.review.di;

import cz.pridador.catalog.detail.review.api.DetailReviewKtorService;
import io.ktor.client.HttpClient;

import hu.f_2;
import hu.i_2;

import wu.a_2;

public final class DetailReviewListApiServiceFactory implements f_2<DetailReviewKtorService> {
  private final a_2<HttpClient> clientProvider;

  public DetailReviewListApiServiceFactory(a_2<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static DetailReviewListApiServiceFactory create(a_2<HttpClient> clientProvider) {
    return new DetailReviewListApiServiceFactory(clientProvider);
  }

  /**
   * Receives the HttpClient wrapper unresolved. This factory never calls clientProvider.get()
   * itself.
   */
  public static DetailReviewKtorService provideInstance(a_2<HttpClient> clientProvider) {
    return i_2.d(ReviewModule.provideDetailReviewListApiService(clientProvider));
  }

  @Override
  public DetailReviewKtorService get() {
    // Hands the stored wrapper straight through on every call.
    return provideInstance(clientProvider);
  }
}

/*
 * Supplies a FeedbackKtorService through FeedbackModule.provideFeedbackKtorService, handing it the
 * HttpClient provider itself rather than a resolved client, so this factory never calls get() on
 * the client.
 */
package cz.pridador.base.feedback.di;

import cz.pridador.base.feedback.api.FeedbackKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class FeedbackKtorServiceFactory implements Factory<FeedbackKtorService> {
  private final Provider<HttpClient> ktorClient;

  public FeedbackKtorServiceFactory(Provider<HttpClient> ktorClient) {
    this.ktorClient = ktorClient;
  }

  public static FeedbackKtorServiceFactory create(Provider<HttpClient> ktorClient) {
    return new FeedbackKtorServiceFactory(ktorClient);
  }

  /**
   * Throws NullPointerException when FeedbackModule returns null for the service.
   */
  public static FeedbackKtorService provideFeedbackKtorService(Provider<HttpClient> ktorClient) {
    return Preconditions.checkNotNullFromProvides(FeedbackModule.provideFeedbackKtorService(ktorClient));
  }

  @Override
  public FeedbackKtorService get() {
    return provideFeedbackKtorService(ktorClient);
  }
}

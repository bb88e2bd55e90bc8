/*
 * Supplies the DiscussionKtorService by delegating to
 * DiscussionModule.provideDiscussionKtorService, handing it the HttpClient provider itself so the
 * module controls when a client is obtained.
 */
package cz.pridador.catalog.detail.discussion.di;

import cz.pridador.catalog.detail.discussion.api.DiscussionKtorService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.ktor.client.HttpClient;
import javax.inject.Provider;

public final class DiscussionServiceProvider implements Factory<DiscussionKtorService> {
  private final Provider<HttpClient> provider;

  public DiscussionServiceProvider(Provider<HttpClient> provider) {
    this.provider = provider;
  }

  public static DiscussionServiceProvider create(Provider<HttpClient> provider) {
    return new DiscussionServiceProvider(provider);
  }

  public static DiscussionKtorService createInstance(Provider<HttpClient> provider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than letting get return null.
    return Preconditions.checkNotNullFromProvides(DiscussionModule.provideDiscussionKtorService(provider));
  }

  @Override
  public DiscussionKtorService get() {
    return createInstance(provider);
  }
}

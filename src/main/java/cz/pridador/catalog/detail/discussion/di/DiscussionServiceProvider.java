package cz.pridador.catalog.detail.discussion.di;

import cz.pridador.catalog.detail.discussion.api.DiscussionKtorService;
import hu.f_2;
import hu.i_2;
import io.ktor.client.HttpClient;
import wu.a_2;

/**
 * Nothing is cached, so each get() goes back to DiscussionModule for the service.
 */
public final class DiscussionServiceProvider implements f_2<DiscussionKtorService> {
  private final a_2<HttpClient> provider;

  public DiscussionServiceProvider(a_2<HttpClient> provider) {
    this.provider = provider;
  }

  public static DiscussionServiceProvider create(a_2<HttpClient> provider) {
    return new DiscussionServiceProvider(provider);
  }

  /**
   * The HttpClient provider is forwarded unresolved, leaving its resolution to DiscussionModule.
   */
  public static DiscussionKtorService createInstance(a_2<HttpClient> provider) {
    return i_2.d(DiscussionModule.provideDiscussionKtorService(provider));
  }

  @Override
  public DiscussionKtorService get() {
    return createInstance(provider);
  }
}

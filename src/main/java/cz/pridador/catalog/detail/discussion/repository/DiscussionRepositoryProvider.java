package cz.pridador.catalog.detail.discussion.repository;

import cz.pridador.catalog.detail.discussion.api.DiscussionKtorService;
import hu.f_2;
import wu.a_2;

/**
 * Nothing is cached, so each get() constructs a new DiscussionApiRepository.
 */
public final class DiscussionRepositoryProvider implements f_2<DiscussionApiRepository> {
  private final a_2<DiscussionKtorService> provider;

  public DiscussionRepositoryProvider(a_2<DiscussionKtorService> provider) {
    this.provider = provider;
  }

  public static DiscussionRepositoryProvider create(a_2<DiscussionKtorService> provider) {
    return new DiscussionRepositoryProvider(provider);
  }

  /**
   * The provider itself is forwarded, so the Ktor service is not resolved here.
   */
  public static DiscussionApiRepository createInstance(a_2<DiscussionKtorService> provider) {
    return new DiscussionApiRepository(provider);
  }

  @Override
  public DiscussionApiRepository get() {
    return createInstance(provider);
  }
}

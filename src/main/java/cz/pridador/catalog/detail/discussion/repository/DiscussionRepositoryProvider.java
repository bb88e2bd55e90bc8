/*
 * Supplies DiscussionApiRepository instances, giving each one the DiscussionKtorService provider
 * itself rather than a resolved service, so the repository chooses when to obtain the service.
 */
package cz.pridador.catalog.detail.discussion.repository;

import cz.pridador.catalog.detail.discussion.api.DiscussionKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscussionRepositoryProvider implements Factory<DiscussionApiRepository> {
  private final Provider<DiscussionKtorService> provider;

  public DiscussionRepositoryProvider(Provider<DiscussionKtorService> provider) {
    this.provider = provider;
  }

  public static DiscussionRepositoryProvider create(Provider<DiscussionKtorService> provider) {
    return new DiscussionRepositoryProvider(provider);
  }

  public static DiscussionApiRepository createInstance(Provider<DiscussionKtorService> provider) {
    return new DiscussionApiRepository(provider);
  }

  @Override
  public DiscussionApiRepository get() {
    // No caching: every call constructs a separate repository that shares the same stored
    // provider.
    return createInstance(provider);
  }
}

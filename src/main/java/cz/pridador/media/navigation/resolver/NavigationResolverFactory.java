/*
 * Assembles an AudiobookDetailIntentResolver from FeatureFlags and an AudiobookRepository. The two
 * providers are stored at construction and resolved only inside get(), which then calls
 * newInstance with the values in the order the resolver constructor takes them.
 */
package cz.pridador.media.navigation.resolver;

import cz.pridador.media.audio.repository.AudiobookRepository;
import app.debug2.FeatureFlags;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationResolverFactory implements Factory<AudiobookDetailIntentResolver> {
  private final Provider<FeatureFlags> featureFlags;

  private final Provider<AudiobookRepository> audiobookRepository;

  public NavigationResolverFactory(Provider<FeatureFlags> featureFlags,
      Provider<AudiobookRepository> audiobookRepository) {
    this.featureFlags = featureFlags;
    this.audiobookRepository = audiobookRepository;
  }

  public static NavigationResolverFactory create(Provider<FeatureFlags> featureFlags,
      Provider<AudiobookRepository> audiobookRepository) {
    return new NavigationResolverFactory(featureFlags, audiobookRepository);
  }

  /**
   * Argument order must match the resolver's constructor: feature flags first, repository second.
   */
  public static AudiobookDetailIntentResolver newInstance(FeatureFlags featureFlags,
      AudiobookRepository audiobookRepository) {
    return new AudiobookDetailIntentResolver(featureFlags, audiobookRepository);
  }

  @Override
  public AudiobookDetailIntentResolver get() {
    return newInstance(featureFlags.get(), audiobookRepository.get());
  }
}

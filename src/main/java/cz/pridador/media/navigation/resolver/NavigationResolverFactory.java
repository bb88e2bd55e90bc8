package cz.pridador.media.navigation.resolver;

import audiobook.AudiobookRepository;
import app.debug2.FeatureFlags;
import hu.f_2;
import wu.a_2;

public final class NavigationResolverFactory implements f_2<AudiobookDetailIntentResolver> {
  private final a_2<FeatureFlags> featureFlags;

  private final a_2<AudiobookRepository> audiobookRepository;

  /**
   * Only keeps the providers; nothing is resolved until get() is called.
   */
  public NavigationResolverFactory(a_2<FeatureFlags> featureFlags,
      a_2<AudiobookRepository> audiobookRepository) {
    this.featureFlags = featureFlags;
    this.audiobookRepository = audiobookRepository;
  }

  public static NavigationResolverFactory create(a_2<FeatureFlags> featureFlags,
      a_2<AudiobookRepository> audiobookRepository) {
    return new NavigationResolverFactory(featureFlags, audiobookRepository);
  }

  public static AudiobookDetailIntentResolver newInstance(FeatureFlags featureFlags,
      AudiobookRepository audiobookRepository) {
    return new AudiobookDetailIntentResolver(featureFlags, audiobookRepository);
  }

  /**
   * Resolves featureFlags before audiobookRepository on every call, so each resolver gets whatever
   * those providers return at that moment.
   */
  @Override
  public AudiobookDetailIntentResolver get() {
    return newInstance(featureFlags.get(), audiobookRepository.get());
  }
}

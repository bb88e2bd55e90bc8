/*
 * Builds a HomepagePathResolver from the homepage Meta for Dagger; each get asks the Meta provider
 * anew and wraps the result in a new resolver.
 */
package app.homepage.navigation;

import cz.pridador.base.utils.navigation.model.data.Meta;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomepagePathResolverFactory implements Factory<HomepagePathResolver> {
  private final Provider<Meta> homepagePathProvider;

  public HomepagePathResolverFactory(Provider<Meta> homepagePathProvider) {
    this.homepagePathProvider = homepagePathProvider;
  }

  @Override
  public HomepagePathResolver get() {
    return newInstance(homepagePathProvider.get());
  }

  public static HomepagePathResolverFactory create(Provider<Meta> homepagePathProvider) {
    return new HomepagePathResolverFactory(homepagePathProvider);
  }

  /**
   * Used directly when a Meta is already at hand, skipping the provider.
   */
  public static HomepagePathResolver newInstance(Meta homepagePath) {
    return new HomepagePathResolver(homepagePath);
  }
}

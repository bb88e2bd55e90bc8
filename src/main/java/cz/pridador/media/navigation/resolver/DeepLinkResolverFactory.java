/*
 * Builds a SetupActionResolver around a GdprNavigation; get() resolves the stored provider, passes
 * the value to newInstance, and each call constructs a new resolver.
 */
package cz.pridador.media.navigation.resolver;

import navigation.gdpr.GdprNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeepLinkResolverFactory implements Factory<SetupActionResolver> {
  private final Provider<GdprNavigation> gdprNavigation;

  public DeepLinkResolverFactory(Provider<GdprNavigation> gdprNavigation) {
    this.gdprNavigation = gdprNavigation;
  }

  public static DeepLinkResolverFactory create(Provider<GdprNavigation> gdprNavigation) {
    return new DeepLinkResolverFactory(gdprNavigation);
  }

  /**
   * Static entry point that skips the provider, for callers already holding a GdprNavigation.
   */
  public static SetupActionResolver newInstance(GdprNavigation gdprNavigation) {
    return new SetupActionResolver(gdprNavigation);
  }

  @Override
  public SetupActionResolver get() {
    return newInstance(gdprNavigation.get());
  }
}

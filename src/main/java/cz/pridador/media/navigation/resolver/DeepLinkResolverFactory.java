package cz.pridador.media.navigation.resolver;

import navigation.gdpr.GdprNavigation;
import hu.f_2;
import wu.a_2;

public final class DeepLinkResolverFactory implements f_2<SetupActionResolver> {
  private final a_2<GdprNavigation> gdprNavigation;

  public DeepLinkResolverFactory(a_2<GdprNavigation> gdprNavigation) {
    this.gdprNavigation = gdprNavigation;
  }

  public static DeepLinkResolverFactory create(a_2<GdprNavigation> gdprNavigation) {
    return new DeepLinkResolverFactory(gdprNavigation);
  }

  /**
   * Takes an already resolved GdprNavigation, for callers that build the resolver without a
   * provider.
   */
  public static SetupActionResolver newInstance(GdprNavigation gdprNavigation) {
    return new SetupActionResolver(gdprNavigation);
  }

  /**
   * gdprNavigation is fetched again for each resolver built.
   */
  @Override
  public SetupActionResolver get() {
    return newInstance(gdprNavigation.get());
  }
}

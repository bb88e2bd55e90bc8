package cz.pridador.media.di.catalog;

import cz.pridador.base.config.RemoteConfig2;

import hu.f_2;

import wu.a_2;

/**
 * Creator class for {@link ProductDetailConfig}.
 */
public final class CatalogConfigFactory implements f_2<ProductDetailConfig> {
  private final a_2<RemoteConfig2> configProvider;

  public CatalogConfigFactory(a_2<RemoteConfig2> configProvider) {
    this.configProvider = configProvider;
  }

  public static CatalogConfigFactory create(a_2<RemoteConfig2> configProvider) {
    return new CatalogConfigFactory(configProvider);
  }

  /**
   * Constructs ProductDetailConfig directly rather than through a module method, so a change to
   * its constructor must be mirrored here.
   */
  public static ProductDetailConfig createConfig(RemoteConfig2 config) {
    return new ProductDetailConfig(config);
  }

  @Override
  public ProductDetailConfig get() {
    // A new config is built on every call.
    return createConfig(configProvider.get());
  }
}

/*
 * Builds a ProductDetailConfig around a RemoteConfig2 taken from its Provider on each get().
 * Unlike the module-backed factories, it calls the ProductDetailConfig constructor directly.
 */
package cz.pridador.media.di.catalog;

import cz.pridador.base.config.RemoteConfig2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creator class for {@link ProductDetailConfig}.
 */
public final class CatalogConfigFactory implements Factory<ProductDetailConfig> {
  private final Provider<RemoteConfig2> configProvider;

  public CatalogConfigFactory(Provider<RemoteConfig2> configProvider) {
    this.configProvider = configProvider;
  }

  public static CatalogConfigFactory create(Provider<RemoteConfig2> configProvider) {
    return new CatalogConfigFactory(configProvider);
  }

  public static ProductDetailConfig createConfig(RemoteConfig2 config) {
    // No null check is applied here, because a constructor call cannot yield null.
    return new ProductDetailConfig(config);
  }

  @Override
  public ProductDetailConfig get() {
    return createConfig(configProvider.get());
  }
}

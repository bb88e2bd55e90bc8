package cz.pridador.catalog.product.detail.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.catalog.product.detail.model.settings.ProductDetailSettings;

/**
 * Builds a ProductDetailSettingsStore. The SettingsProvider must be typed to
 * ProductDetailSettings; a provider of any other settings type does not compile here.
 */
public final class ProductDetailSettingsRepositoryFactory implements hu.f_2<ProductDetailSettingsStore> {
  private final wu.a_2<SettingsProvider<ProductDetailSettings>> settingsProvider;

  public ProductDetailSettingsRepositoryFactory(
      wu.a_2<SettingsProvider<ProductDetailSettings>> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProductDetailSettingsStore get() {
    return newInstance(settingsProvider.get());
  }

  public static ProductDetailSettingsRepositoryFactory create(
      wu.a_2<SettingsProvider<ProductDetailSettings>> settingsProvider) {
    return new ProductDetailSettingsRepositoryFactory(settingsProvider);
  }

  public static ProductDetailSettingsStore newInstance(
      SettingsProvider<ProductDetailSettings> settingsProvider) {
    return new ProductDetailSettingsStore(settingsProvider);
  }
}

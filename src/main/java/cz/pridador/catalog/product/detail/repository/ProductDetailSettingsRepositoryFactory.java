/*
 * Supplies a new ProductDetailSettingsStore on each get(), wrapping the SettingsProvider for
 * ProductDetailSettings that the stored provider resolves at that call. create mirrors the
 * constructor, and newInstance builds the store directly from a SettingsProvider that is already
 * resolved.
 */
package cz.pridador.catalog.product.detail.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.catalog.product.detail.model.settings.ProductDetailSettings;

public final class ProductDetailSettingsRepositoryFactory implements dagger.internal.Factory<ProductDetailSettingsStore> {
  private final javax.inject.Provider<SettingsProvider<ProductDetailSettings>> settingsProvider;

  public ProductDetailSettingsRepositoryFactory(
      javax.inject.Provider<SettingsProvider<ProductDetailSettings>> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProductDetailSettingsStore get() {
    // Whatever settingsProvider.get() returns or throws reaches the store constructor or the
    // caller unchanged; nothing here checks it.
    return newInstance(settingsProvider.get());
  }

  public static ProductDetailSettingsRepositoryFactory create(
      javax.inject.Provider<SettingsProvider<ProductDetailSettings>> settingsProvider) {
    return new ProductDetailSettingsRepositoryFactory(settingsProvider);
  }

  public static ProductDetailSettingsStore newInstance(
      SettingsProvider<ProductDetailSettings> settingsProvider) {
    return new ProductDetailSettingsStore(settingsProvider);
  }
}

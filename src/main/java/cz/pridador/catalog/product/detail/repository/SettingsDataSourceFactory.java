/*
 * Supplies a new ProductDetailSettingsPersistence on each get(), built from a
 * SettingsProvider.SettingsProviderFactory that the stored provider resolves at that call.
 */
package cz.pridador.catalog.product.detail.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

public final class SettingsDataSourceFactory implements dagger.internal.Factory<ProductDetailSettingsPersistence> {
  /**
   * Despite its name this holds a provider of the nested SettingsProviderFactory, not of a
   * SettingsProvider, matching the parameter of newInstance.
   */
  private final javax.inject.Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public SettingsDataSourceFactory(
      javax.inject.Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProductDetailSettingsPersistence get() {
    return newInstance(settingsProvider.get());
  }

  public static SettingsDataSourceFactory create(
      javax.inject.Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new SettingsDataSourceFactory(settingsProvider);
  }

  public static ProductDetailSettingsPersistence newInstance(SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new ProductDetailSettingsPersistence(settingsProvider);
  }
}

package cz.pridador.catalog.product.detail.util;

import app.storage.AppInfoProvider;

/**
 * Yields ProductDetailReminderActions, not a helper class. Its only input is the AppInfoProvider,
 * taken from helperProvider on each get().
 */
public final class ProductDetailHelperFactory implements dagger.internal.Factory<ProductDetailReminderActions> {
  private final javax.inject.Provider<AppInfoProvider> helperProvider;

  public ProductDetailHelperFactory(javax.inject.Provider<AppInfoProvider> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ProductDetailReminderActions get() {
    return newInstance(helperProvider.get());
  }

  public static ProductDetailHelperFactory create(javax.inject.Provider<AppInfoProvider> helperProvider) {
    return new ProductDetailHelperFactory(helperProvider);
  }

  public static ProductDetailReminderActions newInstance(AppInfoProvider helper) {
    return new ProductDetailReminderActions(helper);
  }
}

package cz.pridador.catalog.product.detail.util;

import app.storage.AppInfoProvider;

/**
 * Yields ProductDetailReminderActions, not a helper class. Its only input is the AppInfoProvider,
 * taken from helperProvider on each get().
 */
public final class ProductDetailHelperFactory implements hu.f_2<ProductDetailReminderActions> {
  private final wu.a_2<AppInfoProvider> helperProvider;

  public ProductDetailHelperFactory(wu.a_2<AppInfoProvider> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ProductDetailReminderActions get() {
    return newInstance(helperProvider.get());
  }

  public static ProductDetailHelperFactory create(wu.a_2<AppInfoProvider> helperProvider) {
    return new ProductDetailHelperFactory(helperProvider);
  }

  public static ProductDetailReminderActions newInstance(AppInfoProvider helper) {
    return new ProductDetailReminderActions(helper);
  }
}

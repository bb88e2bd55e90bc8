/*
 * Builds a new ProductDetailReminderActions on every get(). create and the constructor only store
 * the provider, so no AppInfoProvider is resolved before the first get(). newInstance lets callers
 * that already hold an AppInfoProvider skip the provider entirely.
 */
package cz.pridador.catalog.product.detail.util;

import app.storage.AppInfoProvider;

/**
 * Yields ProductDetailReminderActions, not a helper class. Its only input is the AppInfoProvider,
 * taken from appInfoProviderProvider on each get().
 */
public final class ProductDetailHelperFactory implements dagger.internal.Factory<ProductDetailReminderActions> {
  private final javax.inject.Provider<AppInfoProvider> appInfoProviderProvider;

  public ProductDetailHelperFactory(javax.inject.Provider<AppInfoProvider> appInfoProviderProvider) {
    this.appInfoProviderProvider = appInfoProviderProvider;
  }

  @Override
  public ProductDetailReminderActions get() {
    // Because the AppInfoProvider is resolved inside get(), a provider that returns a fresh
    // instance each time gives each result its own AppInfoProvider.
    return newInstance(appInfoProviderProvider.get());
  }

  public static ProductDetailHelperFactory create(javax.inject.Provider<AppInfoProvider> appInfoProviderProvider) {
    return new ProductDetailHelperFactory(appInfoProviderProvider);
  }

  public static ProductDetailReminderActions newInstance(AppInfoProvider appInfoProvider) {
    return new ProductDetailReminderActions(appInfoProvider);
  }
}

package cz.pridador.catalog.product.detail.fragment;

import app.configuration.ConfigurationProvider;
import app.logging.api.EventLogger;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.catalog.product.detail.di.FeatureFlags;

/**
 * Static setters that each write one dependency into a ProductDetailFragment field. Method
 * names do not match the fields (injectRouter writes eventLogHelper), so match them by type.
 */
public final class ProductDetailFragmentInjector {
  public static void injectFactory(ProductDetailFragment instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }

  public static void injectComponent(ProductDetailFragment instance, FeatureFlags detailConfig) {
    instance.detailConfig = detailConfig;
  }

  public static void injectRouter(ProductDetailFragment instance, EventLogger eventLogHelper) {
    instance.eventLogHelper = eventLogHelper;
  }

  public static void injectConfig(ProductDetailFragment instance, RemoteConfig2 remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}

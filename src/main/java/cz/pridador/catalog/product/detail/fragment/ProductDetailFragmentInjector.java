package cz.pridador.catalog.product.detail.fragment;

import app.configuration.ConfigurationProvider;
import app.logging.api.EventLogger;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.catalog.product.detail.di.FeatureFlags;

/**
 * Static setters that each write one dependency into a ProductDetailFragment field. Parameter
 * names do not match the fields (router goes into eventLogHelper), so match them by type.
 */
public final class ProductDetailFragmentInjector {
  public static void injectFactory(ProductDetailFragment instance,
      ConfigurationProvider factory) {
    instance.configurationProvider = factory;
  }

  public static void injectComponent(ProductDetailFragment instance, FeatureFlags component) {
    instance.detailConfig = component;
  }

  public static void injectRouter(ProductDetailFragment instance, EventLogger router) {
    instance.eventLogHelper = router;
  }

  public static void injectConfig(ProductDetailFragment instance, RemoteConfig2 config) {
    instance.remoteConfig = config;
  }
}

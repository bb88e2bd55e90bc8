/*
 * Assigns a ConfigurationProvider and a DeliveryNavigator directly onto a GalsaLixFragment's
 * fields; each method sets one field on its own, and a field keeps its earlier value until its
 * method runs.
 */
package cz.pridador.catalog.detail.deliveryavail.fragment;

import app.configuration.ConfigurationProvider;
import checkout.delivery.DeliveryNavigator;

public final class DeliveryAvailFragmentInjector {
  public static void injectConfigurationProvider(GalsaLixFragment instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }

  public static void injectDeliverySuggestNavigationRouter(GalsaLixFragment instance,
      DeliveryNavigator deliverySuggestNavigationRouter) {
    instance.deliverySuggestNavigationRouter = deliverySuggestNavigationRouter;
  }
}

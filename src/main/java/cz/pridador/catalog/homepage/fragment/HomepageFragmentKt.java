/*
 * Static setters that inject four dependencies into a HomepageFragment by assigning its fields
 * directly. None checks for null, and setter names differ from the fields they fill; for example,
 * setComponent writes homepageConfig.
 */
package cz.pridador.catalog.homepage.fragment;

import cz.pridador.base.api.tooltip.api.Tooltip;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.catalog.homepage.di.ProductListSettings;

public final class HomepageFragmentKt {
  public static void setComponent(HomepageFragment instance, ProductListSettings homepageConfig) {
    instance.homepageConfig = homepageConfig;
  }

  public static void setConfig(HomepageFragment instance, RemoteConfig2 config) {
    instance.remoteConfig = config;
  }

  public static void setListener(HomepageFragment instance,
      HomepageFragment.SnackbarFragmentBridge listener) {
    instance.snackbarFragmentBridge = listener;
  }

  public static void setTooltip(HomepageFragment instance, Tooltip.TooltipFactory tooltip) {
    instance.tooltipBuilder = tooltip;
  }
}

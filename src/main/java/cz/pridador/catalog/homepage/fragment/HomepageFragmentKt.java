package cz.pridador.catalog.homepage.fragment;

import cz.pridador.base.api.tooltip.api.Tooltip;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.catalog.homepage.di.ProductListSettings;

/**
 * Static setters that write straight into HomepageFragment fields, overwriting earlier values.
 * setComponent stores ProductListSettings into homepageConfig, and setTooltip stores the factory
 * into tooltipBuilder.
 */
public final class HomepageFragmentKt {
  public static void setComponent(HomepageFragment $this, ProductListSettings component) {
    $this.homepageConfig = component;
  }

  public static void setConfig(HomepageFragment $this, RemoteConfig2 config) {
    $this.remoteConfig = config;
  }

  public static void setListener(HomepageFragment $this,
      HomepageFragment.SnackbarFragmentBridge listener) {
    $this.snackbarFragmentBridge = listener;
  }

  public static void setTooltip(HomepageFragment $this, Tooltip.TooltipFactory tooltip) {
    $this.tooltipBuilder = tooltip;
  }
}

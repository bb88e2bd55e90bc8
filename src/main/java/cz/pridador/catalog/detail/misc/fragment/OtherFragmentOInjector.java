package cz.pridador.catalog.detail.misc.fragment;

import app.configuration.ConfigurationProvider;

public final class OtherFragmentOInjector {
  /**
   * Assigns the field directly, so PeltaVioFragment.configurationProvider must stay visible
   * to this package.
   */
  public static void injectOutput(PeltaVioFragment fragment,
      ConfigurationProvider configurationProvider) {
    fragment.configurationProvider = configurationProvider;
  }
}

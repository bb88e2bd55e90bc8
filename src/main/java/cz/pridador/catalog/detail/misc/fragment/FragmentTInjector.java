package cz.pridador.catalog.detail.misc.fragment;

import app.configuration.ConfigurationProvider;

public final class FragmentTInjector {
  /**
   * Assigns the field directly, so AlzaNeoFragment.configurationProvider must stay visible to this
   * package.
   */
  public static void injectTarget(AlzaNeoFragment fragment,
      ConfigurationProvider configurationProvider) {
    fragment.configurationProvider = configurationProvider;
  }
}

/*
 * Sets the configurationProvider field of a SearchFragment to the given ConfigurationProvider;
 * nothing else is touched.
 */
package cz.pridador.media.searchelectroniccontent.fragment;

import app.configuration.ConfigurationProvider;

public final class SearchElectronicContentFragmentInjector {

  public static void injectRepository(SearchFragment instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }
}

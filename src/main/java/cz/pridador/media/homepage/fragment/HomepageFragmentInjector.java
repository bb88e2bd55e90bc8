/*
 * Assigns the supplied ProductListSettings to the homepageConfig field of a MediaHomepageFragment
 * instance.
 */
package cz.pridador.media.homepage.fragment;

import cz.pridador.catalog.homepage.di.ProductListSettings;

public final class HomepageFragmentInjector {

  public static void injectComponent(MediaHomepageFragment instance, ProductListSettings config) {
    instance.homepageConfig = config;
  }
}

package cz.pridador.media.di.catalog;

import cz.pridador.catalog.homepage.fragment.HomepageFragment;

import hu.f_2;
import hu.i_2;

/**
 * Stateless. Both entry points call the static CatalogModule method, so no module instance is
 * needed.
 */
public final class SnackbarBridgeFactory implements f_2<HomepageFragment.SnackbarFragmentBridge> {
  public static HomepageFragment.SnackbarFragmentBridge provideSnackbarBridge() {
    return i_2.d(CatalogModule.provideSnackbarBridge());
  }

  @Override
  public HomepageFragment.SnackbarFragmentBridge get() {
    return provideSnackbarBridge();
  }
}

/*
 * Supplies HomepageFragment.SnackbarFragmentBridge from the static
 * CatalogModule.provideSnackbarBridge, needing no module instance and no dependencies.
 */
package cz.pridador.media.di.catalog;

import cz.pridador.catalog.homepage.fragment.HomepageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnackbarBridgeFactory implements Factory<HomepageFragment.SnackbarFragmentBridge> {
  public static HomepageFragment.SnackbarFragmentBridge provideSnackbarBridge() {
    // A null bridge from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CatalogModule.provideSnackbarBridge());
  }

  @Override
  public HomepageFragment.SnackbarFragmentBridge get() {
    return provideSnackbarBridge();
  }
}

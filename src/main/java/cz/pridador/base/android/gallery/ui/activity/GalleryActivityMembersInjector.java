/*
 * Sets the view model factory field on a GalleryActivity by direct assignment, for the injector to
 * call.
 */
package cz.pridador.base.android.gallery.ui.activity;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class GalleryActivityMembersInjector {
  public static void injectViewModelFactory(GalleryActivity instance,
      MultiViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Stores the given view model factory in a CountryDialogFragment's field; a later call simply
 * overwrites the factory stored earlier.
 */
package cz.pridador.base.debug.fragment;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class DebugFragmentViewModelInjector {
  public static void injectViewModel(CountryDialogFragment instance, MultiViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Sets an MviFragment's viewModelFactory field from outside the fragment by direct assignment,
 * with no checks.
 */
package cz.pridador.base.mvi.fragment;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class FragmentViewModelInjector {
  public static void injectViewModel(MviFragment instance,
      MultiViewModelFactory.Factory factory) {
    instance.viewModelFactory = factory;
  }
}

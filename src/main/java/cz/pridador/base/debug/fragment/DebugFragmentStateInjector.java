/*
 * Sets the view model factory on a DomainDialogFragment by plain field assignment, with no check
 * on the value passed in.
 */
package cz.pridador.base.debug.fragment;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class DebugFragmentStateInjector {
  public static void injectViewModel(DomainDialogFragment instance, MultiViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Writes a view model factory into a pick-selectable-item fragment's field, and the stored value
 * is used as given.
 */
package cz.pridador.base.dialog.fragment;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class FragmentStateInjector {
    public static void injectViewModel(PickSelectableItemFragment receiver,
            MultiViewModelFactory.Factory viewModelFactory) {
        receiver.viewModelFactory=viewModelFactory;
    }
}

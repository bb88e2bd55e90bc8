/*
 * Stores the given view model factory in a dialog fragment's field, as given and with no null
 * check.
 */
package cz.pridador.base.dialog.di;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class DialogViewModelInjector {
    public static void injectViewModel(BaseDialogFragment receiver,
            MultiViewModelFactory.Factory viewModelFactory) {
        receiver.viewModelFactory=viewModelFactory;
    }
}

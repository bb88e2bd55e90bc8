/*
 * Hands a view model factory to a dialog activity by writing it straight into the activity's
 * field, with no null check.
 */
package cz.pridador.base.dialog.activity;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class ActivityViewModelInjector {
    public static void injectViewModel(BaseDialogActivity receiver, MultiViewModelFactory.Factory viewModelFactory) {
        receiver.viewModelFactory=viewModelFactory;
    }
}

/*
 * Writes a view model factory into a slide dialog toolbar delegate's field, replacing any earlier
 * value.
 */
package cz.pridador.base.dialog.slide.activity;

import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory;

public final class SlideActivityViewModelInjector {
    public static void injectViewModel(SlideDialogToolbarDelegate receiver,
            MultiViewModelFactory.Factory viewModelFactory) {
        receiver.viewModelFactory=viewModelFactory;
    }
}

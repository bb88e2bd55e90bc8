/*
 * Supplies the pick-selectable-item view model creator, which needs no dependencies, so create()
 * hands every caller one shared factory instance.
 */
package cz.pridador.base.dialog.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickSelectableItemViewModelFactory implements Factory<ViewModelCreator<?>> {
    public static PickSelectableItemViewModelFactory create() {
        return SingletonHolder.getInstance();
    }

    public static ViewModelCreator<?> providePickSelectableItemViewModel() {
        return Preconditions.checkNotNullFromProvides(DialogModule.providePickSelectableItemViewModel());
    }

    @Override
    public ViewModelCreator<?> get() {
        return providePickSelectableItemViewModel();
    }

    /**
     * Holder idiom: the instance is built only when getInstance first runs, and class
     * initialization makes that thread-safe without locking.
     */
    private static final class SingletonHolder {
        private static final PickSelectableItemViewModelFactory INSTANCE = new PickSelectableItemViewModelFactory();

        static PickSelectableItemViewModelFactory getInstance() {
            return INSTANCE;
        }
    }
}

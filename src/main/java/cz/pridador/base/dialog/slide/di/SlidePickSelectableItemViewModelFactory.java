/*
 * Supplies the pick-selectable-item view model creator from the slide dialog module rather than
 * the plain dialog module. It does so through a dependency-free factory that is shared as one
 * instance.
 */
package cz.pridador.base.dialog.slide.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlidePickSelectableItemViewModelFactory implements Factory<ViewModelCreator<?>> {
    public static SlidePickSelectableItemViewModelFactory create() {
        return SingletonHolder.getInstance();
    }

    public static ViewModelCreator<?> providePickSelectableItemViewModel() {
        // Dagger's null check turns a null module result into an immediate exception.
        return Preconditions.checkNotNullFromProvides(SlideDialogModule.providePickSelectableItemViewModel());
    }

    @Override
    public ViewModelCreator<?> get() {
        return providePickSelectableItemViewModel();
    }

    /**
     * The instance is built lazily on the first create() call, and class initialization guarantees
     * there is only one.
     */
    private static final class SingletonHolder {
        private static final SlidePickSelectableItemViewModelFactory INSTANCE = new SlidePickSelectableItemViewModelFactory();

        static SlidePickSelectableItemViewModelFactory getInstance() {
            return INSTANCE;
        }
    }
}

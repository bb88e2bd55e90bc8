/*
 * Dagger factory for the open-store view model creator, which needs no dependencies. get calls
 * OpenStoreModule.provideOpenStoreViewModel and null-checks the result; create returns one shared
 * instance held in InstanceHolder, built on first use through class initialization.
 */
package cz.pridador.base.gateway.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpenStoreViewModelFactory implements Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        return provideOpenStoreViewModel();
    }

    public static OpenStoreViewModelFactory create() {
        return InstanceHolder.create();
    }

    public static ViewModelCreator<?> provideOpenStoreViewModel() {
        return Preconditions.checkNotNullFromProvides(OpenStoreModule.provideOpenStoreViewModel());
    }

    private static final class InstanceHolder {
        private static final OpenStoreViewModelFactory INSTANCE = new OpenStoreViewModelFactory();

        static OpenStoreViewModelFactory create() {
            return INSTANCE;
        }
    }
}

/*
 * Builds the info dialog's view model creator: get() pulls a navigation action resolver from the
 * stored provider and hands it to the dialog module's provides method. The static methods let
 * callers skip the instance.
 */
package cz.pridador.base.dialog.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation.resolve.NavigationActionResolver;

import javax.inject.Provider;

public final class InfoDialogViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<NavigationActionResolver> provider;

    public InfoDialogViewModelFactory(Provider<NavigationActionResolver> provider) {
        this.provider = provider;
    }

    public static InfoDialogViewModelFactory create(Provider<NavigationActionResolver> provider) {
        return new InfoDialogViewModelFactory(provider);
    }

    public static ViewModelCreator<?> provideInfoDialogViewModel(NavigationActionResolver resolver) {
        // Dagger's check throws if the module returned null, so callers never receive a null
        // creator.
        return Preconditions.checkNotNullFromProvides(DialogModule.provideInfoDialogViewModel(resolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return provideInfoDialogViewModel(provider.get());
    }
}

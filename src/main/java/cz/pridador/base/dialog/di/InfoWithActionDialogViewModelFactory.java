/*
 * Builds the view model creator for the info dialog with an action from a navigation action
 * resolver. Each get() call asks the provider for a resolver and delegates to the dialog module.
 */
package cz.pridador.base.dialog.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation.resolve.NavigationActionResolver;

import javax.inject.Provider;

public final class InfoWithActionDialogViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<NavigationActionResolver> provider;

    public InfoWithActionDialogViewModelFactory(Provider<NavigationActionResolver> provider) {
        this.provider = provider;
    }

    public static InfoWithActionDialogViewModelFactory create(Provider<NavigationActionResolver> provider) {
        return new InfoWithActionDialogViewModelFactory(provider);
    }

    public static ViewModelCreator<?> provideInfoWithActionDialogViewModel(NavigationActionResolver navigationActionResolver) {
        // Dagger's check throws if the module yields null, so a null creator is never passed on.
        return Preconditions.checkNotNullFromProvides(DialogModule.provideInfoWithActionDialogViewModel(navigationActionResolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return provideInfoWithActionDialogViewModel(provider.get());
    }
}

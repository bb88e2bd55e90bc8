package cz.pridador.base.dialog.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import app.navigation.resolve.NavigationActionResolver;

import wu.a_2;

public final class InfoDialogViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<NavigationActionResolver> provider;

    public InfoDialogViewModelFactory(a_2<NavigationActionResolver> provider) {
        this.provider = provider;
    }

    public static InfoDialogViewModelFactory create(a_2<NavigationActionResolver> provider) {
        return new InfoDialogViewModelFactory(provider);
    }

    /**
     * The static method lets a caller that already holds a resolver build the creator without a
     * factory instance.
     */
    public static ViewModelCreator<?> provideInfoDialogViewModel(NavigationActionResolver resolver) {
        return i_2.d(DialogModule.provideInfoDialogViewModel(resolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return provideInfoDialogViewModel(provider.get());
    }
}

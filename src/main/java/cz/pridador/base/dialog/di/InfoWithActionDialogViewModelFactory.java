package cz.pridador.base.dialog.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import app.navigation.resolve.NavigationActionResolver;

import wu.a_2;

public final class InfoWithActionDialogViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<NavigationActionResolver> provider;

    public InfoWithActionDialogViewModelFactory(a_2<NavigationActionResolver> provider) {
        this.provider = provider;
    }

    public static InfoWithActionDialogViewModelFactory create(a_2<NavigationActionResolver> provider) {
        return new InfoWithActionDialogViewModelFactory(provider);
    }

    /**
     * The static entry point builds the creator directly from a resolver, without any factory
     * instance.
     */
    public static ViewModelCreator<?> provideInfoWithActionDialogViewModel(NavigationActionResolver navigationActionResolver) {
        return i_2.d(DialogModule.provideInfoWithActionDialogViewModel(navigationActionResolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return provideInfoWithActionDialogViewModel(provider.get());
    }
}

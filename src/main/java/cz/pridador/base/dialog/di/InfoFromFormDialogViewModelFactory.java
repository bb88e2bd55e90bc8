package cz.pridador.base.dialog.di;

import cz.pridador.base.dialog.repository.InfoDialogRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import app.navigation.resolve.NavigationActionResolver;

import wu.a_2;

public final class InfoFromFormDialogViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<InfoDialogRepository> provider2;
    private final a_2<NavigationActionResolver> provider;

    /**
     * The repository always comes before the resolver here, in create and in the provide method.
     * The types differ, so swapping the two fails to compile.
     */
    public InfoFromFormDialogViewModelFactory(a_2<InfoDialogRepository> provider2, a_2<NavigationActionResolver> provider) {
        this.provider2 = provider2;
        this.provider = provider;
    }

    public static InfoFromFormDialogViewModelFactory create(a_2<InfoDialogRepository> provider2,
            a_2<NavigationActionResolver> provider) {
        return new InfoFromFormDialogViewModelFactory(provider2, provider);
    }

    /**
     * This can be called without a factory instance when both dependencies are already at hand.
     */
    public static ViewModelCreator<?> provideInfoFromFormDialogViewModel(InfoDialogRepository repository,
            NavigationActionResolver resolver) {
        return i_2.d(DialogModule.provideInfoFromFormDialogViewModel(repository, resolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        return provideInfoFromFormDialogViewModel(provider2.get(), provider.get());
    }
}

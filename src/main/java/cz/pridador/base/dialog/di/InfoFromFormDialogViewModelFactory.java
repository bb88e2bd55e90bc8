/*
 * Builds the view model creator for the info-from-form dialog, which needs both a dialog
 * repository and a navigation action resolver. On each call, get() resolves both providers and
 * passes them to the dialog module's provides method. The method's result is then checked for
 * null.
 */
package cz.pridador.base.dialog.di;

import cz.pridador.base.dialog.repository.InfoDialogRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation.resolve.NavigationActionResolver;

import javax.inject.Provider;

public final class InfoFromFormDialogViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<InfoDialogRepository> provider2;
    private final Provider<NavigationActionResolver> provider;

    public InfoFromFormDialogViewModelFactory(Provider<InfoDialogRepository> provider2, Provider<NavigationActionResolver> provider) {
        this.provider2 = provider2;
        this.provider = provider;
    }

    public static InfoFromFormDialogViewModelFactory create(Provider<InfoDialogRepository> provider2,
            Provider<NavigationActionResolver> provider) {
        return new InfoFromFormDialogViewModelFactory(provider2, provider);
    }

    public static ViewModelCreator<?> provideInfoFromFormDialogViewModel(InfoDialogRepository repository,
            NavigationActionResolver resolver) {
        return Preconditions.checkNotNullFromProvides(DialogModule.provideInfoFromFormDialogViewModel(repository, resolver));
    }

    @Override
    public ViewModelCreator<?> get() {
        // The repository is fetched before the resolver, and the argument order must match the
        // provides method, which takes the repository first.
        return provideInfoFromFormDialogViewModel(provider2.get(), provider.get());
    }
}

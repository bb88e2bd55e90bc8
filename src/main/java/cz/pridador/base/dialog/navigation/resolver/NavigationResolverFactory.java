/*
 * Constructs a warning dialog resolver from a dialog repository. get() draws a repository from its
 * provider and returns a fresh resolver each time. newNavigationResolver does the same
 * construction for callers already holding a repository.
 */
package cz.pridador.base.dialog.navigation.resolver;

import cz.pridador.base.dialog.repository.InfoDialogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationResolverFactory implements Factory<WarningDialogResolver> {
    private final Provider<InfoDialogRepository> provider;

    public NavigationResolverFactory(Provider<InfoDialogRepository> provider) {
        this.provider = provider;
    }

    public static NavigationResolverFactory create(Provider<InfoDialogRepository> provider) {
        return new NavigationResolverFactory(provider);
    }

    public static WarningDialogResolver newNavigationResolver(InfoDialogRepository infoDialogRepository) {
        return new WarningDialogResolver(infoDialogRepository);
    }

    @Override
    public WarningDialogResolver get() {
        // The repository is requested anew on every call, before the resolver is built.
        return newNavigationResolver(this.provider.get());
    }
}

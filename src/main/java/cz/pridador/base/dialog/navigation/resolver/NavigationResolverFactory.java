package cz.pridador.base.dialog.navigation.resolver;

import cz.pridador.base.dialog.repository.InfoDialogRepository;

import hu.f_2;

import wu.a_2;

public final class NavigationResolverFactory implements f_2<WarningDialogResolver> {
    private final a_2<InfoDialogRepository> provider;

    public NavigationResolverFactory(a_2<InfoDialogRepository> provider) {
        this.provider = provider;
    }

    public static NavigationResolverFactory create(a_2<InfoDialogRepository> provider) {
        return new NavigationResolverFactory(provider);
    }

    /**
     * Every call builds a new resolver from the given repository. Sharing one instance is up to
     * whoever holds the result.
     */
    public static WarningDialogResolver newNavigationResolver(InfoDialogRepository infoDialogRepository) {
        return new WarningDialogResolver(infoDialogRepository);
    }

    @Override
    public WarningDialogResolver get() {
        return newNavigationResolver(this.provider.get());
    }
}

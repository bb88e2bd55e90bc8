/*
 * Creates an info dialog resolver around a dialog repository. Each get() call takes a repository
 * from the provider and constructs a new resolver, so two calls yield two distinct resolvers.
 */
package cz.pridador.base.dialog.navigation.resolver;

import cz.pridador.base.dialog.repository.InfoDialogRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogResolverFactory implements Factory<InfoDialogResolver> {
    private final Provider<InfoDialogRepository> provider;

    public DialogResolverFactory(Provider<InfoDialogRepository> provider) {
        this.provider = provider;
    }

    public static DialogResolverFactory create(Provider<InfoDialogRepository> provider) {
        return new DialogResolverFactory(provider);
    }

    public static InfoDialogResolver newDialogResolver(InfoDialogRepository infoDialogRepository) {
        // The static form builds a resolver for callers that already hold a repository, with no
        // provider needed.
        return new InfoDialogResolver(infoDialogRepository);
    }

    @Override
    public InfoDialogResolver get() {
        return newDialogResolver(this.provider.get());
    }
}

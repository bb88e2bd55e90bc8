package cz.pridador.base.dialog.navigation.resolver;

import cz.pridador.base.dialog.repository.InfoDialogRepository;

import hu.f_2;

import wu.a_2;

public final class DialogResolverFactory implements f_2<InfoDialogResolver> {
    private final a_2<InfoDialogRepository> provider;

    public DialogResolverFactory(a_2<InfoDialogRepository> provider) {
        this.provider = provider;
    }

    public static DialogResolverFactory create(a_2<InfoDialogRepository> provider) {
        return new DialogResolverFactory(provider);
    }

    /**
     * Every call constructs a new resolver, and nothing is cached here. Callers that need one
     * shared instance must keep it themselves.
     */
    public static InfoDialogResolver newDialogResolver(InfoDialogRepository infoDialogRepository) {
        return new InfoDialogResolver(infoDialogRepository);
    }

    @Override
    public InfoDialogResolver get() {
        return newDialogResolver(this.provider.get());
    }
}

package cz.pridador.base.dialog.repository;

import formapi.FormService;

import hu.f_2;

import wu.a_2;

public final class DialogRepositoryFactory implements f_2<DialogApiRepository> {
    private final a_2<FormService> provider;

    public DialogRepositoryFactory(a_2<FormService> provider) {
        this.provider = provider;
    }

    public static DialogRepositoryFactory create(a_2<FormService> provider) {
        return new DialogRepositoryFactory(provider);
    }

    /**
     * Each call constructs a new repository around the given service, and nothing is cached or
     * reused here.
     */
    public static DialogApiRepository newDialogRepository(FormService formService) {
        return new DialogApiRepository(formService);
    }

    @Override
    public DialogApiRepository get() {
        return newDialogRepository(this.provider.get());
    }
}

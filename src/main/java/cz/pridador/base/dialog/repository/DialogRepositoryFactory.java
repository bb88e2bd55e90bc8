/*
 * Constructs a dialog API repository around a form service. get() takes the service from its
 * provider and builds a new repository per call, while the static method builds one from a service
 * the caller already has.
 */
package cz.pridador.base.dialog.repository;

import formapi.FormService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogRepositoryFactory implements Factory<DialogApiRepository> {
    private final Provider<FormService> provider;

    public DialogRepositoryFactory(Provider<FormService> provider) {
        this.provider = provider;
    }

    public static DialogRepositoryFactory create(Provider<FormService> provider) {
        return new DialogRepositoryFactory(provider);
    }

    public static DialogApiRepository newDialogRepository(FormService formService) {
        return new DialogApiRepository(formService);
    }

    @Override
    public DialogApiRepository get() {
        return newDialogRepository(this.provider.get());
    }
}

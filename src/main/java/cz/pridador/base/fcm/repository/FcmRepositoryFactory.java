/*
 * Creates an FcmRepository and passes it the FcmKtorService provider itself rather than a resolved
 * service.
 */
package cz.pridador.base.fcm.repository;

import cz.pridador.base.fcm.api.FcmKtorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FcmRepositoryFactory implements Factory<FcmRepository> {
    private final Provider<FcmKtorService> api;

    public FcmRepositoryFactory(Provider<FcmKtorService> provider) {
        this.api = provider;
    }

    public static FcmRepositoryFactory create(Provider<FcmKtorService> provider) {
        return new FcmRepositoryFactory(provider);
    }

    public static FcmRepository provide(Provider<FcmKtorService> provider) {
        return new FcmRepository(provider);
    }

    @Override
    public FcmRepository get() {
        // api.get() is never called here, so no service is obtained when the repository is built;
        // the repository receives the provider unresolved.
        return provide(api);
    }
}

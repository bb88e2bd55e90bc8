/*
 * Builds SetupWebApiRepository objects, handing over the web service, form service and ping
 * service as Providers rather than resolved values. Because get passes its own fields straight
 * through, creating the repository does not create any of the three services. They are obtained
 * only when the repository calls get on them.
 */
package cz.pridador.base.setup.web.repository;

import cz.pridador.base.setup.web.api.PingKtorService;
import cz.pridador.base.setup.web.api.SetupWebKtorService;
import formapi.FormService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupRepositoryFactory implements Factory<SetupWebApiRepository> {
    private final Provider<SetupWebKtorService> webServiceProvider;
    private final Provider<FormService> formServiceProvider;
    private final Provider<PingKtorService> pingServiceProvider;

    public SetupRepositoryFactory(Provider<SetupWebKtorService> webServiceProvider,
            Provider<FormService> formServiceProvider, Provider<PingKtorService> pingServiceProvider) {
        this.webServiceProvider = webServiceProvider;
        this.formServiceProvider = formServiceProvider;
        this.pingServiceProvider = pingServiceProvider;
    }

    public static SetupRepositoryFactory create(Provider<SetupWebKtorService> webServiceProvider,
            Provider<FormService> formServiceProvider, Provider<PingKtorService> pingServiceProvider) {
        return new SetupRepositoryFactory(webServiceProvider, formServiceProvider, pingServiceProvider);
    }

    /**
     * Takes Providers, not services, so a caller holding ready service objects must wrap each in a
     * Provider before calling this.
     */
    public static SetupWebApiRepository newInstance(Provider<SetupWebKtorService> webServiceProvider,
            Provider<FormService> formServiceProvider, Provider<PingKtorService> pingServiceProvider) {
        return new SetupWebApiRepository(webServiceProvider, formServiceProvider, pingServiceProvider);
    }

    @Override
    public SetupWebApiRepository get() {
        return newInstance(webServiceProvider, formServiceProvider, pingServiceProvider);
    }
}

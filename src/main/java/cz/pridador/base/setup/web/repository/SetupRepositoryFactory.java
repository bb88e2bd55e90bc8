package cz.pridador.base.setup.web.repository;

import cz.pridador.base.setup.web.api.PingKtorService;
import cz.pridador.base.setup.web.api.SetupWebKtorService;
import formapi.FormService;

import hu.f_2;
import wu.a_2;

/**
 * Unlike most factories, this one hands all three providers to SetupWebApiRepository unresolved.
 * Building the repository therefore resolves none of them.
 */
public final class SetupRepositoryFactory implements f_2<SetupWebApiRepository> {
    private final a_2<SetupWebKtorService> webServiceProvider;
    private final a_2<FormService> storeProvider;
    private final a_2<PingKtorService> pingServiceProvider;

    public SetupRepositoryFactory(a_2<SetupWebKtorService> webServiceProvider,
            a_2<FormService> storeProvider, a_2<PingKtorService> pingServiceProvider) {
        this.webServiceProvider = webServiceProvider;
        this.storeProvider = storeProvider;
        this.pingServiceProvider = pingServiceProvider;
    }

    public static SetupRepositoryFactory create(a_2<SetupWebKtorService> webServiceProvider,
            a_2<FormService> storeProvider, a_2<PingKtorService> pingServiceProvider) {
        return new SetupRepositoryFactory(webServiceProvider, storeProvider, pingServiceProvider);
    }

    public static SetupWebApiRepository newInstance(a_2<SetupWebKtorService> webServiceProvider,
            a_2<FormService> storeProvider, a_2<PingKtorService> pingServiceProvider) {
        return new SetupWebApiRepository(webServiceProvider, storeProvider, pingServiceProvider);
    }

    /**
     * Returns a new repository on each call. The same three stored providers are shared by every
     * repository it returns.
     */
    @Override
    public SetupWebApiRepository get() {
        return newInstance(webServiceProvider, storeProvider, pingServiceProvider);
    }
}

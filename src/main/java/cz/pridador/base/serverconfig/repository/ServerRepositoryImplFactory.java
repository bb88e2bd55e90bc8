/*
 * Dagger factory for ServerRepositoryImpl, built from a Settings.Factory. The Settings.Factory is
 * fetched from the stored provider every time get() runs. Each call yields a separate
 * ServerRepositoryImpl.
 */
package cz.pridador.base.serverconfig.repository;

import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerRepositoryImplFactory implements Factory<ServerRepositoryImpl> {
    private final Provider<Settings.Factory> provider;

    public ServerRepositoryImplFactory(final Provider<Settings.Factory> provider) {
        this.provider = provider;
    }

    @Override
    public ServerRepositoryImpl get() {
        return newServerRepositoryImpl(this.provider.get());
    }

    /**
     * Returns a new factory per call, holding the given provider.
     */
    public static ServerRepositoryImplFactory create(final Provider<Settings.Factory> provider) {
        return new ServerRepositoryImplFactory(provider);
    }

    public static ServerRepositoryImpl newServerRepositoryImpl(final Settings.Factory settingsFactory) {
        return new ServerRepositoryImpl(settingsFactory);
    }
}

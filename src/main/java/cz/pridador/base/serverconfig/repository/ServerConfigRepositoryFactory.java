package cz.pridador.base.serverconfig.repository;

import dagger.internal.Factory;
import settings.SettingsStore;
import javax.inject.Provider;

public final class ServerConfigRepositoryFactory implements Factory<ServerSettingsLocalRepository> {
    private final Provider<SettingsStore.SettingsFactory> provider;

    /**
     * This stores the holder without resolving it. Nothing is fetched at construction.
     */
    public ServerConfigRepositoryFactory(final Provider<SettingsStore.SettingsFactory> provider) {
        this.provider = provider;
    }

    @Override
    public ServerSettingsLocalRepository get() {
        // Each call fetches the settings factory again and builds a new local repository from it.
        return newRepository(provider.get());
    }

    public static ServerConfigRepositoryFactory create(final Provider<SettingsStore.SettingsFactory> provider) {
        return new ServerConfigRepositoryFactory(provider);
    }

    public static ServerSettingsLocalRepository newRepository(final SettingsStore.SettingsFactory settingsFactory) {
        return new ServerSettingsLocalRepository(settingsFactory);
    }
}

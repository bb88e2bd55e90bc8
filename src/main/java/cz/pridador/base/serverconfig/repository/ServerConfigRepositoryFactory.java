package cz.pridador.base.serverconfig.repository;

import hu.f_2;
import settings.SettingsStore;
import wu.a_2;

public final class ServerConfigRepositoryFactory implements f_2<ServerSettingsLocalRepository> {
    private final a_2<SettingsStore.SettingsFactory> provider;

    /**
     * This stores the holder without resolving it. Nothing is fetched at construction.
     */
    public ServerConfigRepositoryFactory(final a_2<SettingsStore.SettingsFactory> provider) {
        this.provider = provider;
    }

    @Override
    public ServerSettingsLocalRepository get() {
        // Each call fetches the settings factory again and builds a new local repository from it.
        return newRepository(provider.get());
    }

    public static ServerConfigRepositoryFactory create(final a_2<SettingsStore.SettingsFactory> provider) {
        return new ServerConfigRepositoryFactory(provider);
    }

    public static ServerSettingsLocalRepository newRepository(final SettingsStore.SettingsFactory settingsFactory) {
        return new ServerSettingsLocalRepository(settingsFactory);
    }
}

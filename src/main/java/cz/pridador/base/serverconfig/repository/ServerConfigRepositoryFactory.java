/*
 * Dagger factory that builds a ServerSettingsLocalRepository from a multiplatform-settings
 * Settings.Factory. get() takes the factory from its provider on each call, and the repository
 * receives the Settings.Factory itself rather than a created Settings.
 */
package cz.pridador.base.serverconfig.repository;

import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerConfigRepositoryFactory implements Factory<ServerSettingsLocalRepository> {
    private final Provider<Settings.Factory> provider;

    public ServerConfigRepositoryFactory(final Provider<Settings.Factory> provider) {
        this.provider = provider;
    }

    @Override
    public ServerSettingsLocalRepository get() {
        return newRepository(provider.get());
    }

    public static ServerConfigRepositoryFactory create(final Provider<Settings.Factory> provider) {
        return new ServerConfigRepositoryFactory(provider);
    }

    /**
     * Static entry for callers that already have a Settings.Factory. It always constructs a new
     * repository.
     */
    public static ServerSettingsLocalRepository newRepository(final Settings.Factory settingsFactory) {
        return new ServerSettingsLocalRepository(settingsFactory);
    }
}

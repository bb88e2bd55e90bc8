package cz.pridador.base.serverconfig.repository;

import dagger.internal.Factory;
import settings.SettingsStore;
import javax.inject.Provider;

public final class ServerRepositoryImplFactory implements Factory<ServerRepositoryImpl> {
    private final Provider<SettingsStore.SettingsFactory> provider;

    /**
     * Only the holder is stored. The settings factory is fetched later, in get().
     */
    public ServerRepositoryImplFactory(final Provider<SettingsStore.SettingsFactory> provider) {
        this.provider = provider;
    }

    @Override
    public ServerRepositoryImpl get() {
        // The settings factory is fetched on every call, and each call returns a new
        // ServerRepositoryImpl.
        return newServerRepositoryImpl(this.provider.get());
    }

    public static ServerRepositoryImplFactory create(final Provider<SettingsStore.SettingsFactory> provider) {
        return new ServerRepositoryImplFactory(provider);
    }

    public static ServerRepositoryImpl newServerRepositoryImpl(final SettingsStore.SettingsFactory settingsFactory) {
        return new ServerRepositoryImpl(settingsFactory);
    }
}

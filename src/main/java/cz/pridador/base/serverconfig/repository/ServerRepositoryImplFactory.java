package cz.pridador.base.serverconfig.repository;

import hu.f_2;
import settings.SettingsStore;
import wu.a_2;

public final class ServerRepositoryImplFactory implements f_2<ServerRepositoryImpl> {
    private final a_2<SettingsStore.SettingsFactory> provider;

    /**
     * Only the holder is stored. The settings factory is fetched later, in get().
     */
    public ServerRepositoryImplFactory(final a_2<SettingsStore.SettingsFactory> provider) {
        this.provider = provider;
    }

    @Override
    public ServerRepositoryImpl get() {
        // The settings factory is fetched on every call, and each call returns a new
        // ServerRepositoryImpl.
        return newServerRepositoryImpl(this.provider.get());
    }

    public static ServerRepositoryImplFactory create(final a_2<SettingsStore.SettingsFactory> provider) {
        return new ServerRepositoryImplFactory(provider);
    }

    public static ServerRepositoryImpl newServerRepositoryImpl(final SettingsStore.SettingsFactory settingsFactory) {
        return new ServerRepositoryImpl(settingsFactory);
    }
}

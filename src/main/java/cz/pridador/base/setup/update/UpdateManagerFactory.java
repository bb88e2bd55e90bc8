/*
 * Builds UpdateChecker objects for dependency injection from four suppliers: app info, settings
 * store, setup repository and remote config. create only stores the four Providers. get pulls one
 * value from each Provider and hands them to newInstance, which calls the UpdateChecker
 * constructor directly. Every get call constructs a new UpdateChecker; whether its dependencies
 * are shared depends on what the Providers themselves return.
 */
package cz.pridador.base.setup.update;

import app.settings4.AppSettingsStore;
import app.storage.AppInfoProvider;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.setup.repository.SetupRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateManagerFactory implements Factory<UpdateChecker> {
    private final Provider<AppInfoProvider> appInfoProviderProvider;
    private final Provider<AppSettingsStore> appSettingsStoreProvider;
    private final Provider<SetupRepository> repositoryProvider;
    private final Provider<RemoteConfig2> configProvider;

    public UpdateManagerFactory(Provider<AppInfoProvider> appInfoProviderProvider, Provider<AppSettingsStore> appSettingsStoreProvider,
            Provider<SetupRepository> repositoryProvider, Provider<RemoteConfig2> configProvider) {
        this.appInfoProviderProvider = appInfoProviderProvider;
        this.appSettingsStoreProvider = appSettingsStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    public static UpdateManagerFactory create(Provider<AppInfoProvider> appInfoProviderProvider,
            Provider<AppSettingsStore> appSettingsStoreProvider, Provider<SetupRepository> repositoryProvider,
            Provider<RemoteConfig2> configProvider) {
        return new UpdateManagerFactory(appInfoProviderProvider, appSettingsStoreProvider, repositoryProvider, configProvider);
    }

    /**
     * Usable without Providers when the four values are already at hand; the argument order
     * matches the UpdateChecker constructor, so a change there needs the same change here.
     */
    public static UpdateChecker newInstance(AppInfoProvider appInfoProvider, AppSettingsStore appSettingsStore,
            SetupRepository repository, RemoteConfig2 config) {
        return new UpdateChecker(appInfoProvider, appSettingsStore, repository, config);
    }

    @Override
    public UpdateChecker get() {
        // Java evaluates arguments left to right, so the Providers are queried in field order, and
        // an exception from one stops the later ones from being asked.
        return newInstance(appInfoProviderProvider.get(), appSettingsStoreProvider.get(), repositoryProvider.get(), configProvider.get());
    }
}

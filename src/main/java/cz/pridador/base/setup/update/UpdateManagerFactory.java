package cz.pridador.base.setup.update;

import app.settings4.AppSettingsStore;
import app.storage.AppInfoProvider;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.setup.repository.SetupRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an UpdateChecker from four providers. Each get() resolves all four again and returns a
 * new checker, so nothing is cached here.
 */
public final class UpdateManagerFactory implements Factory<UpdateChecker> {
    private final Provider<AppInfoProvider> primaryProvider;
    private final Provider<AppSettingsStore> secondaryProvider;
    private final Provider<SetupRepository> repositoryProvider;
    private final Provider<RemoteConfig2> configProvider;

    public UpdateManagerFactory(Provider<AppInfoProvider> primaryProvider, Provider<AppSettingsStore> secondaryProvider,
            Provider<SetupRepository> repositoryProvider, Provider<RemoteConfig2> configProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    /**
     * Only stores the providers. No dependency is resolved until get() runs.
     */
    public static UpdateManagerFactory create(Provider<AppInfoProvider> primaryProvider,
            Provider<AppSettingsStore> secondaryProvider, Provider<SetupRepository> repositoryProvider,
            Provider<RemoteConfig2> configProvider) {
        return new UpdateManagerFactory(primaryProvider, secondaryProvider, repositoryProvider, configProvider);
    }

    /**
     * Arguments go to the UpdateChecker constructor by position, so keep this order in step with
     * it.
     */
    public static UpdateChecker newInstance(AppInfoProvider primary, AppSettingsStore secondary,
            SetupRepository repository, RemoteConfig2 config) {
        return new UpdateChecker(primary, secondary, repository, config);
    }

    @Override
    public UpdateChecker get() {
        return newInstance(primaryProvider.get(), secondaryProvider.get(), repositoryProvider.get(), configProvider.get());
    }
}

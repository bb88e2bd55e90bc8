/*
 * Builds NotificationSettingsRepository objects from a SettingsProvider.SettingsProviderFactory
 * obtained through a Provider.
 */
package cz.pridador.base.notification.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationSettingsRepository> {
    /**
     * Provides the nested SettingsProviderFactory type, not SettingsProvider itself, so the
     * repository receives a factory rather than a ready settings provider.
     */
    private final Provider<SettingsProvider.SettingsProviderFactory> provider;

    public NotificationRepositoryFactory(Provider<SettingsProvider.SettingsProviderFactory> provider) {
        this.provider = provider;
    }

    public static NotificationRepositoryFactory create(Provider<SettingsProvider.SettingsProviderFactory> provider) {
        return new NotificationRepositoryFactory(provider);
    }

    public static NotificationSettingsRepository newInstance(SettingsProvider.SettingsProviderFactory settingsProviderFactory) {
        return new NotificationSettingsRepository(settingsProviderFactory);
    }

    @Override
    public NotificationSettingsRepository get() {
        // The factory is resolved again on every call, and a new repository is created each time.
        return newInstance(this.provider.get());
    }
}

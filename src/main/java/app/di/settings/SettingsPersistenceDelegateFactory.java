/*
 * Dagger factory that turns a Settings.Factory into a SettingsProviderFactory by calling the
 * module's bind method. The logic lives in the static provide method, so callers can use it
 * without a factory instance. get feeds that method whatever value the injected provider returns
 * at that moment.
 */
package app.di.settings;

import com.russhwolf.settings.Settings;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;


/**
 * Builds the delegate factory from the module, asking the injected provider for a Settings.Factory
 * on every get.
 */
public final class SettingsPersistenceDelegateFactory implements Factory<SettingsProvider.SettingsProviderFactory> {
    private final Provider<Settings.Factory> delegateProvider;
    private final SettingsModule settingsModule;

    public SettingsPersistenceDelegateFactory(SettingsModule settingsModule, Provider<Settings.Factory> provider) {
        this.settingsModule = settingsModule;
        this.delegateProvider = provider;
    }

    public static SettingsProvider.SettingsProviderFactory provideSettingsPersistenceDelegate(SettingsModule settingsModule, Settings.Factory settingsFactory) {
        // checkNotNull throws a NullPointerException when the module's bind method returns null,
        // so a null binding fails here rather than reaching consumers.
        return Preconditions.checkNotNull(settingsModule.bindSettingsPersistenceDelegateFactory(settingsFactory));
    }

    public static SettingsPersistenceDelegateFactory create(SettingsModule settingsModule, Provider<Settings.Factory> provider) {
        return new SettingsPersistenceDelegateFactory(settingsModule, provider);
    }

    @Override
    public SettingsProvider.SettingsProviderFactory get() {
        return provideSettingsPersistenceDelegate(this.settingsModule, this.delegateProvider.get());
    }
}

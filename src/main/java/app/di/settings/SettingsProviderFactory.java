package app.di.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.SettingsStore.SettingsFactory;

/**
 * Supplies the SettingsFactory from the module on each get, with no caching.
 */
public final class SettingsProviderFactory implements Factory<SettingsFactory> {
    private final SettingsFactoryProvider module;

    public SettingsProviderFactory(SettingsFactoryProvider settingsFactoryProvider) {
        this.module = settingsFactoryProvider;
    }

    public static SettingsProviderFactory create(SettingsFactoryProvider settingsFactoryProvider) {
        return new SettingsProviderFactory(settingsFactoryProvider);
    }

    /**
     * The module's result passes through checkNotNull before it is returned.
     */
    public static SettingsFactory provideSettings(SettingsFactoryProvider settingsFactoryProvider) {
        return Preconditions.checkNotNull(settingsFactoryProvider.provideSettingsFactory());
    }

    @Override
    public SettingsFactory get() {
        return provideSettings(this.module);
    }
}

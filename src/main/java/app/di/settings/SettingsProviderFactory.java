/*
 * Dagger factory exposing the Settings.Factory built by a SettingsFactoryProvider. get and the
 * static provideSettings both call provideSettingsFactory, so any reuse of instances depends on
 * that provider.
 */
package app.di.settings;

import com.russhwolf.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


/**
 * Supplies the Settings.Factory from the module on each get, with no caching.
 */
public final class SettingsProviderFactory implements Factory<Settings.Factory> {
    private final SettingsFactoryProvider module;

    public SettingsProviderFactory(SettingsFactoryProvider settingsFactoryProvider) {
        this.module = settingsFactoryProvider;
    }

    public static SettingsProviderFactory create(SettingsFactoryProvider settingsFactoryProvider) {
        return new SettingsProviderFactory(settingsFactoryProvider);
    }

    public static Settings.Factory provideSettings(SettingsFactoryProvider settingsFactoryProvider) {
        // A null result from the provider throws a NullPointerException here.
        return Preconditions.checkNotNull(settingsFactoryProvider.provideSettingsFactory());
    }

    @Override
    public Settings.Factory get() {
        return provideSettings(this.module);
    }
}

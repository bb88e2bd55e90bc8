package cz.pridador.base.app.util;

import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUtilFactory implements Factory<PermissionStore> {
  private final Provider<SettingsStore.SettingsFactory> settingsFactoryProvider;

  public AppUtilFactory(Provider<SettingsStore.SettingsFactory> settingsFactoryProvider) {
    this.settingsFactoryProvider = settingsFactoryProvider;
  }

  @Override
  public PermissionStore get() {
    // Resolves the settings factory on every get() and builds a new PermissionStore each time; no
    // instance is kept.
    return newInstance(settingsFactoryProvider.get());
  }

  public static AppUtilFactory create(Provider<SettingsStore.SettingsFactory> settingsFactoryProvider) {
    return new AppUtilFactory(settingsFactoryProvider);
  }

  public static PermissionStore newInstance(SettingsStore.SettingsFactory settingsFactory) {
    return new PermissionStore(settingsFactory);
  }
}

/*
 * Creates a DebugSettingsStore from a SettingsProviderFactory, so the store receives a factory for
 * settings providers rather than a ready settings provider. create holds the Provider, and get()
 * resolves it for newInstance.
 */
package cz.pridador.base.debug.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugSettingsSnapshotProvider implements Factory<DebugSettingsStore> {
  private final Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public DebugSettingsSnapshotProvider(Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DebugSettingsStore get() {
    // Each call resolves the factory Provider and builds a new store; nothing is cached between
    // calls.
    return newInstance(settingsProvider.get());
  }

  public static DebugSettingsSnapshotProvider create(
      Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new DebugSettingsSnapshotProvider(settingsProvider);
  }

  public static DebugSettingsStore newInstance(
      SettingsProvider.SettingsProviderFactory settingsProviderFactory) {
    return new DebugSettingsStore(settingsProviderFactory);
  }
}

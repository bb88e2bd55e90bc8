package cz.pridador.base.debug.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import hu.f_2;
import wu.a_2;

public final class DebugSettingsSnapshotProvider implements f_2<DebugSettingsStore> {
  private final a_2<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public DebugSettingsSnapshotProvider(a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  /**
   * The store receives the factory itself, not settings built from it; each get() yields a new
   * DebugSettingsStore.
   */
  @Override
  public DebugSettingsStore get() {
    return newInstance(settingsProvider.get());
  }

  public static DebugSettingsSnapshotProvider create(
      a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new DebugSettingsSnapshotProvider(settingsProvider);
  }

  public static DebugSettingsStore newInstance(
      SettingsProvider.SettingsProviderFactory settingsProviderFactory) {
    return new DebugSettingsStore(settingsProviderFactory);
  }
}

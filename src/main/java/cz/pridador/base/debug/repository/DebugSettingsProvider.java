/*
 * Creates a DebugSettingsRepositoryImpl backed by a SettingsProvider for DebugSettings. create
 * keeps the Provider of that settings provider, and get() resolves it and passes it to
 * newInstance, which calls the constructor.
 */
package cz.pridador.base.debug.repository;

import cz.pridador.base.api.debug.api.model.DebugSettings;
import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DebugSettingsProvider implements Factory<DebugSettingsRepositoryImpl> {
  private final Provider<SettingsProvider<DebugSettings>> settingsProvider;

  public DebugSettingsProvider(Provider<SettingsProvider<DebugSettings>> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DebugSettingsRepositoryImpl get() {
    // A new repository is constructed per call; whether the SettingsProvider it receives is shared
    // depends on the Provider given to create.
    return newInstance(settingsProvider.get());
  }

  public static DebugSettingsProvider create(
      Provider<SettingsProvider<DebugSettings>> settingsProvider) {
    return new DebugSettingsProvider(settingsProvider);
  }

  public static DebugSettingsRepositoryImpl newInstance(
      SettingsProvider<DebugSettings> settingsProvider) {
    return new DebugSettingsRepositoryImpl(settingsProvider);
  }
}

package cz.pridador.base.debug.repository;

import cz.pridador.base.api.debug.api.model.DebugSettings;
import cz.pridador.base.repository.utils.settings.SettingsProvider;

import hu.f_2;
import wu.a_2;

public final class DebugSettingsProvider implements f_2<DebugSettingsRepositoryImpl> {
  private final a_2<SettingsProvider<DebugSettings>> settingsProvider;

  public DebugSettingsProvider(a_2<SettingsProvider<DebugSettings>> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each get() calls settingsProvider.get() anew and wraps the result in a new
   * DebugSettingsRepositoryImpl; create() also returns a new provider on every call.
   */
  @Override
  public DebugSettingsRepositoryImpl get() {
    return newInstance(settingsProvider.get());
  }

  public static DebugSettingsProvider create(
      a_2<SettingsProvider<DebugSettings>> settingsProvider) {
    return new DebugSettingsProvider(settingsProvider);
  }

  public static DebugSettingsRepositoryImpl newInstance(
      SettingsProvider<DebugSettings> settingsProvider) {
    return new DebugSettingsRepositoryImpl(settingsProvider);
  }
}

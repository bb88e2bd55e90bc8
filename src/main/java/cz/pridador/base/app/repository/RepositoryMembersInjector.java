/*
 * Sets the settingsDelegate field of an AppSettingsStore to the given settings provider factory by
 * direct assignment.
 */
package cz.pridador.base.app.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

public final class RepositoryMembersInjector {
  public static void injectSettings(AppSettingsStore instance,
      SettingsProvider.SettingsProviderFactory settings) {
    instance.settingsDelegate = settings;
  }
}

/*
 * Dagger factory for WizardSettingsRepository. get() resolves a SettingsProviderFactory from the
 * stored provider and passes it to the repository constructor through newInstance. Unlike the
 * view-model factories, it applies no null check to the result.
 */
package cz.pridador.base.wizard.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import dagger.internal.Factory;

public final class WizardSettingsRepositoryProvider implements Factory<WizardSettingsRepository> {
  private final javax.inject.Provider<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public WizardSettingsRepositoryProvider(
      javax.inject.Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static WizardSettingsRepositoryProvider create(
      javax.inject.Provider<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new WizardSettingsRepositoryProvider(settingsProvider);
  }

  public static WizardSettingsRepository newInstance(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    // Calls the constructor directly, so every invocation yields a distinct repository instance.
    return new WizardSettingsRepository(settingsProvider);
  }

  @Override
  public WizardSettingsRepository get() {
    return newInstance(settingsProvider.get());
  }
}

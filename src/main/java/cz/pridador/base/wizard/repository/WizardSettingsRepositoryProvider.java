package cz.pridador.base.wizard.repository;

import cz.pridador.base.repository.utils.settings.SettingsProvider;

import hu.f_2;

/**
 * Every get() builds a new WizardSettingsRepository; nothing is cached here.
 */
public final class WizardSettingsRepositoryProvider implements f_2<WizardSettingsRepository> {
  private final wu.a_2<SettingsProvider.SettingsProviderFactory> settingsProvider;

  public WizardSettingsRepositoryProvider(
      wu.a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static WizardSettingsRepositoryProvider create(
      wu.a_2<SettingsProvider.SettingsProviderFactory> settingsProvider) {
    return new WizardSettingsRepositoryProvider(settingsProvider);
  }

  /**
   * Static path for callers that already hold the factory and need no provider.
   */
  public static WizardSettingsRepository newInstance(
      SettingsProvider.SettingsProviderFactory settingsProvider) {
    return new WizardSettingsRepository(settingsProvider);
  }

  @Override
  public WizardSettingsRepository get() {
    return newInstance(settingsProvider.get());
  }
}

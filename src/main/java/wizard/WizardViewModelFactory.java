package wizard;

import cz.pridador.base.wizard.model.WizardConstsConfig;

import cz.pridador.base.wizard.repository.WizardRepository;

import app.google.DeviceProvider;

import dagger.internal.Factory;

/**
 * Every get() reads all three providers and builds a new WizardPolicy. No instance is kept between
 * calls.
 */
public final class WizardViewModelFactory implements Factory<WizardPolicy> {
  private final javax.inject.Provider<WizardRepository> wizardRepositoryProvider;

  private final javax.inject.Provider<WizardConstsConfig> configProvider;

  private final javax.inject.Provider<DeviceProvider> settingsProvider;

  public WizardViewModelFactory(javax.inject.Provider<WizardRepository> wizardRepositoryProvider,
      javax.inject.Provider<WizardConstsConfig> configProvider, javax.inject.Provider<DeviceProvider> settingsProvider) {
    this.wizardRepositoryProvider = wizardRepositoryProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WizardPolicy get() {
    return newInstance(wizardRepositoryProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static WizardViewModelFactory createWizardViewModel(
      javax.inject.Provider<WizardRepository> wizardRepositoryProvider,
      javax.inject.Provider<WizardConstsConfig> configProvider, javax.inject.Provider<DeviceProvider> settingsProvider) {
    return new WizardViewModelFactory(wizardRepositoryProvider, configProvider, settingsProvider);
  }

  /**
   * Arguments are passed in the WizardPolicy constructor's order: repository, config, settings.
   */
  public static WizardPolicy newInstance(WizardRepository wizardRepository,
      WizardConstsConfig config, DeviceProvider settings) {
    return new WizardPolicy(wizardRepository, config, settings);
  }
}

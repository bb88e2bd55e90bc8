package wizard;

import cz.pridador.base.wizard.model.WizardConstsConfig;

import cz.pridador.base.wizard.repository.WizardRepository;

import app.google.DeviceProvider;

import hu.f_2;

/**
 * Every get() reads all three providers and builds a new WizardPolicy. No instance is kept between
 * calls.
 */
public final class WizardViewModelFactory implements f_2<WizardPolicy> {
  private final wu.a_2<WizardRepository> wizardRepositoryProvider;

  private final wu.a_2<WizardConstsConfig> configProvider;

  private final wu.a_2<DeviceProvider> settingsProvider;

  public WizardViewModelFactory(wu.a_2<WizardRepository> wizardRepositoryProvider,
      wu.a_2<WizardConstsConfig> configProvider, wu.a_2<DeviceProvider> settingsProvider) {
    this.wizardRepositoryProvider = wizardRepositoryProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public WizardPolicy get() {
    return newInstance(wizardRepositoryProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static WizardViewModelFactory createWizardViewModel(
      wu.a_2<WizardRepository> wizardRepositoryProvider,
      wu.a_2<WizardConstsConfig> configProvider, wu.a_2<DeviceProvider> settingsProvider) {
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

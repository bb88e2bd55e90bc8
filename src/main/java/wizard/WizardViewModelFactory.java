/*
 * Dagger factory that creates a WizardPolicy from providers of a repository, a constants config
 * and a device provider. get pulls one value from each provider on every call and passes them to
 * newInstance, so each get builds a new WizardPolicy.
 */
package wizard;

import cz.pridador.base.wizard.model.WizardConstsConfig;

import cz.pridador.base.wizard.repository.WizardRepository;

import app.google.DeviceProvider;

import dagger.internal.Factory;

public final class WizardViewModelFactory implements Factory<WizardPolicy> {
  private final javax.inject.Provider<WizardRepository> wizardRepositoryProvider;

  private final javax.inject.Provider<WizardConstsConfig> wizardConstsConfigProvider;

  private final javax.inject.Provider<DeviceProvider> deviceProviderProvider;

  /**
   * Stores the providers without calling them, so no dependency is created when the factory is
   * constructed.
   */
  public WizardViewModelFactory(javax.inject.Provider<WizardRepository> wizardRepositoryProvider,
      javax.inject.Provider<WizardConstsConfig> wizardConstsConfigProvider, javax.inject.Provider<DeviceProvider> deviceProviderProvider) {
    this.wizardRepositoryProvider = wizardRepositoryProvider;
    this.wizardConstsConfigProvider = wizardConstsConfigProvider;
    this.deviceProviderProvider = deviceProviderProvider;
  }

  @Override
  public WizardPolicy get() {
    return newInstance(wizardRepositoryProvider.get(), wizardConstsConfigProvider.get(), deviceProviderProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; nothing is built until get runs.
   */
  public static WizardViewModelFactory createWizardViewModel(
      javax.inject.Provider<WizardRepository> wizardRepositoryProvider,
      javax.inject.Provider<WizardConstsConfig> wizardConstsConfigProvider, javax.inject.Provider<DeviceProvider> deviceProviderProvider) {
    return new WizardViewModelFactory(wizardRepositoryProvider, wizardConstsConfigProvider, deviceProviderProvider);
  }

  /**
   * Creates a WizardPolicy directly from ready values, with no provider lookups; get also builds
   * through this method.
   */
  public static WizardPolicy newInstance(WizardRepository wizardRepository,
      WizardConstsConfig wizardConstsConfig, DeviceProvider deviceProvider) {
    return new WizardPolicy(wizardRepository, wizardConstsConfig, deviceProvider);
  }
}

/*
 * Supplies Wizard instances to Dagger from two injected providers: a settings provider for
 * WizardSettings and a WizardConstsConfig. The Provider for each is stored unresolved at
 * construction. Both are resolved only when get() runs.
 */
package wizard2;

import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.base.wizard.model.WizardConstsConfig;
import cz.pridador.base.wizard.model.WizardSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WizardFactory implements Factory<Wizard> {
  private final Provider<SettingsProvider<WizardSettings>> settingsProvider;
  private final Provider<WizardConstsConfig> configProvider;

  public WizardFactory(Provider<SettingsProvider<WizardSettings>> settingsProvider,
      Provider<WizardConstsConfig> configProvider) {
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static WizardFactory create(Provider<SettingsProvider<WizardSettings>> settingsProvider,
      Provider<WizardConstsConfig> configProvider) {
    return new WizardFactory(settingsProvider, configProvider);
  }

  /**
   * Callers outside Dagger can use this to build a Wizard directly from already resolved
   * dependencies.
   */
  public static Wizard newInstance(SettingsProvider<WizardSettings> settingsProvider,
      WizardConstsConfig configProvider) {
    return new Wizard(settingsProvider, configProvider);
  }

  @Override
  public Wizard get() {
    // Both providers are resolved again on each call, and a new Wizard is built each time, so any
    // sharing depends on how the providers are scoped.
    return newInstance(settingsProvider.get(), configProvider.get());
  }
}

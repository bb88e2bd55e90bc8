/*
 * Dagger factory for WizardNavigator that keeps a provider of MediaWizardConstsConfig and resolves
 * it in get(), giving a new navigator per call. create() wraps the constructor, and the static
 * createInstance builds a navigator directly from a config that is already resolved.
 */
package app.network.di;

import cz.pridador.media.model.wizard.MediaWizardConstsConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaWizardFactory implements Factory<WizardNavigator> {
   private final Provider<MediaWizardConstsConfig> wizardConstsConfigProvider;

   public MediaWizardFactory(Provider<MediaWizardConstsConfig> wizardConstsConfigProvider) {
      this.wizardConstsConfigProvider = wizardConstsConfigProvider;
   }

   public static MediaWizardFactory create(Provider<MediaWizardConstsConfig> wizardConstsConfigProvider)
   {
      return new MediaWizardFactory(wizardConstsConfigProvider);
   }

   public static WizardNavigator createInstance(MediaWizardConstsConfig wizardConstsConfig) {
      return new WizardNavigator(wizardConstsConfig);
   }

   @Override
   public WizardNavigator get() {
      return createInstance(wizardConstsConfigProvider.get());
   }
}

package app.network.di;

import cz.pridador.media.model.wizard.MediaWizardConstsConfig;

import hu.f_2;

import wu.a_2;

/**
 * The wizard config is pulled from its provider on each get(), so this factory holds no config
 * instance.
 */
public final class MediaWizardFactory implements f_2<WizardNavigator> {
   private final a_2<MediaWizardConstsConfig> wizardConstsConfigProvider;

   public MediaWizardFactory(a_2<MediaWizardConstsConfig> wizardConstsConfigProvider) {
      this.wizardConstsConfigProvider = wizardConstsConfigProvider;
   }

   public static MediaWizardFactory create(a_2<MediaWizardConstsConfig> wizardConstsConfigProvider)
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

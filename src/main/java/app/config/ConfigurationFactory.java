package app.config;

import device.display.DisplayInfo;

import hu.f_2;
import hu.i_2;

/**
 * Asks the module again on every get(), so no DisplayInfo is cached here.
 */
public final class ConfigurationFactory implements f_2<DisplayInfo> {
   private final ConfigurationModule module;

   public ConfigurationFactory(ConfigurationModule module) {
      this.module = module;
   }

   public static ConfigurationFactory create(ConfigurationModule module) {
      return new ConfigurationFactory(module);
   }

   public static DisplayInfo provideConfiguration(ConfigurationModule instance) {
      return i_2.d(instance.provideConfigurationRepository());
   }

   @Override
   public DisplayInfo get() {
      return provideConfiguration(this.module);
   }
}

/*
 * Supplies a DisplayInfo to Dagger by calling the module's provideConfigurationRepository, and
 * rejects a null result through Preconditions.checkNotNullFromProvides. get asks the held module
 * again on every call, and create or the constructor only stores that module.
 */
package app.config;

import device.display.DisplayInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationFactory implements Factory<DisplayInfo> {
   private final ConfigurationModule module;

   public ConfigurationFactory(ConfigurationModule module) {
      this.module = module;
   }

   public static ConfigurationFactory create(ConfigurationModule module) {
      return new ConfigurationFactory(module);
   }

   public static DisplayInfo provideConfiguration(ConfigurationModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideConfigurationRepository());
   }

   @Override
   public DisplayInfo get() {
      return provideConfiguration(this.module);
   }
}

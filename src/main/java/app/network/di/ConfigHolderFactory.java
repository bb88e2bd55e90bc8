/*
 * Dagger factory whose get() always constructs a new DownloadSettingsNavigator. The factory is one
 * lazily created instance, built when the nested holder class is first initialized.
 */
package app.network.di;

import dagger.internal.Factory;

public final class ConfigHolderFactory implements Factory<DownloadSettingsNavigator> {
   public static ConfigHolderFactory getInstance() {
      return Holder.getInstance();
   }

   public static DownloadSettingsNavigator createInstance() {
      return new DownloadSettingsNavigator();
   }

   @Override
   public DownloadSettingsNavigator get() {
      return createInstance();
   }

   private static final class Holder {
      private static final ConfigHolderFactory instance = new ConfigHolderFactory();

      static ConfigHolderFactory getInstance() {
         return ConfigHolderFactory.Holder.instance;
      }
   }
}

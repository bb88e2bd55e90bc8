/*
 * Stateless Dagger factory giving a new SettingsNavigator per get(). Its single instance is
 * created lazily the first time getInstance() loads the holder class.
 */
package app.network.di;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<SettingsNavigator> {
   public static ConfigFactory getInstance() {
      return Holder.getInstance();
   }

   public static SettingsNavigator createInstance() {
      return new SettingsNavigator();
   }

   @Override
   public SettingsNavigator get() {
      return createInstance();
   }

   private static final class Holder {
      private static final ConfigFactory instance = new ConfigFactory();

      static ConfigFactory getInstance() {
         return ConfigFactory.Holder.instance;
      }
   }
}

/*
 * Dagger factory that builds a new AudioDatabaseDriver on each get() from the DriverFactory its
 * provider returns at call time. The static createInstance gives the same construction to callers
 * that already hold a DriverFactory.
 */
package app.storage.di;

import db.driver.DriverFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackStorageFactory implements Factory<AudioDatabaseDriver> {
   private final Provider<DriverFactory> driverFactoryProvider;

   public TrackStorageFactory(Provider<DriverFactory> driverFactoryProvider) {
      this.driverFactoryProvider = driverFactoryProvider;
   }

   public static TrackStorageFactory create(Provider<DriverFactory> driverFactoryProvider) {
      return new TrackStorageFactory(driverFactoryProvider);
   }

   public static AudioDatabaseDriver createInstance(DriverFactory driverFactory) {
      return new AudioDatabaseDriver(driverFactory);
   }

   @Override
   public AudioDatabaseDriver get() {
      return createInstance(driverFactoryProvider.get());
   }
}
